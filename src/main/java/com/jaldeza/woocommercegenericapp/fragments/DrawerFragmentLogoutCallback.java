/*
 * Runs when the sign-out call completes. It clears the stored login state and the app's customer
 * fields, shows a toast and ends by restarting the activity through
 * DrawerFragment.restartActivity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * After Google sign-out, clears the login flags, the customer name, the social-login e-mail and the
 * logged-in flag, then restarts the activity.
 */
class DrawerFragmentLogoutCallback implements ResultCallback<Status> {
    final DrawerFragment fragment;

    DrawerFragmentLogoutCallback(DrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onResult(Status status) {
        // The status is not inspected, so the local logout happens whatever the sign-out result
        // was.
        AppPreferences.setIsLogin(fragment.context, false);
        AppPreferences.setIsLoginGoogle(fragment.context, false);
        fragment.app.setCustomerName("");
        fragment.app.setSocialEmail("");
        fragment.app.setGoogleLogin(false);
       fragment.app.setLoggedIn(false);
        Toast.makeText(fragment.context, CommonMethods.getLocalizedString(fragment.context, R.string.app_text_msg_logout), Toast.LENGTH_SHORT).show();
        // The restart comes last, so every flag above is already cleared when the activity starts
        // again.
        fragment.restartActivity();
    }
}
