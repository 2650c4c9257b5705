/*
 * Dialog button listener for LoginFragment whose click does nothing itself. AlertDialog closes
 * itself after a button's listener returns.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoginFragment authFragment;

    DismissDialogListener(LoginFragment fragment) {
        this.authFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
