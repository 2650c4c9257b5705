package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Relays the reply of a fingerprint or phone login; these logins have no email in hand, so the handler takes it
 * from the reply.
 */
class FingerprintOrPhoneLoginResponseListener implements NetworkManager.VolleyCallback {
    final LoginFragment fragment;

    FingerprintOrPhoneLoginResponseListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.handleFingerprintOrPhoneLoginResponse(response);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideProgressDialog();
    }
}
