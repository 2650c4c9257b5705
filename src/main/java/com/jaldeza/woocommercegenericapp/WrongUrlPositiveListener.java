package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.net.Uri;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

/**
 * Positive button of the wrong URL dialog; it opens the mobile app module page (AppConstants.appBuilderUrl) in a browser.
 */
class WrongUrlPositiveListener implements MaterialDialog.SingleButtonCallback {
    final SplashScreenActivity activity;

    WrongUrlPositiveListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog instance, DialogAction error) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.appBuilderUrl));
        activity.startActivity(browserIntent);
    }
}
