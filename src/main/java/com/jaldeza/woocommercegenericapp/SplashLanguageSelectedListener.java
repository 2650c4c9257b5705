package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.AdapterView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;

class SplashLanguageSelectedListener implements AdapterView.OnItemSelectedListener {

    final SplashScreenActivity activity;

    SplashLanguageSelectedListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes languageFlags directly, so the adapter must list languages
        // in the same order.
        AppPreferences.setLanguageCode(activity.appContext, activity.languageFlags.get(position).getLanguageIsoCode());
    }

    /**
     * With no selection, the previously stored code is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
