package com.jaldeza.woocommercegenericapp;

import android.view.View;

/**
 * Closes the review panel and then clears the form, so a reopened form starts empty.
 */
class SellerDetailRefreshClickListener2 implements View.OnClickListener {
    final SellerDetailActivity activity;

    SellerDetailRefreshClickListener2(SellerDetailActivity sellerDetailActivity) {
        activity = sellerDetailActivity;
    }

    public void onClick(View view) {
        activity.hideReviewPanel();
        activity.clearReviewForm();
    }

}
