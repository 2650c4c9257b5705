package com.jaldeza.woocommercegenericapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A booking's price depends on the quantity: once its dates are complete, a new quantity asks the
 * store for the price again with the stored dates. Normal products need nothing here.
 */
class QuantityTextWatcher implements TextWatcher {
    final ProductActivity activity;

    QuantityTextWatcher(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.isBookingDataComplete()) {
            activity.onBookingDataSelected(activity.checkinDate, activity.checkinMonth, activity.checkinYear,
                    activity.checkoutDate, activity.checkoutMonth, activity.checkoutYear,
                    activity.checkinHours, activity.checkinMinutes, activity.checkinSeconds,
                    activity.checkoutHours, activity.checkoutMinutes, activity.checkoutSeconds, activity.timeSlot);
        }
    }
}
