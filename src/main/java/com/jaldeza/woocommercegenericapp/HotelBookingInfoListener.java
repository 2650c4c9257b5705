/*
 * Passes the hotel booking info reply to handleEnabledDatesResponse, which receives the raw
 * response string; a failed request is ignored and leaves the screen unchanged.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class HotelBookingInfoListener implements NetworkManager.VolleyCallback {
    final HotelBookingActivity activity;

    HotelBookingInfoListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onSuccess(String string) {
        activity.handleEnabledDatesResponse(string);
    }
}
