package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Opens the list of the loaded time slots on click.
 */
class SecondFragmentActionClickListener implements View.OnClickListener {
    final DateTimeRentalsFragment parent;

    SecondFragmentActionClickListener(DateTimeRentalsFragment fragment)
    {
        parent = fragment;
    }

    @Override
    public void onClick(View view)
    {
        parent.showTimeSlotDialog();
    }
}
