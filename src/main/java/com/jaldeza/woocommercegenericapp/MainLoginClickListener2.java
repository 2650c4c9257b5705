/*
 * Opens the login and sign-up screen when tapped, but only while the user is logged out; taps
 * while already logged in do nothing.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

class MainLoginClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClickListener2(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View view) {
        if (!activity.globalApp.isLoggedIn()) {
            Intent i = new Intent(activity.appContext, LoginSignupActivity.class);
            activity.startActivity(i);
        }
    }

}
