/*
 * Opens the category product screen's sort dialog when the view this listener is attached to is
 * tapped.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class CategoryProductsFilterClickListener implements View.OnClickListener{
    final CategoryProductsActivity activity;
    CategoryProductsFilterClickListener(CategoryProductsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.showSortDialog();
    }
}
