/*
 * Resets the seller product list by emptying it, refreshing the adapter and reloading products,
 * and then closes the filter panel.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailResetClickListener2 implements View.OnClickListener {
    final SellerDetailActivity activity;

    SellerDetailResetClickListener2(SellerDetailActivity sellerDetailActivity) {
        activity = sellerDetailActivity;
    }

    public void onClick(View view) {
        activity.productItems.clear();
        // The adapter may not exist yet, for example before the first load, hence the check.
        if (activity.productAdapter != null) {
            activity.productAdapter.notifyDataSetChanged();
        }
        activity.loadProducts(1, 1, false);
        activity.hideFilterPanel();
    }

}
