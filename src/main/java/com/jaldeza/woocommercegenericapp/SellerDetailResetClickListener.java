/*
 * Resets the seller product filters: both spinners go back to their first entry, and the product
 * list is emptied and reloaded.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailResetClickListener implements View.OnClickListener {

    final SellerDetailActivity activity;

    SellerDetailResetClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.categorySpinner.setSelection(0);
        activity.sortSpinner.setSelection(0);

        activity.productItems.clear();
        // The adapter is notified of the emptied list only when it exists.
        if (activity.productAdapter != null) {
            activity.productAdapter.notifyDataSetChanged();
        }

        activity.loadProducts(1, 1, true);

        activity.hideFilterPanel();
    }
}
