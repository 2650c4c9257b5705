/*
 * Volley callback for LoginFragment's phone check request: errors only hide the progress dialog,
 * and a success passes the raw response string to handlePhoneCheckResponse.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class PhoneVerificationCallback implements NetworkManager.VolleyCallback {
    final LoginFragment fragment;

    PhoneVerificationCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        fragment.handlePhoneCheckResponse(response);
    }
}
