/*
 * Click handler that only hides the user details panel of the order history screen, whatever view
 * was tapped.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class OrderHistoryClickListener implements View.OnClickListener {
    final OrderHistoryActivity activity;

    OrderHistoryClickListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideUserDetailsPanel();
    }
}
