package com.jaldeza.woocommercegenericapp;

import android.view.View;

/**
 * Click handler that passes the booking button press straight to the activity.
 */
class HotelBookingClickListener implements View.OnClickListener {

    final HotelBookingActivity activity;

    HotelBookingClickListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitBooking();
    }
}
