package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Registration request callback: errors only hide progress, and success passes the raw response to
 * onSignUpResponse.
 */
class SignUpCallback implements NetworkManager.VolleyCallback {
    final SignUpFragment fragment;

    SignUpCallback(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideProgress();
    }

    @Override
    public void onSuccess(String response) {
        SignUpFragment.onSignUpResponse(fragment, response);
    }
}
