package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Carries the line item key so the coupon response can be linked to the right cart line.
 */
class ProductFragmentResponseListener implements NetworkManager.VolleyCallback {
    final CouponApplyClickListener fragment;
    final String lineItemKey;

    ProductFragmentResponseListener(CouponApplyClickListener fragment, String str) {
        this.fragment = fragment;
        this.lineItemKey = str;
    }

    @Override
    public void onError(VolleyError error) {
        // An error only hides the progress dialog; no message is shown.
        this.fragment.activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        this.fragment.activity.handleCouponApplyResponse(response, this.lineItemKey);
    }
}
