/*
 * Reacts to edits of the appointment date text by reading and acting on
 * AppointmentDateTimeFragment's fields directly; only afterTextChanged does any work, and the
 * other two callbacks are empty.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class AppointmentDateWatcher implements TextWatcher {
    final AppointmentDateTimeFragment fragment;

    AppointmentDateWatcher(AppointmentDateTimeFragment appointmentDateTimeFragment) {
        this.fragment = appointmentDateTimeFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // An isTimeField of 1 reloads the time slots for the new date. Any other value reports the
        // fragment's current check-in and check-out values to the host: day, month and year for
        // check-in, then for check-out, then hours, minutes and seconds for each.
        if (this.fragment.isTimeField == 1)
            this.fragment.fetchTimeSlots();
        else
            this.fragment.host.onBookingDataSelected(this.fragment.checkinDate, this.fragment.checkinMonth, this.fragment.checkinYear,
                    this.fragment.checkoutDate, this.fragment.checkoutMonth,
                    this.fragment.checkoutYear, this.fragment.checkinHours,
                    this.fragment.checkinMinutes, this.fragment.checkinSeconds, this.fragment.checkoutHours,this.fragment.checkoutMinutes,this.fragment.checkoutSeconds,"");
    }
}
