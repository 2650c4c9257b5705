/*
 * Completes the Firebase credential sign-in started by PhoneAuthCallbacks.onVerificationCompleted,
 * reaching the LoginFragment through that callbacks object.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PhoneVerificationListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {
    final com.jaldeza.woocommercegenericapp.fragments.PhoneAuthCallbacks callbacks;

    PhoneVerificationListener(com.jaldeza.woocommercegenericapp.fragments.PhoneAuthCallbacks phoneAuthCallbacks) {
        this.callbacks = phoneAuthCallbacks;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
        if (task.isSuccessful()) {
            // Only a successful Firebase sign-in goes on to loginWithPhoneNumber; a failed task
            // shows the same number-verification error that a verification failure shows.
            callbacks.fragment.loginWithPhoneNumber();
        } else {
            Toast.makeText(callbacks.fragment.activity, CommonMethods.getLocalizedString(callbacks.fragment.activity, R.string.app_text_error_number_verification),
                    Toast.LENGTH_LONG).show();
        }
    }
}
