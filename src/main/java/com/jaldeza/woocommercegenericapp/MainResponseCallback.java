package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Reply of the home-page request: a reply is rendered; a failed request ends the loading and shows
 * the empty home page.
 */
class MainResponseCallback implements NetworkManager.VolleyCallback {

    final MainActivity activity;

    MainResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.processHomeResponse(result);
    }

    @Override
    public void onError(VolleyError error) {
        activity.mProgressBar.setVisibility(View.GONE);
        activity.linearLayoutEmptyHomePage.setVisibility(View.VISIBLE);
    }
}
