/*
 * On click, hides the product review panel and then clears the review form, so the next time the
 * panel opens it starts empty.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ProductActionClickListener implements View.OnClickListener {
    final ProductActivity activity;

    ProductActionClickListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideReviewPanel();
        activity.clearReviewForm();
    }
}
