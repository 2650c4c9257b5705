/*
 * Collects the sign-up form into a JSON object and passes its string form to registerSignUpUser,
 * but only when validateForm passes and the GDPR consent check succeeds. A failed consent check
 * shows a long toast, and a failed validation does nothing further here.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpClickListener implements View.OnClickListener {
    final SignUpFragment signUpFragment;

    SignUpClickListener(SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public void onClick(View v) {
        // Cleared at the start of every click, before validation, whatever the rest of the click
        // does.
        signUpFragment.mobileVerified = false;

        JSONObject userObject = new JSONObject();
        try {
            if (signUpFragment.validateForm()) {
                if (CommonMethods.isGdprChecked(signUpFragment.activity, signUpFragment.gdprView)) {
                    userObject.put("title", signUpFragment.getSelectedTitle());
                    // Text fields are trimmed, the password included, and country_code is sent
                    // apart from mobile_number with its plus sign.
                    userObject.put("first_name", signUpFragment.firstNameEditText.getText().toString().trim());
                    userObject.put("last_name", signUpFragment.lastNameEditText.getText().toString().trim());
                    userObject.put("mobile_number", signUpFragment.mobileEditText.getText().toString().trim());
                    userObject.put("country_code", signUpFragment.countryCodePicker.getSelectedCountryCodeWithPlus());
                    userObject.put("email", signUpFragment.emailEditText.getText().toString().trim());
                    userObject.put("username", signUpFragment.usernameEditText.getText().toString().trim());
                    userObject.put("dob", signUpFragment.dobEditText.getText().toString().trim());
                    userObject.put("password", signUpFragment.passwordEditText.getText().toString().trim());
                    // Fixed values for a form sign-up: an empty user_type and a social_login of
                    // No.
                    userObject.put("user_type", "");
                    userObject.put("social_login", "No");
                    // is_seller is sent as the string 1 or 0, not as a boolean.
                    if (signUpFragment.sellerCheckBox.isChecked()) {
                        userObject.put("is_seller", "1");
                    } else {
                        userObject.put("is_seller", "0");
                    }

                    signUpFragment.registerSignUpUser(userObject.toString());
                } else {
                    Toast.makeText(signUpFragment.activity, CommonMethods.getLocalizedString(signUpFragment.activity, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e1) {
            // A JSONException shows a short toast with its message and is printed, and
            // registerSignUpUser is not called.
            Toast.makeText(signUpFragment.activity, "SignUp JSON Error: " + e1.getMessage(), Toast.LENGTH_SHORT).show();
            e1.printStackTrace();
        }
    }
}
