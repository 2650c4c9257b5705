/*
 * Volley callback for loading the shopping-bag contents. On success it passes the response to
 * handleCartDetailsResponse. On error it stops any refresh spinner, marks the cart as loaded, and
 * hides the progress bar, product list, coupon and voucher cards and checkout bar.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagFallbackCallback implements NetworkManager.VolleyCallback {

    final ShoppingBagActivity activity;

    ShoppingBagFallbackCallback(ShoppingBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The spinner is stopped only if it is running, so an error from a non-refresh load leaves
        // the refresh state unchanged.
        if (this.activity.swipeRefreshLayout.isRefreshing()) {
            this.activity.swipeRefreshLayout.setRefreshing(false);
        }
        // Set to true even on failure, so the activity treats the load attempt as finished
        // although no cart is shown.
        this.activity.cartLoaded = true;
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.productInfoScrollView.setVisibility(View.GONE);
        this.activity.applyCouponCard.setVisibility(View.GONE);
        this.activity.applyVoucherCard.setVisibility(View.GONE);
        this.activity.checkoutButtonLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String str) {
        this.activity.handleCartDetailsResponse(str);
    }
}
