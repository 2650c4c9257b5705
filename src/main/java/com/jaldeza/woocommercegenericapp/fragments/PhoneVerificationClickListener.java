/*
 * Button listener for the phone login dialog that checks the entered number with the country code
 * picker. A valid number is stored on the fragment with the picker's plus-prefixed country code,
 * and then verifyPhoneNumber runs. An invalid number shows a toast and reopens the dialog.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PhoneVerificationClickListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;
    final CountryCodePicker picker;
    final EditText phoneText;

    PhoneVerificationClickListener(LoginFragment loginFragment, CountryCodePicker countryCodePicker, EditText editText) {
        fragment = loginFragment;
        picker = countryCodePicker;
        phoneText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (picker.isValidFullNumber()) {
            // Both fields are set before verifyPhoneNumber is called, and the number is trimmed of
            // surrounding spaces.
            fragment.phoneNumber = phoneText.getText().toString().trim();
            fragment.countryCode = picker.getSelectedCountryCodeWithPlus();
            fragment.verifyPhoneNumber();
        } else {
            Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_number_verification_description), Toast.LENGTH_SHORT).show();
            // The button press has closed the dialog, so it is shown again for another entry.
            fragment.showPhoneLoginDialog();
        }
    }
}
