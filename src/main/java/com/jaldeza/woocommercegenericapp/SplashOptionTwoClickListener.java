/*
 * Selects the orange theme on the splash screen. The orange button gets a check mark and the
 * smaller padding that marks a selected swatch. The other theme buttons lose their image, and the
 * custom button keeps its add icon. The choice is saved to preferences before the button states
 * refresh.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.vipspar.androidapp.R;

class SplashOptionTwoClickListener implements View.OnClickListener{
    final SplashScreenActivity activity;
    SplashOptionTwoClickListener(SplashScreenActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.orangeThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
        // Padding is in pixels: 10 on each side for the selected swatch and 30 for unselected
        // ones.
        activity.orangeThemeButton.setPadding(10, 10, 10, 10);
        // Resource id 0 clears the button's image.
        activity.greenThemeButton.setImageResource(0);
        activity.greenThemeButton.setPadding(30, 30, 30, 30);
        activity.defaultThemeButton.setImageResource(0);
        activity.defaultThemeButton.setPadding(30, 30, 30, 30);
        activity.blackThemeButton.setImageResource(0);
        activity.blackThemeButton.setPadding(30, 30, 30, 30);
        activity.customThemeButton.setImageResource(R.drawable.ic_add_white_18dp);
        activity.customThemeButton.setPadding(30, 30, 30, 30);
        AppPreferences.setThemeColor(activity.appContext, AppConstants.themeOrange);
        activity.updateButtonStates();
    }
}
