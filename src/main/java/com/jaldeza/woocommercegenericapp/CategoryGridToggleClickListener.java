/*
 * Toggles the category product list between one and two columns by changing the span count of the
 * activity's grid layout manager.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.vipspar.androidapp.R;

class CategoryGridToggleClickListener implements View.OnClickListener {
    final CategoryProductsActivity activity;

    CategoryGridToggleClickListener(CategoryProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int count = activity.layoutManager.getSpanCount();

        // Any count above 1 drops to 1, and a count of 1 rises to 2, so clicks alternate 2, 1, 2;
        // the button icon changes with each state.
        if (count > 1) {
            activity.layoutManager.setSpanCount(1);
            activity.gridToggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_laptop_windows_white_24dp));
        } else {
            activity.layoutManager.setSpanCount(2);
            activity.gridToggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_view_list_white_24dp));
        }

    }
}
