package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Completion handler for the login phone-code check.
 */
class PhoneCodeVerifyListener implements b.e.a.b.d.a_2<com.google.firebase.auth.c_2> {
    final LoginFragment authFragment;

    PhoneCodeVerifyListener(LoginFragment fragment) {
        this.authFragment = fragment;
    }

    @Override
    public void a(b.e.a.b.d.e_2<com.google.firebase.auth.c_2> task) {
        // On success it proceeds and returns; any other outcome shows the verification-error
        // toast.
        if (task.d()) {
            this.authFragment.onPhoneVerified();
            return;
        }
        Toast.makeText(LoginFragment.activity, CommonMethods.getLocalizedString(LoginFragment.activity, R.string.app_text_error_number_verification), 1).show();
    }
}
