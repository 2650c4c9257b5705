/*
 * Volley callback that forwards a successful response to SignUpFragment.onRegistrationFormResponse
 * for the held fragment. Errors are ignored, so a failed request gives the user no feedback.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShippingOptionsResponseListener implements NetworkManager.VolleyCallback {
    final SignUpFragment fragment;

    ShippingOptionsResponseListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {

        SignUpFragment.onRegistrationFormResponse(fragment, response);

    }

    @Override
    public void onError(VolleyError error) {

    }
}
