/*
 * Cancel handler for the feedback dialog: it only dismisses the dialog, with no validation or
 * sending, whereas MainApplyListener checks the form and mails it.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel button of the feedback dialog.
 */
class MainDismissListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
