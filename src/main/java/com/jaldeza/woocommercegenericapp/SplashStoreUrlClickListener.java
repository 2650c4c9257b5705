package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

class SplashStoreUrlClickListener implements View.OnClickListener {

    final SplashScreenActivity activity;

    SplashStoreUrlClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The language code and currency id are cleared even when the field turns out to be blank.
        AppPreferences.setLanguageCode(activity.appContext, "");
        AppPreferences.setCurrencyId(activity.appContext, "");
        // normalizeUrl receives the trimmed text, but its result is used only in the non-blank
        // branch.
        String url = NetworkManager.normalizeUrl(activity.storeUrlField.getText().toString().trim());
        // Blank is tested before normalising, which turns "" into "https:///".
        if (activity.storeUrlField.getText().toString().trim().isEmpty()) {
            activity.hideKeyboard();
            Toast.makeText(activity.appContext, getLocalizedString(activity.getApplicationContext(), R.string.app_text_please_enter_store_url), Toast.LENGTH_SHORT).show();
        } else {
            // The language code is reset again here, and only this branch clears the currency
            // code.
            AppPreferences.setCurrencyCode(activity.appContext, "");
            AppPreferences.setLanguageCode(activity.appContext, "");
            AppPreferences.setLastViewYourStoreURL(activity.appContext, url);
            AppPreferences.setViewStoreURL(activity.appContext, url);
            activity.validateSiteUrl(url, activity.storeUrlProgressBar);
        }
    }
}
