/*
 * Closes the seller screen's filter panel on tap, without applying or resetting any filter.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailClickListener implements View.OnClickListener {
    final SellerDetailActivity activity;

    SellerDetailClickListener(SellerDetailActivity sellerDetailActivity) {
        activity = sellerDetailActivity;
    }

    public void onClick(View view) {
        activity.hideFilterPanel();
    }

}
