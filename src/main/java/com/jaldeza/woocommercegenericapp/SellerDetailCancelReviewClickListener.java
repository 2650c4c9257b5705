/*
 * Closes the seller review panel and then clears the review form, so a cancelled draft does not
 * reappear next time.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailCancelReviewClickListener implements View.OnClickListener {
    final SellerDetailActivity activity;

    SellerDetailCancelReviewClickListener(SellerDetailActivity sellerDetailActivity) {
        activity = sellerDetailActivity;
    }

    public void onClick(View view) {
        activity.hideReviewPanel();
        activity.clearReviewForm();
    }

}
