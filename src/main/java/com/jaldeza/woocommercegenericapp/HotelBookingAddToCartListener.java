/*
 * Handles the add-to-cart reply on the hotel booking screen. The response text goes to
 * handleAddToCartResponse; a failure only hides the progress dialog and shows no error message.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class HotelBookingAddToCartListener implements NetworkManager.VolleyCallback {
    final HotelBookingActivity activity;

    HotelBookingAddToCartListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String string) {
        activity.handleAddToCartResponse(string);
    }
}
