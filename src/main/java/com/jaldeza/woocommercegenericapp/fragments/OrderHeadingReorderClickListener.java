package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.view.View;

import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

/**
 * Opens the cart with the order id, so the cart is rebuilt from that order (and its cart id).
 */
class OrderHeadingReorderClickListener implements View.OnClickListener {
    final OrderHeadingFragment fragment;

    OrderHeadingReorderClickListener(OrderHeadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ShoppingBagActivity.class);
        intent.putExtra(AppConstants.extraOrderId, fragment.order.getOrder_id());
        intent.putExtra(AppConstants.extraCartId, fragment.order.getCart_id() == null ? "" : fragment.order.getCart_id());
        fragment.startActivity(intent);
    }
}
