package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Hands the order-status reply to the payment screen; on a network error only the loader goes.
 */
class MakePaymentResponseListener implements NetworkManager.VolleyCallback {
    final MakePaymentActivity activity;

    MakePaymentResponseListener(MakePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handlePaymentResponse(result);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialog();
    }
}
