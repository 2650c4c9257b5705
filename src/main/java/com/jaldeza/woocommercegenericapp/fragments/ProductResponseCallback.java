/*
 * Routes the result of a time-slot request back to AppointmentDateTimeFragment: a reply body goes
 * to handleTimeSlotsResponse, while an error only hides the progress dialog.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;

class ProductResponseCallback implements com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback {
    final AppointmentDateTimeFragment fragment;

    @Override
    public void onError(VolleyError volleyerror) {
        // No message is shown on failure; only the waiting dialog closes.
        fragment.hideProgressDialog();
    }

    @Override
    public void onSuccess(String s) {
        fragment.handleTimeSlotsResponse(s);
    }

    ProductResponseCallback(AppointmentDateTimeFragment appointmentdatetimefragment) {
        fragment = appointmentdatetimefragment;
    }
}
