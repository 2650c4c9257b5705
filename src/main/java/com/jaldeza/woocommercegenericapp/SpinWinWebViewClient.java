package com.jaldeza.woocommercegenericapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;

/**
 * Spin and win page: records when the wheel was shown and when it was used (the page moves on after a
 * spin), the times MainActivity checks against the store's display intervals.
 */
class SpinWinWebViewClient extends WebViewClient {

    final MainActivity activity;
    private boolean shown;

    SpinWinWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!shown) {
            shown = true;
            AppPreferences.setSpinWinDisplayTime(activity.appContext, String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppPreferences.setSpinWinUsedTime(activity.appContext, String.valueOf(System.currentTimeMillis()));
        return false;
    }
}
