/*
 * Handles the site URL check on the splash screen: success hands the reply, the progress bar and
 * the entered value to handleSiteConfig.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ValidateUrlCallback implements NetworkManager.VolleyCallback {
    final SplashScreenActivity activity;
    final ProgressBar progressBar;
    final String value;

    ValidateUrlCallback(SplashScreenActivity activity, ProgressBar progressBar, String value) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.value = value;
    }

    @Override
    public void onError(VolleyError error) {
        // Failure hides the given progress bar and the keyboard, then shows the wrong URL dialog
        // before reporting.
        progressBar.setVisibility(View.INVISIBLE);

        activity.hideKeyboard();
        activity.showWrongUrlDialog();

        // A failed request reports the URL to the tracker with status "no".
        activity.saveDemoUserData(value, "no", false);
    }

    @Override
    public void onSuccess(String string) {
        activity.handleSiteConfig(string, progressBar, value);
    }
}
