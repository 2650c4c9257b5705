/*
 * Opens FilterActivity from the category product list when the filter control is clicked; the
 * activity starts the new screen itself, with no extras attached.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

class CategoryFilterClickListener implements View.OnClickListener {

    final CategoryProductsActivity activity;

    CategoryFilterClickListener(CategoryProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FilterActivity.class);
        activity.startActivity(intent);
    }
}
