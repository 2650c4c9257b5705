package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Verify button of the sign-up code dialog: signs in with the typed code.
 */
class OtpVerifyClickListener implements DialogInterface.OnClickListener {
    final SignUpFragment fragment;
    final EditText codeInput;

    OtpVerifyClickListener(SignUpFragment signUpFragment, EditText editText) {
        fragment = signUpFragment;
        codeInput = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.signInWithOtp(codeInput.getText().toString().trim());
    }
}
