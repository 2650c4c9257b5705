package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Checks the store URL the user entered; value is that URL and is passed through to both outcomes.
 */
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
        progressBar.setVisibility(View.INVISIBLE);

        activity.hideKeyboard();
        activity.showWrongUrlDialog();

        // On a failed request the app settings are reset for the URL, with "no" and false as the
        // flags.
        activity.resetDefaultAppSettings(value, "no", false);
    }

    @Override
    public void onSuccess(String string) {
        activity.checkUrlResponse(string, progressBar, value);
    }
}
