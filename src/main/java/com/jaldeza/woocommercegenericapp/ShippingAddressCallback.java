/*
 * Passes the shipping addresses reply to handleShippingResponse on the order history screen; a
 * failure only hides the progress bar and shows no message or address data.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShippingAddressCallback implements NetworkManager.VolleyCallback {
    final OrderHistoryActivity activity;

    ShippingAddressCallback(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String string) {
        activity.handleShippingResponse(string);
    }
}
