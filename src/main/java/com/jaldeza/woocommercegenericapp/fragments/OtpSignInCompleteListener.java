/*
 * Receives the result of the Firebase sign-in with the typed code. On success it stores the
 * picker's full number with its leading plus as the entered mobile and marks it verified. It then
 * clicks the sign-up button again, so sign-up runs once more with the verified number. On failure
 * it only shows a long toast.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Result of signing in with the typed code: on success the number counts as verified and sign-up is clicked again.
 */
class OtpSignInCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {
    final SignUpFragment fragment;

    OtpSignInCompleteListener(SignUpFragment signUpFragment) {
        fragment = signUpFragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
        if (task.isSuccessful()) {
            fragment.enteredMobile = fragment.countryCodePicker.getFullNumberWithPlus();
            fragment.mobileVerified = true;
            fragment.signUpButton.performClick();
        } else {
            Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_error_number_verification),
                    Toast.LENGTH_LONG).show();
        }
    }
}
