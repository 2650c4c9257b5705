package com.jaldeza.woocommercegenericapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the facilities web view, which is sized to its page inside the scroll
 * view, so it never scrolls on its own.
 */
class ProductTouchListener implements View.OnTouchListener {

    final ProductActivity activity;

    ProductTouchListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
