/*
 * Opens the store's seller pages in a web view once the user agrees in a dialog. Yes runs
 * SellerAdminWebLoadListener and No runs SellerAdminDoneListener. Neither can be skipped, because
 * the dialog cannot be cancelled. The page URL and the POST body are built in onCreate and kept in
 * the screen's fields. The inner client shows the progress bar while a page loads. When a link
 * leads to the redirect path, it stops that load and asks whether to leave. Without a network the
 * no-internet screen opens instead and no dialog shows.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Seller dashboard: the store's seller pages in a web view, for the signed-in customer (sent as
 * "email" in the POST). A dialog asks before the pages open; when the store sends the seller back
 * through its redirect path, a dialog offers to leave for the main screen.
 */
public class SellerAdminActivity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;
    /**
     * Empty until onCreate builds it: the store URL loses one trailing slash, then the seller path
     * and the app version are appended.
     */
    String url = "";
    /**
     * Form body "email=" followed by the signed-in customer's e-mail; when nobody is signed in the
     * e-mail part is empty.
     */
    String postData = "";
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_seller_admin);
        appContext = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_seller_admin);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CommonMethods.getLocalizedString(appContext, R.string.app_text_seller_dashboard));
        CommonMethods.setBackgroundColorByTheme(appContext, toolbar);
        CommonMethods.setToolbarFonts(toolbar, appContext);

        webView = (WebView) findViewById(R.id.webViewSellerAdmin);
        progressBar = (ProgressBar) findViewById(R.id.progressBarSellerAdmin);
        // sellerUrl starts with its own "/" after the store URL.
        url = AppPreferences.getViewStoreURL(appContext).replaceAll("/$", "") + AppConstants.sellerUrl + AppConstants.appVersion;
        postData = "email=" + CommonMethods.getCustomerEmail(appContext);

        // Offline, only the no-internet screen opens, and nothing from this start loads the seller
        // pages.
        if (!CommonMethods.isNetworkConnected(appContext)) {
            CommonMethods.openNoInternet(this);
        } else {
            // cancelable(false) means back or an outside tap cannot dismiss the dialog, so the
            // user has to pick one of its two buttons.
            new MaterialDialog.Builder(this)
                    .title(CommonMethods.getLocalizedString(appContext, R.string.app_text_seller_dashboard))
                    .content(CommonMethods.getLocalizedString(appContext, R.string.app_text_seller_dashboard_open))
                    .positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_yes))
                    .negativeText(CommonMethods.getLocalizedString(appContext, R.string.app_text_no))
                    .onPositive(new SellerAdminWebLoadListener(this))
                    .onNegative(new SellerAdminDoneListener(this))
                    .cancelable(false)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just closes this screen; other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows loading progress and catches the store's way back to the app.
     */
    class SellerAdminWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown again for every page the web view starts, including pages reached through
            // links.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hidden when a page finishes, so it is only visible while a load is running.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL that contains the redirect path matches, whatever comes before or after it,
            // so a link with a query string after the path counts too.
            if (url.contains(AppConstants.sellerRedirectPath)) {
                new MaterialDialog.Builder(SellerAdminActivity.this)
                        .content(CommonMethods.getLocalizedString(appContext, R.string.app_text_seller_dashboard_leave))
                        .positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_yes))
                        .negativeText(CommonMethods.getLocalizedString(appContext, R.string.app_text_no))
                        .onPositive(new SellerAdminDoneListener(SellerAdminActivity.this))
                        .onNegative(new SellerAdminNoOpCallback(SellerAdminActivity.this))
                        .show();
                // Returning true stops the web view from loading the redirect page; it stays on
                // the current page while the dialog asks.
                return true;
            }
            // Every other link loads inside the web view as usual.
            return false;
        }
    }
}
