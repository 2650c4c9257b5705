/*
 * Receives the date picked in a DatePickerDialog and writes it into AppointmentDateTimeFragment's
 * check-in fields and its date label.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AppointmentDateTimeFragment fragment;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1; dayOfMonth 5, monthOfYear 2 and year Y
        // give the label "5-3-Y", with no zero padding.
        fragment.bookingSlot = (new StringBuilder()).append(dayOfMonth).append("-").append(monthOfYear + 1).append("-").append(year).toString();
        fragment.date = dayOfMonth;
        fragment.month = monthOfYear + 1;
        fragment.year = year;
        // Both are reset to 0 on every new date, so a day or slot picked for the earlier date
        // starts over.
        fragment.day = 0;
        fragment.slotIndex = 0;
        fragment.checkinDate = String.valueOf(dayOfMonth);
        fragment.checkinMonth = String.valueOf(monthOfYear + 1);
        fragment.checkinYear = String.valueOf(year);
        fragment.appointmentDateView.setText(fragment.bookingSlot);
    }

    DateSetListener(AppointmentDateTimeFragment appointmentdatetimefragment) {
        fragment = appointmentdatetimefragment;
    }
}
