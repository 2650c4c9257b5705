/*
 * Receives the reply to an order history network request and passes the raw response text to
 * handleMessageResponse; failed requests are ignored, so nothing on screen changes.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class EmailMappingCallback implements NetworkManager.VolleyCallback {

    final OrderHistoryActivity activity;

    EmailMappingCallback(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String string) {
        activity.handleMessageResponse(string);
    }
}
