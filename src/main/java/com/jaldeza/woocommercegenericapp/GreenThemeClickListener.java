/*
 * Selects the green theme on the splash screen picker. Only the green button keeps the check icon,
 * the other presets are cleared, and the custom button shows its add icon. AppConstants.themeGreen
 * is saved before the activity refreshes its buttons.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.vipspar.androidapp.R;

class GreenThemeClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;

    GreenThemeClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.greenThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
        activity.greenThemeButton.setPadding(10, 10, 10, 10);

        activity.orangeThemeButton.setImageResource(0);
        activity.orangeThemeButton.setPadding(30, 30, 30, 30);

        activity.defaultThemeButton.setImageResource(0);
        activity.defaultThemeButton.setPadding(30, 30, 30, 30);

        activity.blackThemeButton.setImageResource(0);
        activity.blackThemeButton.setPadding(30, 30, 30, 30);

        activity.customThemeButton.setImageResource(R.drawable.ic_add_white_18dp);
        activity.customThemeButton.setPadding(30, 30, 30, 30);

        // The preference is written before updateButtonStates runs, the same order every theme
        // listener here uses.
        AppPreferences.setThemeColor(activity.appContext, AppConstants.themeGreen);
        activity.updateButtonStates();
    }
}
