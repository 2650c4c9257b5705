package com.jaldeza.woocommercegenericapp;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Sets up the seller admin web view and posts its data.
 */
class SellerAdminWebLoadListener implements l.j{
    final SellerAdminActivity activity;
    SellerAdminWebLoadListener(SellerAdminActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void a(l dialog, c_2 action) {
        WebSettings sellerAdminWebSettings = activity.webView.getSettings();
        // The admin pages need JavaScript and DOM storage turned on before the URL is loaded.
        sellerAdminWebSettings.setJavaScriptEnabled(true);
        sellerAdminWebSettings.setDomStorageEnabled(true);

        activity.webView.setWebChromeClient(new WebChromeClient());
        activity.webView.setWebViewClient(activity.new SellerAdminWebViewClient());
        // The body is sent as a POST using the platform's default charset.
        activity.webView.postUrl(activity.url, activity.postData.getBytes());
    }
}
