/*
 * Dialog button listener for the login fragment whose click does nothing, so pressing the button
 * just lets the dialog close as usual.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;

class LoginFragmentCancelListener implements DialogInterface.OnClickListener {
    final LoginFragment fragment;

    LoginFragmentCancelListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
