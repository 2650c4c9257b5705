package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShippingOptionsResponseListener implements NetworkManager.VolleyCallback {
    final SignUpFragment listener;

    ShippingOptionsResponseListener(SignUpFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {

        SignUpFragment.onRegistrationFormResponse(listener, response);

    }

    @Override
    public void onError(VolleyError error) {

    }
}
