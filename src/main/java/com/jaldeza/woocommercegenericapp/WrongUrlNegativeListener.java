package com.jaldeza.woocommercegenericapp;

import lib.ui.dialogs.AlertDialogHelper;
import lib.ui.dialogs.PaymentError;

/**
 * Negative button of the wrong URL dialog; it does nothing besides closing the dialog.
 */
class WrongUrlNegativeListener implements AlertDialogHelper.PaymentResultListener {

    final SplashScreenActivity activity;

    WrongUrlNegativeListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentResult(AlertDialogHelper instance, PaymentError error) {
    }
}
