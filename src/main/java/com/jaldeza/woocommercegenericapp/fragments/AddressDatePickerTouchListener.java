/*
 * Opens a CalendarDatePickerDialogFragment when a touch on an address date field is released. The
 * picker is preselected from the field's dd/MM/yyyy text when that text parses. The picked date
 * goes to the AddressFormFragment set as listener, and the dialog is shown through that fragment's
 * activity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Opens the date picker for a date field of the address form, starting on the date it holds
 * (dd/MM/yyyy); the form receives the picked date.
 */
class AddressDatePickerTouchListener implements View.OnTouchListener {
    final AddressFormFragment fragment;
    final EditText dateField;

    AddressDatePickerTouchListener(AddressFormFragment fragment, EditText dateField) {
        this.fragment = fragment;
        this.dateField = dateField;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the release opens the picker, so one tap shows one dialog, not one for each down or
        // move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            CalendarDatePickerDialogFragment picker = new CalendarDatePickerDialogFragment();
            picker.setOnDateSetListener(fragment);
            picker.setThemeLight();
            if (!dateField.getText().toString().isEmpty()) {
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(dateField.getText().toString()));
                    // Calendar months count from zero, so a date in March is passed with month 2.
                    picker.setPreselectedDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            picker.show(fragment.activity.getSupportFragmentManager(), "fragment_date_picker_name");
        }
        // Every event is consumed, so the field's own touch handling never runs.
        return true;
    }
}
