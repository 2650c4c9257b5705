// Replacement for the CountryCodePicker library (its served release needs androidx): a drop-down over a
// small list of countries and their calling codes, joined to the EditText that holds the rest of the number.
// A number is "valid" when its national part (digits only, without a leading 0) has a length that country uses.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Locale;

public class CountryCodePicker extends LinearLayout {
    /** ISO code, calling code, shortest and longest national number. */
    private static final Object[][] COUNTRIES = {
            {"US", 1, 10, 10},
            {"GB", 44, 9, 10},
            {"IN", 91, 10, 10},
            {"EG", 20, 9, 10},
            {"SA", 966, 9, 9},
            {"AE", 971, 8, 9},
            {"FR", 33, 9, 9},
            {"DE", 49, 6, 11},
            {"PT", 351, 9, 9},
    };

    private final Spinner spinner;
    private EditText carrierNumberEditText;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] labels = new String[COUNTRIES.length];
        int selected = 0;
        for (int i = 0; i < COUNTRIES.length; i++) {
            labels[i] = COUNTRIES[i][0] + " +" + COUNTRIES[i][1];
            if (COUNTRIES[i][0].equals(Locale.getDefault().getCountry())) {
                selected = i;
            }
        }
        spinner = new Spinner(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        addView(spinner);
    }

    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
    }

    public void setCountryForPhoneCode(int code) {
        for (int i = 0; i < COUNTRIES.length; i++) {
            if ((Integer) COUNTRIES[i][1] == code) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public String getSelectedCountryCodeWithPlus() {
        return "+" + selected()[1];
    }

    public String getFullNumberWithPlus() {
        return getSelectedCountryCodeWithPlus() + nationalNumber();
    }

    public boolean isValidFullNumber() {
        int length = nationalNumber().length();
        Object[] country = selected();
        return length >= (Integer) country[2] && length <= (Integer) country[3];
    }

    private Object[] selected() {
        int position = spinner.getSelectedItemPosition();
        return COUNTRIES[position < 0 ? 0 : position];
    }

    private String nationalNumber() {
        if (carrierNumberEditText == null) {
            return "";
        }
        return carrierNumberEditText.getText().toString().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
    }
}
