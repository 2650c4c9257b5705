/*
 * Selects the custom theme on the splash screen picker. It puts the check icon on the custom
 * button, clears the icons from the four preset buttons and opens the header color picker. It then
 * stores AppConstants.themeCustom before asking the activity to refresh its buttons.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.vipspar.androidapp.R;

class CustomThemeClickListener implements View.OnClickListener {
    final SplashScreenActivity activity;

    CustomThemeClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike the preset listeners, this one swaps the custom button's add icon for the check
        // icon and gives it the tighter padding of 10.
        activity.customThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
        activity.customThemeButton.setPadding(10, 10, 10, 10);

        activity.blackThemeButton.setImageResource(0);
        activity.blackThemeButton.setPadding(30, 30, 30, 30);

        activity.greenThemeButton.setImageResource(0);
        activity.greenThemeButton.setPadding(30, 30, 30, 30);

        activity.orangeThemeButton.setImageResource(0);
        activity.orangeThemeButton.setPadding(30, 30, 30, 30);

        activity.defaultThemeButton.setImageResource(0);
        activity.defaultThemeButton.setPadding(30, 30, 30, 30);

        activity.showHeaderColorPicker();

        AppPreferences.setThemeColor(activity.appContext, AppConstants.themeCustom);
        activity.updateButtonStates();
    }
}
