/*
 * Cancel button on the seller review form: hides the form, then calls clearReviewForm on its
 * fields.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerCommentsCancelReviewClickListener implements View.OnClickListener {

    final SellerCommentsActivity activity;

    SellerCommentsCancelReviewClickListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideWriteReviewForm();
        activity.clearReviewForm();
    }
}
