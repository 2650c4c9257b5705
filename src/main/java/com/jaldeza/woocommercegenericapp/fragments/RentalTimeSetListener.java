/*
 * Receives the chosen time from showTimePicker's dialog and writes it into the rental fragment.
 * The combined date and time text goes into the target field, and the hour and minute go into
 * either the check-in or the check-out fields.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class RentalTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final RentalDateTimeFragment rentalFragment;
    final TextView textView;

    RentalTimeSetListener(RentalDateTimeFragment rentalDateTimeFragment, TextView textView) {
        this.rentalFragment = rentalDateTimeFragment;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // minutes are snapped down to five-minute steps
        if (((minute / 5) * 5) == 0 || ((minute / 5) * 5) == 5) {
            rentalFragment.selectedTime = hourOfDay + ":0" + ((minute / 5) * 5);
        } else {
            rentalFragment.selectedTime = hourOfDay + ":" + ((minute / 5) * 5);
        }
        // Any field other than checkInView counts as check-out.
        if (textView.getId() == rentalFragment.checkInView.getId()) {
            rentalFragment.checkInHour = String.valueOf(hourOfDay);
            rentalFragment.checkInMinute = String.valueOf(((minute / 5) * 5));
        } else {
            rentalFragment.checkOutHour = String.valueOf(hourOfDay);
            rentalFragment.checkOutMinute = String.valueOf(((minute / 5) * 5));
        }
        textView.setText(rentalFragment.selectedDate + " " + rentalFragment.selectedTime);
    }
}
