/*
 * Dialog button listener that sets SignUpFragment's mobileVerified flag to false, so the number
 * counts as unverified after this button is pressed.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;

class ResetVerifyingListener implements DialogInterface.OnClickListener {
    final SignUpFragment verificationFragment;

    ResetVerifyingListener(SignUpFragment signUpFragment) {
        this.verificationFragment = signUpFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.verificationFragment.mobileVerified = false;
    }
}
