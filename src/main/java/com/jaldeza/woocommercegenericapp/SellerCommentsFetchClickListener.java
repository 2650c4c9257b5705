package com.jaldeza.woocommercegenericapp;

import android.view.View;

/**
 * Opens the write review form.
 */
class SellerCommentsFetchClickListener implements View.OnClickListener {

    final SellerCommentsActivity activity;

    SellerCommentsFetchClickListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showWriteReviewForm();
    }
}
