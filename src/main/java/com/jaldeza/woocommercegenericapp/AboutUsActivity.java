/*
 * Loads a web page into a WebView by posting form data to a link taken from the launching intent,
 * with the page name used as the action bar title step. onCreate reads the page name and link from
 * the extras and sets up the locale, action bar and bottom navigation. If there is no network it
 * opens the no-internet screen and never builds the WebView, so webView stays null. Otherwise the
 * post body depends on whether the page name matches the localized "contact" text.
 * onActivityResult answers a pending file-chooser callback (array form on Lollipop and later,
 * single URI before it) for request code 1, and the two dialog methods share the alertDialog
 * field.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.vipspar.androidapp.R;

public class AboutUsActivity extends Activity {

    WebView webView;
    ProgressBar progressBar;
    LinearLayout parentLayout;
    /**
     * Defaults to an empty string so the equalsIgnoreCase test in onCreate still works when the
     * intent carries no page name.
     */
    String requestType = "";
    /**
     * Empty unless the intent supplies a link; it is posted to as is.
     */
    String url = "";
    Context appContext;
    GlobalClass globalClass;
    MaterialDialog alertDialog;
    /**
     * Pending single-URI chooser callback, used only below Lollipop and cleared once answered.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending multi-URI chooser callback, used on Lollipop and later and cleared once answered.
     */
    ValueCallback<Uri[]> fileCallbackArray;
    /**
     * String form of a capture URI, used as the result when the chooser returns no intent.
     */
    private String cameraUri;

    /**
     * Dismisses the showing dialog so it is detached from the window before a new one replaces it.
     */
    public void hideLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void showLoadingDialog() {
        // Any dialog already showing is dismissed first so only one loading dialog is visible.
        hideLoadingDialog();
        MaterialDialog.Builder alertDialogBuilder = new MaterialDialog.Builder(this);
        // The stored font path has its "fonts/" prefix removed, and the same name is passed for
        // both typefaces the builder takes.
        alertDialogBuilder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
        alertDialogBuilder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_wait));
        alertDialogBuilder.content(CommonMethods.getLocalizedString(appContext, R.string.app_text_loading));
        // True with a maximum of 0 gives an indeterminate spinner rather than a progress bar.
        alertDialogBuilder.progress(true, 0);
        alertDialog = alertDialogBuilder.build();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Stays null unless an OK result yields a URI, and a null value tells the WebView that no
        // file was chosen.
        Uri[] results = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (resultCode == Activity.RESULT_OK) {

                // Request code 1 is the file-chooser request; for any other code on an OK result,
                // results stays null and the callback still receives null below.
                if (requestCode == 1) {
                    // Returning here skips the callback block, which has nothing to answer anyway.
                    if (null == fileCallbackArray) {
                        return;
                    }
                    // A null intent means the picker returned nothing, so the stored camera URI is
                    // used if one exists.
                    if (intent == null) {
                        if (cameraUri != null) {
                            results = new Uri[]{Uri.parse(cameraUri)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                }
            }
            // Only a pending array callback is answered; it is cleared afterwards so each chooser
            // request is answered exactly once.
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(results);
                fileCallbackArray = null;
            }
        } else {
            // Below Lollipop, a URI is passed only for RESULT_OK with an intent; a cancel or an
            // empty result sends null, and the callback is cleared either way.
            if (requestCode == 1) {
                if (fileCallback == null)
                    return;

                Uri result = null;
                if (intent != null && resultCode == RESULT_OK)
                    result = intent.getData();

                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_about_us);
        //get the application context
        appContext = getApplicationContext();
        // The cast requires the application object to be a GlobalClass; any other application
        // class throws ClassCastException here.
        globalClass = (GlobalClass) appContext;
        ActionBar actionBar = getActionBar();
        CommonMethods.setActionBarColor(appContext, actionBar);
        //get the page name and link from the intent
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(AppConstants.extraWebViewPageName)) {
                requestType = bundle.getString(AppConstants.extraWebViewPageName);
            }
            if (bundle.containsKey(AppConstants.extraWebViewPageLink)) {
                url = bundle.getString(AppConstants.extraWebViewPageLink);
            }
        }

        //set up bottom navigation view
        ViewGroup navLayout = (ViewGroup) findViewById(R.id.bottom_navigation_view_about_us_activity);
        CommonMethods.setupBottomNavigation(AboutUsActivity.this, navLayout, "Others");

        //add padding to parent layout
        CommonMethods.addBottomPaddingToViews(AboutUsActivity.this, R.id.bottom_navigation_view_about_us_activity,
                new int[]{R.id.linearLayoutParentView});

        // Offline, only the no-internet screen is opened, and no views are looked up and no
        // request is made.
        if (!CommonMethods.isNetworkConnected(appContext)) {
            CommonMethods.openNoInternet(this);
        } else {
            parentLayout = (LinearLayout) findViewById(R.id.linearLayoutParentView);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            webView = (WebView) findViewById(R.id.webViewMakePayment);
            CookieManager.getInstance().setAcceptCookie(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.requestFocusFromTouch();
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setAllowFileAccess(true);
            // File access stays on, while pages loaded from file URLs may not read other files or
            // other origins.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.setWebChromeClient(new AboutUsWebChromeClient(this));
            String postData;
            //create the post data for the request
            if (requestType.equalsIgnoreCase(CommonMethods.getLocalizedString(appContext, R.string.app_text_contact))) {
                postData = "&request_type=kb_contact_us&email=" + CommonMethods.getCustomerEmail(appContext);
            } else {
                postData = "&request_type=kb_mobile_app";
            }
            CommonMethods.setupActionBarSteps(actionBar, AboutUsActivity.this, requestType, "");
            // getBytes() encodes with the platform default charset, and postUrl sends the bytes as
            // the POST body.
            webView.postUrl(url, postData.getBytes());
            webView.setWebViewClient(new AboutUsWebViewClient(AboutUsActivity.this));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
