package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Forwards the registration reply, together with the email captured at request time, to the
 * register fragment. Errors are forwarded to that fragment's error handler.
 */
class RegisterResponseCallback implements NetworkManager.VolleyCallback {
    final RegisterClickListener clickListener;
    final String email;

    RegisterResponseCallback(RegisterClickListener registerClickListener, String email) {
        clickListener = registerClickListener;
        this.email = email;
    }

    @Override
    public void onSuccess(String response) {
        clickListener.registerFragment.handleResponse(response, email);
    }

    @Override
    public void onError(VolleyError error) {
        clickListener.registerFragment.handleRequestError();
    }
}
