/*
 * Carries the value and progressBar given when the language texts request was made, so the reply
 * can be handled with them later.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Loads language texts; value and progressBar are passed on to handleLanguageData.
 */
class LanguageTextsCallback implements NetworkManager.VolleyCallback {
    final SplashScreenActivity activity;
    final String value;
    final ProgressBar progressBar;

    LanguageTextsCallback(SplashScreenActivity activity, String value, ProgressBar progressBar) {
        this.activity = activity;
        this.value = value;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(VolleyError error) {
        // On failure the activity's own splashProgressBar is hidden, not the progressBar field,
        // and handleLanguageData is never called.
        activity.splashProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(String string) {
        activity.handleLanguageData(string, value, progressBar);
    }
}
