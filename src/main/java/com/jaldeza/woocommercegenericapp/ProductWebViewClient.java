package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the facilities web view behind its progress frame until the page has finished loading.
 */
class ProductWebViewClient extends WebViewClient {
    final ProductActivity activity;

    ProductWebViewClient(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webViewProgressFrame.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }
}
