/*
 * Ties page loading in the about screen's web view to the activity's loading dialog. The dialog is
 * shown when a page starts and hidden when it finishes. Tapped links load in the same web view.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class AboutUsWebViewClient extends WebViewClient{
    final AboutUsActivity activity;
    AboutUsWebViewClient(AboutUsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoadingDialog();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showLoadingDialog();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        activity.requestType.equalsIgnoreCase(CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_contact));
        webView.loadUrl(url);
        // Returning true after the explicit loadUrl tells WebView this class handled the link, so
        // the new page stays in this view.
        return true;
    }
}
