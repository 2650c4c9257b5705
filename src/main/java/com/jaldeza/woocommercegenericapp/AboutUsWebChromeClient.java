package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * File chooser of the web page (e.g. an attachment on the contact form): the picked file comes back
 * through the activity's result for request 1.
 */
class AboutUsWebChromeClient extends WebChromeClient {

    final AboutUsActivity activity;

    AboutUsWebChromeClient(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still open is answered empty before the new one replaces it.
        if (activity.fileCallbackArray != null) {
            activity.fileCallbackArray.onReceiveValue(null);
        }
        activity.fileCallbackArray = filePathCallback;
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(contentIntent, null), 1);
        return true;
    }
}
