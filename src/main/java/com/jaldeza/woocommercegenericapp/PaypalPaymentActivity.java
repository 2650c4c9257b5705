/*
 * Takes a PayPal payment for an order total and reports the result to the store server as the
 * order. onCreate reads the client id, amount, currency and environment from the intent extras,
 * builds a PayPal configuration, starts PayPalService and launches PaymentActivity with request
 * code 1. onActivityResult receives the confirmation, and sendConfirmation posts it with the
 * session token to the create-order endpoint. The response comes back through deliverServerResponse to
 * handleServerResponse. That method either shows an error, closes the screen, or opens the next
 * screen through openResultScreen. payPalConfig and clientId are static, so they are shared by
 * every instance and overwritten by each onCreate.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalAuthorization;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalFuturePaymentActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalProfileSharingActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PaypalPaymentActivity extends Activity {
    /**
     * Built in onCreate and passed both to PayPalService and to PaymentActivity, so the service
     * and the payment screen get the same environment and client id.
     */
    private static PayPalConfiguration payPalConfig;
    private static String clientId = "",
                          currency = "",
                          removableText = "";

    private String environment = "";
    private String amount;
    private Context appContext;
    private GlobalClass globalApp;
    /**
     * Holds the one loading dialog this activity shows; showLoading replaces it and dismissLoading
     * hides it.
     */
    private MaterialDialog loadingDialog;

    /**
     * Parses the stored amount string into a BigDecimal, so "25.00" keeps its two decimals
     * exactly. A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
     * The currency and localized description are passed along with the given PayPal intent.
     */
    private PayPalPayment buildPayment(String intent) {
        BigDecimal bdAmount = new BigDecimal(amount);
        return new PayPalPayment(bdAmount, currency, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_order_total_price),
                intent);
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        if (i == 1) {
            if (i1 == RESULT_OK) {
                // Only a RESULT_OK with a non-null confirmation leads to the server call; an OK
                // without one leaves the activity open with nothing shown.
                PaymentConfirmation confirm =
                        intent.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        Log.i("paymentExample", confirm.toJSONObject().toString(4));
                        Log.i("paymentExample", confirm.getPayment().toJSONObject().toString(4));
                        // Runs only if both logging calls succeed, because toString(4) can throw
                        // JSONException, which skips sending the confirmation.
                        sendConfirmation(confirm);
                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (i1 == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_user_cancelled_the_payment), Toast.LENGTH_LONG).show();
                // Closing on cancel returns the user to the screen that launched this one, since
                // this activity has no payment UI of its own.
                finish();
            } else if (i1 == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Toast.makeText(getApplicationContext(), CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_invalid_payment_try_again), Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (i == 2) {
            if (i1 == RESULT_OK) {
                PayPalAuthorization auth =
                        intent.getParcelableExtra(PayPalFuturePaymentActivity.EXTRA_RESULT_AUTHORIZATION);
                if (auth != null) {
                    Log.i("FuturePaymentExample", "authorization received");
                }
            }
        } else if (i == 3) {
            if (i1 == RESULT_OK) {
                PayPalAuthorization auth =
                        intent.getParcelableExtra(PayPalProfileSharingActivity.EXTRA_RESULT_AUTHORIZATION);
                if (auth != null) {
                    Log.i("ProfileSharingExample", "authorization received");
                }
            }
        }
    }

    /**
     * Shows the loading dialog first, then sends session_data (the auth token) and payment_info (a
     * JSON string) as request parameters. The reply is handled asynchronously by
     * PaypalPaymentResponseListener, which holds this activity.
     */
    private void sendConfirmation(PaymentConfirmation confirm) {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_data", globalApp.getAuthToken());
        String paymentInfo = buildPaymentInfo(confirm);
        params.put("payment_info", paymentInfo);

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                                        .setActivity(this)
                                        .setContext(getApplicationContext())
                                        .setURL(AppConstants.endpointCreateOrder)
                                        .setMessage("PayPalPaymentActivity.java - paymentConfirmation - getting payment confirmation")
                                        .setHeaderParams(null)
                                        .setParams(params)
                                        .setVolleyCallback(new PaypalPaymentResponseListener(this));
        NetworkManager.getInstance(appContext).sendRequest(networkModel);
    }

    /**
     * Static entry point that hands a server response string to the private handleServerResponse
     * of the given activity.
     */
    static void deliverServerResponse(PaypalPaymentActivity activity, String response) {
        activity.handleServerResponse(response);
    }

    /**
     * Builds the JSON sent as payment_info. The confirmation's "response" field is itself a JSON
     * string, so it is parsed again to read the transaction "id" and "state". The amount is read
     * from the payment's own JSON. If any lookup throws, the exception is swallowed and the object
     * holds only the fields put before the failure, down to "{}" if the first lookup fails.
     */
    private String buildPaymentInfo(PaymentConfirmation confirm) {
        JSONObject response, paymentInfo;
        String paymentRespose = "";
        paymentInfo = new JSONObject();
        try {
            paymentRespose = confirm.toJSONObject().getString("response");
            // Converting into JSON Object to fetch the TxnId from the response
            response = new JSONObject(paymentRespose);
            paymentInfo.put("payment_method_name", "PayPal");
            paymentInfo.put("payment_method_code", "paypal");
            paymentInfo.put("transaction_id", response.getString("id"));
            paymentInfo.put("amount", confirm.getPayment().toJSONObject().getString("amount"));
            paymentInfo.put("status", response.getString("state"));
        } catch (Exception e) {
        }
        return paymentInfo.toString();
    }

    /**
     * A non-empty "install_module" value is shown as an error dialog and the activity stays open.
     * Otherwise a "status" of "success" (any case) opens the result screen, and any other status
     * closes the activity with a toast. A missing key or invalid JSON throws, which finishes the
     * activity and passes the exception to CommonMethods.handleException.
     */
    private void handleServerResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String errorMessage = json.getString("install_module");
            if (!errorMessage.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, errorMessage.toString().trim());
            } else {
                String status = json.getString("status");
                json.getString("message");
                if (status.equalsIgnoreCase("success")) {
                    openResultScreen();
                } else if (status.equalsIgnoreCase("failure")) {
                    finish();
                    Toast.makeText(appContext, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_payment_failed_contact_support), Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                    Toast.makeText(appContext, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_payment_failed_contact_support), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            finish();
            CommonMethods.handleException(this, e);
        }
    }

    /**
     * Both branches clear the user session and show the order-placed toast; only the destination
     * differs. A guest checkout while not logged in goes to MainActivity, and everything else
     * goes to OrderHistoryActivity. Each gets the extra orderPlaced=success. This activity is not
     * finished here.
     */
    private void openResultScreen() {
        Intent i = null;
        Bundle bundle = null;
        if (!globalApp.isLoggedIn() && globalApp.isGuestCheckout()) {
            CommonMethods.clearUserSession(appContext, globalApp, false);
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_order_placed_email), Toast.LENGTH_SHORT).show();
            i = new Intent(appContext, MainActivity.class);
            bundle = new Bundle();
        } else {
            CommonMethods.clearUserSession(appContext, globalApp, false);
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_order_placed_email), Toast.LENGTH_SHORT).show();
            i = new Intent(appContext, OrderHistoryActivity.class);
            bundle = new Bundle();
        }
        bundle.putString("orderPlaced", "success");
        i.putExtras(bundle);
        startActivity(i);
    }

    public void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing())
            this.loadingDialog.dismiss();
    }

    public void showLoading() {
        // Hides any dialog already held before a new one replaces the field, so an earlier dialog
        // is not left showing.
        dismissLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The saved font path has its "fonts/" prefix removed before use, so "fonts/Roboto.ttf" is
        // passed as "Roboto.ttf".
        builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),AppPreferences.getFontType(appContext).replace("fonts/", ""));
        builder.title(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_wait));
        builder.content(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_loading));
        builder.progress(true, 0);
        this.loadingDialog = builder.build();
        this.loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale is applied before setContentView so the layout and localized strings use the
        // chosen language.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(this.getApplicationContext()));
        setContentView(R.layout.activity_paypal_payment);
        this.appContext = this.getApplicationContext();
        this.globalApp = (GlobalClass) this.appContext;
        ActionBar actionBar = getActionBar();
        CommonMethods.setActionBarColor(appContext, actionBar);
        CommonMethods.setupActionBarSteps(actionBar, this, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_title_paypal_payment), "");

        Bundle receiveBundle = getIntent().getExtras();
        // Each value is read only if its key is present. A missing environment stays "", a missing
        // amount stays null, and clientId and currency keep whatever static value the last
        // instance left.
        if(receiveBundle != null) {
            if (receiveBundle.containsKey(AppConstants.clientIdKey))
                clientId = receiveBundle.getString(AppConstants.clientIdKey);
            if (receiveBundle.containsKey(AppConstants.orderTotalPrice))
                this.amount = receiveBundle.getString(AppConstants.orderTotalPrice);
            if (receiveBundle.containsKey(AppConstants.currencyCodeKey))
                this.currency = receiveBundle.getString(AppConstants.currencyCodeKey);
            if (receiveBundle.containsKey(AppConstants.environmentKey))
                this.environment = receiveBundle.getString(AppConstants.environmentKey);
            // The total arrives with its currency symbol, which the amount parse cannot take.
            removableText = receiveBundle.getString(AppConstants.currencySymbolKey, "");
        }

        // Only a null or "sandbox" (any case) environment selects the sandbox; any other value,
        // including the default "", selects production.
        if(this.environment == null || this.environment.equalsIgnoreCase("sandbox")) {
            payPalConfig = new PayPalConfiguration()
                    .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
                    .clientId(clientId);
        } else {
            payPalConfig = new PayPalConfiguration()
                    .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
                    .clientId(clientId);
        }

        // Strips removableText from the amount before buildPayment parses it; this throws if no
        // amount extra was given.
        amount = amount.replace(this.removableText, "");
        Intent intent = new Intent(this, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        // The service is started with the configuration before PaymentActivity is launched, so the
        // payment screen has a running service using the same settings.
        startService(intent);

        PayPalPayment thingToBuy = buildPayment(PayPalPayment.PAYMENT_INTENT_SALE);
        Intent intent2 = new Intent(this, PaymentActivity.class);
        intent2.putExtra(PaymentActivity.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        intent2.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);
        // Request code 1 must match the first branch of onActivityResult, or the confirmation is
        // never sent.
        startActivityForResult(intent2, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locale is reapplied on every resume in case it was changed while this activity was in
        // the background.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(this.getApplicationContext()));
    }
}
