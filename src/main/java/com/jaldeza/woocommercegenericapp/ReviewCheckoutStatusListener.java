/*
 * Callback for the checkout request on the review checkout screen; it does no parsing itself, and
 * on a network error it only dismisses the loading dialog, with no retry or message here.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Forwards the network response to
 * {@link ReviewCheckoutActivity#handleCheckoutResponse(String)}.
 */
class ReviewCheckoutStatusListener implements NetworkManager.VolleyCallback {
    final ReviewCheckoutActivity activity;

    ReviewCheckoutStatusListener(ReviewCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(String response) {
        activity.handleCheckoutResponse(response);
    }
}
