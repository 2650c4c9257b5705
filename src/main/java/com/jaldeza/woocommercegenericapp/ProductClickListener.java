/*
 * On click, hides the review panel and leaves whatever was typed in the form as it is.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final ProductActivity activity;

    ProductClickListener(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideReviewPanel();
    }
}
