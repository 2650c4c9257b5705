/*
 * Starts the splash flow with the app's built-in store. Language and currency choices are cleared
 * and the base URL is saved as the store to view. That URL is then validated while the splash
 * progress bar shows. Every branch, including the catch, ends in the same save and validation.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;

class SplashContinueClickListener implements View.OnClickListener{
    final SplashScreenActivity activity;
    SplashContinueClickListener(SplashScreenActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AppPreferences.setLanguageCode(activity.appContext, "");
        AppPreferences.setCurrencyId(activity.appContext, "");
        try {
            if (activity.firstLaunch) {
                AppPreferences.setViewStoreURL(activity.appContext, AppConstants.baseUrl);
                activity.validateSiteUrl(AppConstants.baseUrl, activity.splashProgressBar);
            } else {
                if (!AppPreferences.getIsFilledDemoAppUserForm(activity.getApplicationContext())) {
                    AppPreferences.setViewStoreURL(activity.appContext, AppConstants.baseUrl);
                    activity.validateSiteUrl(AppConstants.baseUrl, activity.splashProgressBar);
                } else {
                    AppPreferences.setViewStoreURL(activity.appContext, AppConstants.baseUrl);
                    activity.validateSiteUrl(AppConstants.baseUrl, activity.splashProgressBar);
                }
            }
        } catch (Exception ex) {
            // An exception from the checks above still leads to the same save and validation.
            AppPreferences.setViewStoreURL(activity.appContext, AppConstants.baseUrl);
            activity.validateSiteUrl(AppConstants.baseUrl, activity.splashProgressBar);
        }

    }
}
