package com.jaldeza.woocommercegenericapp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class HotelBookingDateSetListener implements DatePickerDialog.OnDateSetListener {

    final HotelBookingActivity activity;
    final TextView target;

    HotelBookingDateSetListener(HotelBookingActivity activity, TextView target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1; day 5 with monthOfYear 2 gives "5-3-"
        // followed by the year.
        activity.cachedValue = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        // The target is matched by view id, so any target other than the check-in field is treated
        // as check-out.
        if (target.getId() == activity.checkInText.getId()) {
            activity.checkinDate = String.valueOf(dayOfMonth);
            activity.checkinMonth = String.valueOf(monthOfYear + 1);
            activity.checkinYear = String.valueOf(year);
        } else {
            activity.checkoutDate = String.valueOf(dayOfMonth);
            activity.checkoutMonth = String.valueOf(monthOfYear + 1);
            activity.checkoutYear = String.valueOf(year);
        }
        target.setText(activity.cachedValue);
    }
}
