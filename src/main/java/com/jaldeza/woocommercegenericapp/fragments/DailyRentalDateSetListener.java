package com.jaldeza.woocommercegenericapp.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Stores the date picked for one of the daily rental's date texts and shows it as day-month-year.
 * Check-in fills the first three selections, check-out the next three; the single date of the
 * slot style fills the first three and the day used to fetch its slots.
 */
class DailyRentalDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DateTimeRentalsFragment parent;
    final TextView target;

    DailyRentalDateSetListener(DateTimeRentalsFragment fragment, TextView target) {
        this.parent = fragment;
        this.target = target;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Picker months are zero-based.
        String day = String.valueOf(dayOfMonth);
        String month = String.valueOf(monthOfYear + 1);
        if (target == parent.checkOutText) {
            parent.checkoutDate = day;
            parent.checkoutMonth = month;
            parent.checkoutYear = String.valueOf(year);
        } else {
            parent.checkinDate = day;
            parent.checkinMonth = month;
            parent.checkinYear = String.valueOf(year);
            if (target == parent.appointmentDateText) {
                parent.appointmentDay = dayOfMonth;
                parent.appointmentMonth = monthOfYear + 1;
                parent.appointmentYear = year;
            }
        }
        // Set last: the text watchers report the stored values.
        target.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
    }
}
