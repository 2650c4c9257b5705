package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once both check-in and check-out (date and time) of the hourly rental are set, passes them to
 * the host for pricing. Watches the check-in and the check-out texts.
 */
class CheckInTextWatcher implements TextWatcher {
    final RentalDateTimeFragment fragment;

    CheckInTextWatcher(RentalDateTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!fragment.checkInView.getText().toString().trim().isEmpty() && !fragment.checkOutView.getText().toString().trim().isEmpty()) {
            fragment.host.onBookingDataSelected(fragment.checkInDay, fragment.checkInMonth, fragment.checkInYear,
                    fragment.checkOutDay, fragment.checkOutMonth, fragment.checkOutYear,
                    fragment.checkInHour, fragment.checkInMinute, "0", fragment.checkOutHour, fragment.checkOutMinute, "0", "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }
}
