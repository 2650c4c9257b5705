package com.jaldeza.woocommercegenericapp;

import android.view.View;

class HotelBookingDecrementClickListener implements View.OnClickListener {

    final HotelBookingActivity activity;

    HotelBookingDecrementClickListener(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With min 1 and quantity 2, one click gives 1 and later clicks do nothing.
        if (activity.quantity > activity.minQuantity) {
            activity.quantity -= 1;
            activity.quantityText.setText(String.valueOf(activity.quantity));
        }
    }
}
