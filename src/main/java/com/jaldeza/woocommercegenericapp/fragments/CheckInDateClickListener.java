/*
 * Opens RentalDateTimeFragment's date picker for the check-in view, unless the enabled date range
 * is empty.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

class CheckInDateClickListener implements View.OnClickListener {

    final RentalDateTimeFragment fragment;

    CheckInDateClickListener(RentalDateTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A maxDate of 0 means no upper bound, so only a non-zero max below the min blocks the
        // picker; for example min 5000 and max 3000 shows the toast, while max 0 opens the picker.
        if (fragment.maxDate < fragment.minDate && fragment.maxDate != 0) {
            Toast.makeText(fragment.context, "No Date Available", Toast.LENGTH_LONG).show();
        } else {
            fragment.showDatePicker(fragment.checkInView);
        }
    }
}
