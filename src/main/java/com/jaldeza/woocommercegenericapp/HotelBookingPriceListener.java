/*
 * Passes the hotel booking price reply to handlePriceResponse; on failure it only hides the
 * progress dialog, with no message to the user.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class HotelBookingPriceListener implements NetworkManager.VolleyCallback {
    final HotelBookingActivity activity;

    HotelBookingPriceListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String string) {
        activity.handlePriceResponse(string);
    }
}
