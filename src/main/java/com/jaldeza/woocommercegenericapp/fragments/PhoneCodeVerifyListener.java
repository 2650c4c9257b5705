package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Completion listener for a Firebase sign-in task. On success, login continues through
 * LoginFragment.loginWithPhoneNumber.
 */
class PhoneCodeVerifyListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> {
    final LoginFragment authFragment;

    PhoneCodeVerifyListener(LoginFragment fragment) {
        this.authFragment = fragment;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.auth.AuthResult> task) {
        if (task.isSuccessful()) {
            this.authFragment.loginWithPhoneNumber();
            // The early return means the error toast appears only for failed tasks, using the
            // fragment's activity as its context.
            return;
        }
        Toast.makeText(authFragment.activity, CommonMethods.getLocalizedString(authFragment.activity, R.string.app_text_error_number_verification), Toast.LENGTH_LONG).show();
    }
}
