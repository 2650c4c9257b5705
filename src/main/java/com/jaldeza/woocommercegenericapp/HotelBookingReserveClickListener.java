package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.Toast;

class HotelBookingReserveClickListener implements View.OnClickListener {

    final HotelBookingActivity activity;

    HotelBookingReserveClickListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same range rule as check-in applies: a maxDate of 0 means no limit, and a nonzero
        // maxDate below minDate shows the toast.
        if (activity.maxDate < activity.minDate && activity.maxDate != 0) {
            Toast.makeText(activity.getApplicationContext(), "No Date Available", Toast.LENGTH_LONG).show();
        } else {
            activity.showDatePicker(activity.checkOutText);
        }
    }
}
