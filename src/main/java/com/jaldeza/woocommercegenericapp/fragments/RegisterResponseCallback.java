package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Forwards the registration reply, together with the message captured at request time, to the
 * register fragment. Errors are forwarded to that fragment's error handler.
 */
class RegisterResponseCallback implements NetworkManager.VolleyCallback {
    final RegisterClickListener fragment;
    final String message;

    RegisterResponseCallback(RegisterClickListener registerClickListener, String str) {
        fragment = registerClickListener;
        message = str;
    }

    @Override
    public void onSuccess(String response) {
        fragment.registerFragment.handleResponse(response, message);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.registerFragment.handleRequestError();
    }
}
