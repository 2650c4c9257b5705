/*
 * Dialog button listener that stops the fingerprint helper's authentication on API 16 and above.
 * It clears the fragment's verificationPending flag on every version.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;
import android.os.Build;

class LoginFragmentDialogListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;

    LoginFragmentDialogListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.fingerprintHelper.stopAuth();
        }
        fragment.verificationPending = false;
    }
}
