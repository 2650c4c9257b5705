/*
 * When the dialog button is pressed, sets up the seller admin web view and loads the admin page by
 * POST. JavaScript and DOM storage are enabled and both clients are attached. Only then is the
 * activity's URL posted with its post data.
 */
package com.jaldeza.woocommercegenericapp;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SellerAdminWebLoadListener implements MaterialDialog.SingleButtonCallback{
    final SellerAdminActivity activity;
    SellerAdminWebLoadListener(SellerAdminActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        WebSettings sellerAdminWebSettings = activity.webView.getSettings();
        sellerAdminWebSettings.setJavaScriptEnabled(true);
        sellerAdminWebSettings.setDomStorageEnabled(true);

        activity.webView.setWebChromeClient(new WebChromeClient());
        activity.webView.setWebViewClient(activity.new SellerAdminWebViewClient());
        // postUrl sends the bytes as a form-encoded body; getBytes uses the platform's default
        // charset.
        activity.webView.postUrl(activity.url, activity.postData.getBytes());
    }
}
