/*
 * Opens the seller review form by calling showWriteReviewForm when its trigger view is clicked; no
 * other state changes.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerCommentsShowFormClickListener implements View.OnClickListener {

    final SellerCommentsActivity activity;

    SellerCommentsShowFormClickListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showWriteReviewForm();
    }
}
