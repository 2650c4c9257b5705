/*
 * Marks the black theme as the chosen swatch on the splash screen's theme picker and stores that
 * choice. A click moves the check icon onto the black button and clears the other buttons. It then
 * saves AppConstants.themeBlack through AppPreferences and lets the activity refresh its buttons.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.vipspar.androidapp.R;

class BlackThemeClickListener  implements View.OnClickListener {
    final SplashScreenActivity activity;

    BlackThemeClickListener(SplashScreenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.blackThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
        // Padding of 10 gives the check icon more room on the selected button; the unselected
        // buttons get 30.
        activity.blackThemeButton.setPadding(10, 10, 10, 10);

        activity.greenThemeButton.setImageResource(0);
        activity.greenThemeButton.setPadding(30, 30, 30, 30);

        activity.orangeThemeButton.setImageResource(0);
        activity.orangeThemeButton.setPadding(30, 30, 30, 30);

        activity.defaultThemeButton.setImageResource(0);
        activity.defaultThemeButton.setPadding(30, 30, 30, 30);

        activity.customThemeButton.setImageResource(R.drawable.ic_add_white_18dp);
        activity.customThemeButton.setPadding(30, 30, 30, 30);

        AppPreferences.setThemeColor(activity.appContext, AppConstants.themeBlack);
        activity.updateButtonStates();
    }
}
