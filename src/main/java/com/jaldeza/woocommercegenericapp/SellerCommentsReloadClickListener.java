package com.jaldeza.woocommercegenericapp;

import android.view.View;

/**
 * Closes the write review form.
 */
class SellerCommentsReloadClickListener implements View.OnClickListener {

    final SellerCommentsActivity activity;

    SellerCommentsReloadClickListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideWriteReviewForm();
    }
}
