/*
 * Click handler that ignores the clicked view and only calls hideUserDetailsPanel on the owning
 * OrderHistoryActivity.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class OrderHistoryClickListener2 implements View.OnClickListener {
    final OrderHistoryActivity activity;

    OrderHistoryClickListener2(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hideUserDetailsPanel();
    }
}
