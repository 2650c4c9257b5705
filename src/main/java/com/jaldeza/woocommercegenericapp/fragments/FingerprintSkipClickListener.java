package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;

/**
 * "Skip and continue" of the fingerprint offer after sign-up: stops listening and goes on.
 */
class FingerprintSkipClickListener implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;

    FingerprintSkipClickListener(SignUpFragment signUpFragment) {
        fragment = signUpFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.fingerprintManager.stopAuth();
        fragment.goToSuccessActivity();
    }
}
