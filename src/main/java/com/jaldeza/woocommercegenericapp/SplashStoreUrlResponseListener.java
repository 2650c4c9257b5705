package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class SplashStoreUrlResponseListener implements NetworkManager.VolleyCallback {

    final SplashScreenActivity activity;
    /**
     * Fixed at construction; a false value makes this listener do nothing.
     */
    final boolean reloadOnResult;
    final String url;

    SplashStoreUrlResponseListener(SplashScreenActivity activity, boolean reloadOnResult, String url) {
        this.activity = activity;
        this.reloadOnResult = reloadOnResult;
        this.url = url;
    }

    @Override
    public void onError(VolleyError error) {
        // Error and success take the same path, so the rerun does not depend on the response.
        if (reloadOnResult) {
            activity.validateSiteUrl(url, activity.storeUrlProgressBar);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (reloadOnResult) {
            activity.validateSiteUrl(url, activity.storeUrlProgressBar);
        }
    }
}
