package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Relays the reply of mapping the new user's email to this device (fingerprint registration after sign-up).
 */
class MapEmailResponseListener implements NetworkManager.VolleyCallback {
    final SignUpFragment fragment;

    MapEmailResponseListener(SignUpFragment signUpFragment) {
        fragment = signUpFragment;
    }

    @Override
    public void onSuccess(String response) {
        SignUpFragment.onMapEmailResponse(fragment, response);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideProgress();
    }
}
