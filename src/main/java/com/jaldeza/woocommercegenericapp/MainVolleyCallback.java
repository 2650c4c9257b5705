package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Reply of a texts request made from the drawer's language switch, for the language isoCode.
 */
class MainVolleyCallback implements NetworkManager.VolleyCallback {

    final MainActivity activity;
    final String isoCode;

    MainVolleyCallback(MainActivity activity, String isoCode) {
        this.activity = activity;
        this.isoCode = isoCode;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoadingDialog();
        activity.loadLanguages(result, isoCode);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialog();
    }
}
