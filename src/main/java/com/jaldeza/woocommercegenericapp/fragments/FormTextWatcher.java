package com.jaldeza.woocommercegenericapp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Once a time slot is chosen for the daily rental's date, passes the date and the slot to the
 * host for pricing.
 */
class FormTextWatcher implements TextWatcher {
    final DateTimeRentalsFragment parent;

    FormTextWatcher(DateTimeRentalsFragment fragment) {
        parent = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the slot (new slots loaded) sends nothing.
        if (!parent.timeSlotText.getText().toString().trim().isEmpty()) {
            parent.callback.onBookingDataSelected(parent.checkinDate, parent.checkinMonth, parent.checkinYear,
                    parent.checkoutDate, parent.checkoutMonth, parent.checkoutYear, parent.checkinHours,
                    parent.checkinMinutes, parent.checkinSeconds, parent.checkoutHours, parent.checkoutMinutes,
                    parent.checkoutSeconds, parent.timeSlotText.getText().toString().trim());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }
}
