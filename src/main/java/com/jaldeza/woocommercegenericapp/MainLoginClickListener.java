package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

/**
 * Opens the login/signup screen on click, but only while the global app reports the user as not
 * logged in; otherwise the click does nothing.
 */
class MainLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.globalApp.isLoggedIn()) {
            Intent intent = new Intent(activity.appContext, LoginSignupActivity.class);
            activity.startActivity(intent);
        }
    }
}
