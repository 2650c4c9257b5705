/*
 * Dialog button listener that passes the typed code, trimmed of surrounding whitespace, to
 * LoginFragment.verifyOtpCode.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final LoginFragment authFragment;

    final EditText codeInput;

    DialogConfirmListener(LoginFragment fragment, EditText input) {
        this.authFragment = fragment;
        this.codeInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so it reflects what the user typed into the dialog.
        this.authFragment.verifyOtpCode(this.codeInput.getText().toString().trim());
    }
}
