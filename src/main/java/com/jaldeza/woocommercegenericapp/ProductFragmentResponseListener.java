/*
 * Network callback for a coupon apply request started by CouponApplyClickListener: on success the
 * raw response and the code that was sent go to the activity's handleCouponApplyResponse, and on
 * error only the progress dialog is hidden, with no message.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Carries the coupon code to the coupon response handler.
 */
class ProductFragmentResponseListener implements NetworkManager.VolleyCallback {
    final CouponApplyClickListener clickListener;
    final String couponCode;

    ProductFragmentResponseListener(CouponApplyClickListener clickListener, String couponCode) {
        this.clickListener = clickListener;
        this.couponCode = couponCode;
    }

    @Override
    public void onError(VolleyError error) {
        this.clickListener.activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        this.clickListener.activity.handleCouponApplyResponse(response, this.couponCode);
    }
}
