package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import android.widget.AdapterView;

class SplashSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

    final SplashScreenActivity activity;

    SplashSpinnerSelectedListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // fontSelected works as a skip-once flag: when it is set, this call leaves the font alone
        // and only clears the flag. Spinners also call this method for their initial selection, so
        // without the skip, each restart could trigger another.
        if (!activity.fontSelected) {
            AppPreferences.setFontType(activity.appContext, activity.fontFormats.get(position).getFontType());
            // Calling finish and then starting the same intent recreates the screen.
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
        activity.fontSelected = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
