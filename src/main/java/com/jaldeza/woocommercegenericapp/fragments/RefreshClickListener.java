/*
 * Click handler that asks the owning DateTimeRentalsFragment2 to show its category dialog.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final DateTimeRentalsFragment2 fragment;

    RefreshClickListener(DateTimeRentalsFragment2 dateTimeRentalsFragment2) {
        this.fragment = dateTimeRentalsFragment2;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showCategoryDialog();
    }
}
