/*
 * Opens the seller product filter panel by calling showFilterPanel when the filter control is
 * clicked; nothing else changes.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailShowFilterClickListener implements View.OnClickListener {

    final SellerDetailActivity activity;

    SellerDetailShowFilterClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPanel();
    }
}
