/*
 * Watches the time-slot label of AppointmentDateTimeFragment and, whenever it ends up non-blank,
 * passes the stored check-in and check-out date and time parts plus the trimmed slot text to the
 * fragment's host through onBookingDataSelected.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class TimeSlotTextWatcher implements TextWatcher {
    final AppointmentDateTimeFragment fragment;

    TimeSlotTextWatcher(AppointmentDateTimeFragment appointmentdatetimefragment) {
        fragment = appointmentdatetimefragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty or whitespace-only text, such as a cleared label, sends nothing; setting the same
        // slot again reports it again, since each setText call fires this callback.
        if (!fragment.timeSlotView.getText().toString().trim().isEmpty() && !fragment.timeSlotView.getText().toString().isEmpty()) {
            fragment.host.onBookingDataSelected(fragment.checkinDate, fragment.checkinMonth, fragment.checkinYear, fragment.checkoutDate, fragment.checkoutMonth, fragment.checkoutYear, fragment.checkinHours, fragment.checkinMinutes, fragment.checkinSeconds, fragment.checkoutHours, fragment.checkoutMinutes, fragment.checkoutSeconds, fragment.timeSlotView.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }
}
