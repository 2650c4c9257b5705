/*
 * Starts the order details screen with only the order id as an extra. It reads fragment.order at
 * tap time, so it relies on onCreateView having set that field.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.view.View;

import com.jaldeza.woocommercegenericapp.OrderHistoryDetailsActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

/**
 * Opens the details of the order whose heading was tapped.
 */
class OrderHeadingClickListener implements View.OnClickListener {
    final OrderHeadingFragment fragment;

    OrderHeadingClickListener(OrderHeadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OrderHistoryDetailsActivity.class);
        intent.putExtra(AppConstants.extraOrderId, fragment.order.getOrder_id());
        fragment.startActivity(intent);
    }
}
