package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailSaveClickListener implements View.OnClickListener {
    final SellerDetailActivity activity;

    SellerDetailSaveClickListener(SellerDetailActivity sellerDetailActivity) {
        activity = sellerDetailActivity;
    }

    /**
     * Checks the review form and submits it only if every check passes.
     */
    public void onClick(View view) {
        activity.hideKeyboard();
        // The checks short-circuit: if the title is empty, the comment and rating are never
        // checked.
        if (activity.validateRequired(activity.reviewTitleInput) && activity.validateRequired(activity.reviewCommentInput)
                && activity.validateRating()) {
            activity.submitReview();
        }
    }

}
