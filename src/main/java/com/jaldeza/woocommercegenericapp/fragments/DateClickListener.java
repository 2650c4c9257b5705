/*
 * Opens the fragment's date picker on the appointment date view when the allowed range is
 * non-empty, and otherwise shows a long "No Date Available" toast.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

class DateClickListener implements View.OnClickListener {
    final AppointmentDateTimeFragment fragment;

    DateClickListener(AppointmentDateTimeFragment appointmentDateTimeFragment) {
        this.fragment = appointmentDateTimeFragment;
    }

    @Override
    public void onClick(View view) {
        // A zero max date means there is no upper bound
        if (this.fragment.maxDate.longValue() >= this.fragment.minDate.longValue() || this.fragment.maxDate.longValue() == 0) {
            // Example: minDate 100 and maxDate 100 still opens the picker, while maxDate 50 with
            // minDate 100 falls through to the toast.
            this.fragment.showDatePicker(this.fragment.appointmentDateView);
        } else {
            Toast.makeText(this.fragment.context, "No Date Available", Toast.LENGTH_LONG).show();
        }
    }
}
