/*
 * Checks the seller review form before sending it.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerCommentsValidateClickListener implements View.OnClickListener{
    final SellerCommentsActivity activity;


    SellerCommentsValidateClickListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        // The title is checked first, and the comment only if the title passes; submitReview runs
        // only when both are valid.
        if (activity.validateRequiredField(activity.titleEdit)) {
            if (activity.validateRequiredField(activity.commentEdit)) {
                activity.submitReview();
            }
        }
    }
}
