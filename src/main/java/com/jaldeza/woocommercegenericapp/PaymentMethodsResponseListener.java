package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class PaymentMethodsResponseListener implements NetworkManager.VolleyCallback {

    final PaymentMethodsActivity activity;

    PaymentMethodsResponseListener(PaymentMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingDialog();
        activity.openMakePaymentActivity();
        // The empty layout is made visible after the make-payment call, not instead of it.
        activity.emptyPaymentMethodLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoadingDialog();
        activity.handlePaymentMethodsResponse(result);
    }
}
