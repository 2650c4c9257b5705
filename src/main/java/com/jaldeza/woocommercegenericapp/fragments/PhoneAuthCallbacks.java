/*
 * Receives Firebase phone-number verification events for LoginFragment and hides its progress
 * dialog first in every case. Instant completion signs in with the credential and lets
 * PhoneVerificationListener finish the login. A sent code stores the verification id on the
 * fragment and opens the OTP dialog, and a failure shows a long toast.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PhoneAuthCallbacks extends com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    final LoginFragment fragment;

    PhoneAuthCallbacks(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onVerificationCompleted(com.google.firebase.auth.PhoneAuthCredential phoneAuthCredential) {
        fragment.hideProgressDialog();
        fragment.firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new PhoneVerificationListener(this));
    }

    @Override
    public void onVerificationFailed(com.google.firebase.FirebaseException firebaseException) {
        fragment.hideProgressDialog();
        Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_error_number_verification), Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onCodeSent(String verificationId, com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);

        fragment.hideProgressDialog();
        // Stored before showOtpDialog so the id is already on the fragment when the dialog opens.
        fragment.verificationId = verificationId;
        fragment.showOtpDialog();
    }
}
