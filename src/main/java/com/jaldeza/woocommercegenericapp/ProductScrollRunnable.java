/*
 * Scrolls the product screen's scroll view all the way down to its bottom every time it is run.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ProductScrollRunnable implements Runnable {
    final ProductActivity activity;

    ProductScrollRunnable(ProductActivity productactivity) {
        activity = productactivity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);

    }

}
