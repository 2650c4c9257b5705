package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Hands the store's reply to a new or updated address to the address form; on a network error only the loader goes.
 */
class ErrorHandlingResponseListener implements NetworkManager.VolleyCallback {
    final AddressFormFragment fragment;

    ErrorHandlingResponseListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.handleSaveResponse(result);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideLoader();
    }
}
