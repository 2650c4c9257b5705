/*
 * Completes a Firebase sign-in for the fragment held by PhoneVerificationCallbacks: success
 * records the number and re-triggers the sign-up button, and failure shows a long toast.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PhoneNumberConfirmListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {
    final PhoneVerificationCallbacks callbacks;

    PhoneNumberConfirmListener(PhoneVerificationCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
        if (task.isSuccessful()) {
            // The full number with its plus sign and the verified flag are set before
            // performClick, so the button's click handler runs with both already in place.
            callbacks.verificationFragment.enteredMobile = callbacks.verificationFragment.countryCodePicker.getFullNumberWithPlus();
            callbacks.verificationFragment.mobileVerified = true;
            callbacks.verificationFragment.signUpButton.performClick();
        } else {
            Toast.makeText(callbacks.verificationFragment.activity, CommonMethods.getLocalizedString(callbacks.verificationFragment.activity, R.string.app_text_error_number_verification),
                    Toast.LENGTH_LONG).show();
        }
    }
}
