package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;

/**
 * A first use (no mobile number captured yet) opens the capture screen; otherwise the language and
 * currency choices are cleared before the inline store URL field.
 */
class SplashStartClickListener implements View.OnClickListener{
    final SplashScreenActivity activity;
    SplashStartClickListener(SplashScreenActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

            if (AppPreferences.getLastViewYourStoreMobileNumber(activity.appContext).isEmpty()) {
                Intent intent = new Intent(activity, ViewYourStoreActivity.class);
                // Request code 1021 has to match the value the splash screen checks when the
                // picker returns.
                activity.startActivityForResult(intent, 1021);
            } else {
                AppPreferences.setLanguageCode(activity.appContext, "");
                AppPreferences.setCurrencyId(activity.appContext, "");
                activity.showStoreUrlField();
            }

    }
}
