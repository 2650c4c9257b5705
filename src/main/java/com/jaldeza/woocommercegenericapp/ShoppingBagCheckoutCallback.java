/*
 * Receives the result of the gift-message request sent from CheckoutClickListener and reaches the
 * shopping bag activity through the listener it was built with. Success hands the raw response to
 * handleCheckoutResponse. Failure ends any pull-to-refresh, marks the cart as loaded, and hides
 * the spinner and all cart content, including the coupon, voucher and checkout sections.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagCheckoutCallback implements NetworkManager.VolleyCallback {
    final CheckoutClickListener owner;

    ShoppingBagCheckoutCallback(CheckoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        if (owner.activity.swipeRefreshLayout.isRefreshing()) {
            owner.activity.swipeRefreshLayout.setRefreshing(false);
        }
        owner.activity.cartLoaded = true;
        owner.activity.progressBar.setVisibility(View.GONE);
        owner.activity.productInfoScrollView.setVisibility(View.GONE);
        owner.activity.applyCouponCard.setVisibility(View.GONE);
        owner.activity.applyVoucherCard.setVisibility(View.GONE);
        owner.activity.checkoutButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String response) {
        owner.activity.handleCheckoutResponse(response);
    }
}
