package com.jaldeza.woocommercegenericapp;

import android.view.View;

class HotelBookingIncrementClickListener implements View.OnClickListener {

    final HotelBookingActivity activity;

    HotelBookingIncrementClickListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With max 3 and quantity 2, one click gives 3 and later clicks do nothing.
        if (activity.quantity < activity.maxQuantity) {
            activity.quantity += 1;
            activity.quantityText.setText(String.valueOf(activity.quantity));
        }
    }
}
