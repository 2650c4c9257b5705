/*
 * Routes the remove-coupon reply to the shopping bag screen's handler; a failure only hides the
 * progress dialog the request opened.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class CouponRemoveResponseListener implements NetworkManager.VolleyCallback{
    final CouponRemoveClickListener listener;
    CouponRemoveResponseListener(CouponRemoveClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onSuccess(String results) {
        listener.activity.handleCouponRemoveResponse(results);
    }

    @Override
    public void onError(VolleyError error) {
        listener.activity.hideProgressDialog();
    }
}
