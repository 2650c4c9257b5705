/*
 * Hides the keyboard, then checks the review title, comment and rating in that order, and submits
 * the review with the stored option only when all three pass. The nested checks stop at the first
 * failure, so later validations are not run.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ProductCheckClickListener implements View.OnClickListener {
    final ProductActivity activity;
    final String option;

    ProductCheckClickListener(ProductActivity productActivity, String str) {
        this.activity = productActivity;
        this.option = str;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        if (activity.validateRequiredText(activity.reviewTitleInput)) {
            if (activity.validateRequiredText(activity.reviewCommentInput)) {
                if (activity.validateRating()) {
                    activity.submitReview(option);
                }
            }
        }
    }
}
