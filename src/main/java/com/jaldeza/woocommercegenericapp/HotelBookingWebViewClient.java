/*
 * Swaps the hotel facilities loading indicator for the web view once a page finishes loading. The
 * base class handler runs first, then the progress view is hidden and facilitiesWebView is shown.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HotelBookingWebViewClient extends WebViewClient {
    final HotelBookingActivity activity;

    HotelBookingWebViewClient(HotelBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        activity.webViewProgress.setVisibility(View.GONE);
        activity.facilitiesWebView.setVisibility(View.VISIBLE);
    }
}
