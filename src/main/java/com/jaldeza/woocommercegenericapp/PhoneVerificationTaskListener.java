package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.vipspar.androidapp.R;

class PhoneVerificationTaskListener implements OnCompleteListener<AuthResult> {

    final SplashPhoneAuthCallbacks outer;

    PhoneVerificationTaskListener(SplashPhoneAuthCallbacks outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            outer.activity.onUserDataCaptured();
        } else {
            // This failure gives the same message as onVerificationFailed in the callbacks.
            outer.activity.hideLoadingViews();
            Toast.makeText(outer.activity.appContext, getLocalizedString(outer.activity.appContext, R.string.app_text_error_number_verification), Toast.LENGTH_LONG).show();
        }
    }
}
