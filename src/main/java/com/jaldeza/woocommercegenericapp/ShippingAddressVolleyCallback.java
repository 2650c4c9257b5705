package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Hands the customer's address list to the address screen; on a network error the spinner goes.
 */
class ShippingAddressVolleyCallback implements NetworkManager.VolleyCallback {
    final ShippingAddressActivity activity;

    ShippingAddressVolleyCallback(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handleAddressResponse(result);
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
