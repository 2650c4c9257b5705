/*
 * Opens a light-themed calendar date picker for the sign-up date-of-birth field when a touch is
 * released. SignUpFragment is the dialog's OnDateSetListener, so it receives the chosen date. If
 * the field already holds text, that text is parsed as dd/MM/yyyy to preselect the date.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class DatePickerTouchListener implements View.OnTouchListener {
    final SignUpFragment signUpFragment;

    DatePickerTouchListener(SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment date_picker_dialog =
                    new com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment();
            date_picker_dialog.setOnDateSetListener(signUpFragment);
            date_picker_dialog.setThemeLight();

            // A ParseException skips only the preselection; the dialog is still shown, just
            // without a preselected date.
            if (!signUpFragment.dobEditText.getText().toString().isEmpty()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Calendar c = Calendar.getInstance();

                try {
                    c.setTime(sdf.parse(signUpFragment.dobEditText.getText().toString()));
                    int year = c.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based and is passed on unchanged.
                    int monthOfYear = c.get(Calendar.MONTH);
                    int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                    date_picker_dialog.setPreselectedDate(year, monthOfYear, dayOfMonth);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            date_picker_dialog.show(signUpFragment.activity.getSupportFragmentManager(), "fragment_date_picker_name");
        }
        // Returns true for every event, including the down and move events that are otherwise
        // ignored, so the view's own touch handling never runs.
        return true;
    }
}
