/*
 * Negative button callback for the wrong URL dialog; its onClick does nothing, so any closing is
 * left to the dialog itself.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class WrongUrlNegativeListener implements MaterialDialog.SingleButtonCallback {

    final SplashScreenActivity activity;

    WrongUrlNegativeListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog instance, DialogAction error) {
    }
}
