/*
 * Delivers the room-types request result to DateTimeRentalsFragment2: success text goes to
 * onRoomTypesResponse, and errors only close the progress dialog opened in fetchRoomTypes.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;

class RoomTypesCallback implements com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback {
    final DateTimeRentalsFragment2 fragment;

    @Override
    public void onError(VolleyError volleyerror) {
        fragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String s) {
        fragment.onRoomTypesResponse(s);
    }

    RoomTypesCallback(DateTimeRentalsFragment2 datetimerentalsfragment2) {
        fragment = datetimerentalsfragment2;
    }
}
