package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.widget.Toast;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks;
import com.vipspar.androidapp.R;

class SplashPhoneAuthCallbacks extends OnVerificationStateChangedCallbacks {

    final SplashScreenActivity activity;

    SplashPhoneAuthCallbacks(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        // The listener receives this object rather than the activity and reaches the activity
        // through its field.
        activity.firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(new PhoneVerificationTaskListener(this));
    }

    @Override
    public void onVerificationFailed(FirebaseException e) {
        activity.hideLoadingViews();
        // This is the same message shown when sign-in with a credential fails.
        Toast.makeText(activity.appContext, getLocalizedString(activity.appContext, R.string.app_text_error_number_verification), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);
        // The verification id from Firebase is kept in verificationId for building the credential from
        // the code the user types.
        activity.verificationId = verificationId;
        // The id is stored before showOtpSent, so it is already in place when the code entry
        // appears.
        activity.showOtpSent();
    }
}
