/*
 * Selects the default theme on the splash screen. The default button gets a check mark and the
 * smaller padding that marks a selected swatch. The other theme buttons lose their image, and the
 * custom button keeps its add icon. The choice is saved to preferences before the button states
 * refresh.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.vipspar.androidapp.R;

class SplashOptionOneClickListener implements View.OnClickListener{
    final SplashScreenActivity activity;
    SplashOptionOneClickListener(SplashScreenActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.defaultThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
        // Padding is in pixels: 10 on each side for the selected swatch and 30 for unselected
        // ones.
        activity.defaultThemeButton.setPadding(10, 10, 10, 10);
        // Resource id 0 clears the button's image.
        activity.orangeThemeButton.setImageResource(0);
        activity.orangeThemeButton.setPadding(30, 30, 30, 30);
        activity.greenThemeButton.setImageResource(0);
        activity.greenThemeButton.setPadding(30, 30, 30, 30);
        activity.blackThemeButton.setImageResource(0);
        activity.blackThemeButton.setPadding(30, 30, 30, 30);
        activity.customThemeButton.setImageResource(R.drawable.ic_add_white_18dp);
        activity.customThemeButton.setPadding(30, 30, 30, 30);
        AppPreferences.setThemeColor(activity.appContext, AppConstants.themeDefault);
        activity.updateButtonStates();
    }
}
