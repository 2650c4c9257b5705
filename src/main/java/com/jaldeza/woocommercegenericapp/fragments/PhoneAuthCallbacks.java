package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PhoneAuthCallbacks extends com.google.firebase.auth.t.b_2 {
    final LoginFragment fragment;

    PhoneAuthCallbacks(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void a(com.google.firebase.auth.s phoneAuthCredential) {
        fragment.hideProgress();
        fragment.firebaseAuth.a(phoneAuthCredential).a(new PhoneVerificationListener(this));
    }

    @Override
    public void a(com.google.firebase.b_2 firebaseException) {
        fragment.hideProgress();
        Toast.makeText(LoginFragment.activity, CommonMethods.getLocalizedString(LoginFragment.activity, R.string.app_text_error_number_verification), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void a(String verificationId, com.google.firebase.auth.t.a_2 forceResendingToken) {
        // verificationId is stored before showOtpDialog runs, so the dialog can rely on it being
        // set.
        super.a(verificationId, forceResendingToken);
        fragment.hideProgress();
        fragment.verificationId = verificationId;
        fragment.showOtpDialog();
    }
}
