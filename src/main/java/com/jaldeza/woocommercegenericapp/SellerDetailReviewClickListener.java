package com.jaldeza.woocommercegenericapp;

import android.view.View;

/**
 * Closes the review panel when clicked.
 */
class SellerDetailReviewClickListener implements View.OnClickListener {

    final SellerDetailActivity activity;

    SellerDetailReviewClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideReviewPanel();
    }
}
