package com.jaldeza.woocommercegenericapp;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Send button of the feedback dialog: a filled-in form is mailed to the support address.
 */
class MainApplyListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    MainApplyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (activity.validateForms(dialog.getCustomView())) {
            activity.sendFeedbackEmail();
        }
    }
}
