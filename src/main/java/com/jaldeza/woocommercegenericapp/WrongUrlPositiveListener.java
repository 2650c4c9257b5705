package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.net.Uri;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

import lib.ui.dialogs.AlertDialogHelper;
import lib.ui.dialogs.PaymentError;

/**
 * Positive button of the wrong URL dialog; it opens the store URL from AppConstants in a browser.
 */
class WrongUrlPositiveListener implements AlertDialogHelper.PaymentResultListener {
    final SplashScreenActivity activity;

    WrongUrlPositiveListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentResult(AlertDialogHelper instance, PaymentError error) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.storeUrl));
        activity.startActivity(browserIntent);
    }
}
