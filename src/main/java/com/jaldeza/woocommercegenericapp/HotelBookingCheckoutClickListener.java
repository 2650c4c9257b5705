/*
 * Opens the date picker bound to the check-in field when clicked, unless the activity's date range
 * is empty.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.Toast;

class HotelBookingCheckoutClickListener implements View.OnClickListener {

    final HotelBookingActivity activity;

    HotelBookingCheckoutClickListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxDate of 0 counts as no upper bound, so only a nonzero maxDate below minDate blocks
        // picking; for example, min 500 and max 400 shows the toast.
        if (activity.maxDate < activity.minDate && activity.maxDate != 0) {
            Toast.makeText(activity.getApplicationContext(), "No Date Available", Toast.LENGTH_LONG).show();
        } else {
            activity.showDatePicker(activity.checkInText);
        }
    }
}
