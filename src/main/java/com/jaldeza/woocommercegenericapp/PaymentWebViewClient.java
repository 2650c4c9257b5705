/*
 * Watches navigation on the payment WebView of a MakePaymentActivity and ties that activity's
 * loading dialog to page starts and finishes.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class PaymentWebViewClient extends WebViewClient {
    final MakePaymentActivity paymentActivity;

    PaymentWebViewClient(MakePaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    /**
     * Both markers are matched as substrings anywhere in the URL, and order-received is checked
     * first. For those two cases false is returned, so the WebView still loads the URL itself
     * after the status check starts or the activity begins finishing.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("order-received")) {
            this.paymentActivity.checkCartOrderPlaced();
        } else if (url.contains("cancel_order")) {
            this.paymentActivity.finish();
            Toast.makeText(this.paymentActivity.appContext, CommonMethods.getLocalizedString(this.paymentActivity.appContext, R.string.app_text_process_payment_problem), Toast.LENGTH_SHORT).show();
        } else {
            // Other URLs are loaded into this WebView explicitly, and true is returned for them.
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.paymentActivity.showLoadingDialog();
    }

    public void onPageFinished(WebView view, String url) {
        this.paymentActivity.hideLoadingDialog();
    }
}
