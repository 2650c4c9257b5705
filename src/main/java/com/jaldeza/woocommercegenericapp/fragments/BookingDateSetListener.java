/*
 * Receives the day picked in RentalDateTimeFragment's date picker and stores it in either the
 * check-in or the check-out fields, depending on which TextView opened the picker. It then
 * continues straight to the time picker for that same view.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class BookingDateSetListener implements DatePickerDialog.OnDateSetListener {


    final RentalDateTimeFragment fragment;
    final TextView view;

    BookingDateSetListener(RentalDateTimeFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // DatePicker months are zero-based, hence +1; picking the 9th of the first month of year Y
        // stores "9-1-Y".
        fragment.selectedDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

        // Views are matched by id. Any view other than check-in is treated as check-out.
        if (this.view.getId() == fragment.checkInView.getId()) {
            fragment.checkInDay = String.valueOf(dayOfMonth);
            fragment.checkInMonth = String.valueOf(monthOfYear + 1);
            fragment.checkInYear = String.valueOf(year);
        } else {
            fragment.checkOutDay = String.valueOf(dayOfMonth);
            fragment.checkOutMonth = String.valueOf(monthOfYear + 1);
            fragment.checkOutYear = String.valueOf(year);
        }

        fragment.showTimePicker(this.view);
    }
}
