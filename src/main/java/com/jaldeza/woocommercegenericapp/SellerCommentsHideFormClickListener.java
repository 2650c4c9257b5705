/*
 * Hides the seller review form without calling clearReviewForm, unlike the cancel listener.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerCommentsHideFormClickListener implements View.OnClickListener {

    final SellerCommentsActivity activity;

    SellerCommentsHideFormClickListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideWriteReviewForm();
    }
}
