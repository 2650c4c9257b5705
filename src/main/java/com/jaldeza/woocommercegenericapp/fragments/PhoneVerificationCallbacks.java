/*
 * Firebase phone-verification callbacks for SignUpFragment, and each callback first hides the
 * fragment's progress indicator. Automatic verification signs in with the received credential
 * through the fragment's firebaseAuth, and PhoneNumberConfirmListener handles the result. Failure
 * shows the localized verification error. A sent code has its verification id stored on the
 * fragment, and then the code dialog opens.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    final SignUpFragment verificationFragment;

    PhoneVerificationCallbacks(SignUpFragment signUpFragment) {
        this.verificationFragment = signUpFragment;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        this.verificationFragment.hideProgress();
        this.verificationFragment.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new PhoneNumberConfirmListener(this));

    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        this.verificationFragment.hideProgress();
        Toast.makeText(verificationFragment.activity, CommonMethods.getLocalizedString(verificationFragment.activity, R.string.app_text_error_number_verification), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken resendToken) {
        super.onCodeSent(verificationId, resendToken);
        // Stored before showOtpDialog runs, so the fragment already holds the id when the dialog
        // appears.
        this.verificationFragment.verificationId = verificationId;
        this.verificationFragment.hideProgress();
        this.verificationFragment.showOtpDialog();
    }
}
