/*
 * Runs checkout payment inside a WebView. onCreate posts the shipping, session, email, order
 * message, language, currency and shipping-method values as a form body to the store's payment
 * URL, and PaymentWebViewClient watches navigation from there. When the page reaches an
 * order-received URL, checkCartOrderPlaced asks the store through NetworkManager whether the order
 * exists. handlePaymentResponse reads a JSON reply of that kind and either shows a module error,
 * closes the screen, or marks the order placed and moves on through navigateAfterOrder. One
 * loading dialog is shared by page loads and requests: showLoadingDialog replaces it and
 * hideLoadingDialog dismisses it, while back and the home button both lead to a confirmation
 * dialog instead of leaving.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.vipspar.androidapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class MakePaymentActivity extends Activity {
    Context appContext;
    GlobalClass globalState;
    MaterialDialog loadingDialog;
    WebView paymentWebView;
    ProgressBar progressBar;
    /**
     * Filled from intent extras in onCreate; each one stays empty when its extra is absent.
     */
    String shippingAddressId = "", shippingIds = "", orderMessage = "";
    /**
     * Set once a success reply arrives. From then on showLoadingDialog builds nothing, so no
     * spinner covers the move to the next screen.
     */
    boolean orderPlaced = false;
    LinearLayout parentLayout;

    /**
     * The reply must carry install_module, and also status and message when install_module is
     * empty. A missing key or malformed text throws, and the catch closes the screen and passes
     * the exception to CommonMethods.handleException. The dialog is hidden first, so every outcome
     * leaves it dismissed.
     */
    final void handlePaymentResponse(String response) {
        hideLoadingDialog();
        try {
            JSONObject responseObject = new JSONObject(response);
            String installModule = responseObject.getString("install_module");
            // A non-empty install_module value is a message shown as an error dialog; the screen
            // stays open and status is not read.
            if (!installModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(MakePaymentActivity.this, installModule.toString().trim());
            } else {
                String status = responseObject.getString("status");
                responseObject.getString("message");

                // The comparison ignores case, so "SUCCESS" also matches. orderPlaced is set
                // before navigating so that any later showLoadingDialog call does nothing.
                if (status.equalsIgnoreCase("success")) {
                    this.orderPlaced = true;
                    navigateAfterOrder();
                } else if (status.equalsIgnoreCase("failure")) {
                    // A failure status closes the screen without a message; any other status
                    // closes it and shows the generic error toast.
                    finish();
                    return;
                } else {
                    finish();
                    Toast.makeText(this.appContext, CommonMethods.getLocalizedString(this.appContext, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            finish();
            CommonMethods.handleException(MakePaymentActivity.this, ex);
        }
    }

    /**
     * Shows the loading dialog and sends the session token as session_data to the order-status
     * endpoint; the reply goes to a MakePaymentResponseListener bound to this activity.
     */
    final void checkCartOrderPlaced() {
        String url = AppPreferences.getViewStoreURL(appContext) + AppConstants.endpointCheckOrderStatus + CommonMethods.getDefaultLocale(appContext);
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("session_data", globalState.getAuthToken());

        NetworkModel model = new NetworkModel(getApplicationContext())
                .setActivity(this).setContext(getApplicationContext())
                .setURL(AppConstants.endpointCheckOrderStatus)
                .setMessage("MakePaymentActivity.java - checkCartOrderPlaced - Check whether the order is placed")
                .setHeaderParams(null).setParams(params).setVolleyCallback(new MakePaymentResponseListener(this));
        NetworkManager.getInstance(appContext).sendRequest(model);
    }

    final void navigateAfterOrder() {
        Bundle b;
        Intent nextIntent;
        // The order history screen is chosen unless this is a guest checkout while not logged
        // in.
        if (globalState.isLoggedIn() || !globalState.isGuestCheckout()) {
            CommonMethods.clearUserSession(appContext, globalState, false);
            Toast.makeText(appContext, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_order_placed_email), Toast.LENGTH_SHORT).show();
            nextIntent = new Intent(appContext, OrderHistoryActivity.class);
            b = new Bundle();
        } else {
            CommonMethods.clearUserSession(appContext, globalState, false);
            Toast.makeText(appContext, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_order_placed_email), Toast.LENGTH_SHORT).show();
            nextIntent = new Intent(appContext, MainActivity.class);
            b = new Bundle();
        }
        // Both targets receive orderPlaced=success in their extras, after the session has been
        // cleared and the same toast shown in either branch.
        b.putString("orderPlaced", "success");
        nextIntent.putExtras(b);
        startActivity(nextIntent);
    }

    /**
     * Opened by both the back key and the action-bar home button while the payment page is open.
     */
    private void showCancelDialog() {
        MaterialDialog.Builder alertDialogBuilder = new MaterialDialog.Builder(this);
        // The font preference holds a path such as "fonts/x.ttf". The "fonts/" prefix is stripped
        // and the remaining name is given for both the title font and the content font.
        alertDialogBuilder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
        alertDialogBuilder.title(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cancel_transaction));
        alertDialogBuilder.content(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_middle_of_payment));
        alertDialogBuilder.positiveText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_yes));
        // "Yes" asks the store whether the order went through; the reply closes the screen if not.
        alertDialogBuilder.onPositive(new MakePaymentCallback(this));
        alertDialogBuilder.negativeText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_no));
        alertDialogBuilder.onNegative(new MakePaymentListener(this));
        alertDialogBuilder.show();
    }

    public void hideLoadingDialog() {
        // The dialog is dismissed so its window is released; the reference stays held.
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Form-encodes a value as UTF-8 so characters such as '&' or '=' cannot split the POST body;
     * for example "a&b c" becomes "a%26b+c". Null is returned unchanged, and since UTF-8 is always
     * supported the catch only satisfies the checked exception.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Any current dialog is dismissed first so that only one is tracked at a time; once the order
     * is placed nothing new is built.
     */
    public void showLoadingDialog() {
        hideLoadingDialog();
        if (!this.orderPlaced) {
            MaterialDialog.Builder alertDialogBuilder = new MaterialDialog.Builder(this);
            alertDialogBuilder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
            alertDialogBuilder.title(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_wait));
            alertDialogBuilder.content(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_loading));
            alertDialogBuilder.progress(true, 0);
            this.loadingDialog = alertDialogBuilder.build();
            // While the activity is finishing, the dialog is built but not shown, because its
            // window is going away.
            if (!isFinishing()) {
                this.loadingDialog.show();
            }
        }
    }

    /**
     * Back does not leave the payment page directly; the user must confirm through the cancel
     * dialog.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Reads the checkout values from the extras, sets up bottom navigation and the action bar,
     * then configures the WebView and posts the payment form. Without a connection it opens the
     * no-internet screen and returns before the WebView is touched.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_make_payment);
        appContext = getApplicationContext();
        globalState = (GlobalClass) appContext;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(AppConstants.extraShippingAddressId)) {
                shippingAddressId = b.getString(AppConstants.extraShippingAddressId);
            }
            if (b.containsKey(AppConstants.ppShippings)) {
                shippingIds = b.getString(AppConstants.ppShippings);
            }
            if (b.containsKey(AppConstants.extraOrderMessage)) {
                orderMessage = b.getString(AppConstants.extraOrderMessage);
            }
        }
        final ViewGroup listBottomNavigationView = (ViewGroup) findViewById(R.id.bottom_navigation_view_make_payment_activity);
        CommonMethods.setupBottomNavigation(this, listBottomNavigationView, "Others");
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_make_payment_activity, new int[]{R.id.linearLayoutParentView});
        if (!CommonMethods.isNetworkConnected(this.appContext)) {
            CommonMethods.openNoInternet(this);
            return;
        }
        ActionBar actionBar = getActionBar();
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(this.appContext, R.string.app_text_make_payment));
        CommonMethods.setActionBarColor(this.appContext, actionBar);
        this.parentLayout = (LinearLayout) findViewById(R.id.linearLayoutParentView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.paymentWebView = (WebView) findViewById(R.id.webViewMakePayment);
        // The values are joined into a form body; the order message is URL-encoded.
        String postParams = "id_shipping_address=" + this.shippingAddressId + "&session_data=" + this.globalState.getAuthToken() + "&email=" + CommonMethods.getCustomerEmail(this.appContext) + "&order_message=" + encodeParam(this.orderMessage) + "&iso_code=" + AppPreferences.getLanguageCode(this.appContext) + "&id_currency=" + AppPreferences.getCurrencyId(this.appContext) + "&pp_shippings=" + this.shippingIds + "&version=" + AppConstants.apiVersion;
        // The payment page is a live web page, so cookies, JavaScript and DOM storage are switched
        // on before it loads.
        CookieManager.getInstance().setAcceptCookie(true);
        this.paymentWebView.getSettings().setLoadsImagesAutomatically(true);
        this.paymentWebView.getSettings().setJavaScriptEnabled(true);
        this.paymentWebView.requestFocusFromTouch();
        this.paymentWebView.getSettings().setDomStorageEnabled(true);
        this.paymentWebView.getSettings().setLoadWithOverviewMode(true);
        this.paymentWebView.getSettings().setUseWideViewPort(false);
        this.paymentWebView.getSettings().setBuiltInZoomControls(true);
        this.paymentWebView.getSettings().setDisplayZoomControls(false);
        this.paymentWebView.getSettings().setSupportZoom(true);
        this.paymentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        this.paymentWebView.setWebChromeClient(new WebChromeClient());
        // The form is sent as a POST body to the store URL joined with the payment path. The
        // dialog shown next is later hidden by PaymentWebViewClient.onPageFinished.
        this.paymentWebView.postUrl(AppPreferences.getViewStoreURL(this.appContext) + AppConstants.paymentUrl, postParams.getBytes());
        showLoadingDialog();
        this.paymentWebView.setWebViewClient(new PaymentWebViewClient(MakePaymentActivity.this));
    }


    /**
     * No items are added; returning true only tells the framework that a menu exists.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from being left on screen after the activity is destroyed.
        hideLoadingDialog();
    }

    /**
     * The action-bar home button asks the same cancel question as back; other items fall through
     * to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showCancelDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is dismissed whenever the screen pauses; a later onPageStarted shows it again.
     */
    protected void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    /**
     * The saved language is applied again each time the screen returns to the foreground.
     */
    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
