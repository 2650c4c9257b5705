package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Shows the loading indicator on click.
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
        parent.showLoading();
    }
}
