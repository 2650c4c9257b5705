package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Result of signing in with a phone credential: success goes to onPhoneVerified, anything else
 * shows a long error toast and nothing more.
 */
class PhoneVerificationListener implements b.e.a.b.d.a_2<com.google.firebase.auth.c_2> {
    final com.jaldeza.woocommercegenericapp.fragments.PhoneAuthCallbacks callbacks;

    PhoneVerificationListener(com.jaldeza.woocommercegenericapp.fragments.PhoneAuthCallbacks phoneAuthCallbacks) {
        this.callbacks = phoneAuthCallbacks;
    }

    @Override
    public void a(b.e.a.b.d.e_2<com.google.firebase.auth.c_2> task) {
        if (task.d()) {
            callbacks.fragment.onPhoneVerified();
        } else {
            Toast.makeText(LoginFragment.activity, CommonMethods.getLocalizedString(LoginFragment.activity, R.string.app_text_error_number_verification),
                    Toast.LENGTH_LONG).show();
        }
    }
}
