/*
 * Shows the payment methods available for checkout and then hands the order on to payment. On
 * creation it reads the address id, total, currency symbol and order message from the launching
 * intent. When the device is online, it posts the session token to the payment-methods endpoint
 * while a loading dialog is shown. The parsed reply fills the list, and PayPal is dropped when the
 * stored currency code is not in the supported list; an empty list or a non-success status goes
 * straight to MakePaymentActivity, with the shipping choices and request details passed as JSON
 * extras. A separate confirmation request posts the session and payment info to the create-order
 * endpoint and, on success, clears the session and opens order history or the main screen.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.customs.PaymentMethodAdapter;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.Payment.Main_Payment_methods;
import com.jaldeza.woocommercegenericapp.models.Payment.Payment_methods;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodsActivity extends Activity {

    LinearLayout                                        parentView;

    /**
     * The view fields are bound only on the online path of onCreate, so they stay null if the
     * no-internet screen was opened instead.
     */
    public ListView                                     paymentMethodsList;

    LinearLayout                                        emptyPaymentMethodLayout;

    LinearLayout                                        makePaymentLayout;

    TextView                                            paymentMethodText;

    TextView                                            emptyPaymentMethodText;

    Button                                              makePaymentButton;

    GlobalClass                                         globalClass;

    /**
     * Filled from the currency-code extra when that key is present; otherwise it stays empty.
     */
    String                                              pendingOrderData = "";

    /**
     * Total price as passed in, possibly with the currency symbol, and it has no default. If it is
     * null, the replace call in buildPaymentInfoJson throws inside that method's try, so the
     * amount and status keys are left out.
     */
    String                                              amount;

    /**
     * One id serves as both the shipping and the billing address in the request details.
     */
    String                                              addressId = "";

    String                                              currencySymbol = "";

    /**
     * Only one dialog is kept: showLoadingDialog dismisses the old one before replacing it, and
     * onPause and onDestroy dismiss it too.
     */
    MaterialDialog                                                   loadingDialog;

    /**
     * Starts empty and is sent as-is in both the payment info and the request details.
     */
    String                                              paymentMethodCode = "";

    String                                              paymentMethodName = "";

    /**
     * addAll appends to whatever is already here, and nothing in this class clears the list.
     */
    List<Payment_methods>                               paymentMethods = new ArrayList<Payment_methods>();
    
    // Declaration of variables
    Context                                             context;
    
    ProgressBar                                         progressBar;

    /**
     * Forwarded unchanged as the order-message extra to MakePaymentActivity.
     */
    String                                              shippingInfo = "";

    // Declaration of GDPR view at class level
    GdprView                                            gdprView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set locale before using locale-dependent resources
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_payment_methods);

        context = this.getApplicationContext();
        // The application context must be the GlobalClass instance, or this cast throws
        // ClassCastException.
        globalClass = (GlobalClass) context;

        ActionBar actionBar = getActionBar();
        CommonMethods.setupActionBarTitle(actionBar, this);
        CommonMethods.setActionBarColor(context, actionBar);
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(context, R.string.app_text_payment_methods));
        // The stored colour has no leading '#', so one is prefixed; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid colour.
        findViewById(R.id.payment_methods_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));

        // SetupBottomNavigation
        ViewGroup bottomView = (ViewGroup) findViewById(R.id.bottom_navigation_view_payment_methods_activity);
        CommonMethods.setupBottomNavigation(this, bottomView, "Others");
        int[] viewsToPad = { R.id.linearLayoutMakePaymentButton };
        // Adds bottom padding to the make-payment bar, measured against the bottom navigation
        // view.
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_payment_methods_activity, viewsToPad);

        // Extras are optional, and each missing key leaves its field at the default above.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(AppConstants.extraShippingAddressId)) {
                addressId = bundle.getString(AppConstants.extraShippingAddressId);
            }

            if (bundle.containsKey(AppConstants.orderTotalPrice)) {
                amount = bundle.getString(AppConstants.orderTotalPrice);
            }

            if (bundle.containsKey(AppConstants.currencyCodeKey)) {
                pendingOrderData = bundle.getString(AppConstants.currencyCodeKey);
            }

            if (bundle.containsKey(AppConstants.currencySymbolKey)) {
                currencySymbol = bundle.getString(AppConstants.currencySymbolKey);
            }

            if (bundle.containsKey(AppConstants.extraOrderMessage)) {
                shippingInfo = bundle.getString(AppConstants.extraOrderMessage);
            }
        }

        // Offline, only the no-internet screen is opened: no views are bound and no request is
        // sent.
        if (!CommonMethods.isNetworkConnected(context)) {
            CommonMethods.openNoInternet(this);
        } else {
            parentView = (LinearLayout) findViewById(R.id.linearLayoutParentView);
            emptyPaymentMethodLayout = (LinearLayout) findViewById(R.id.linearLayoutEmptyPaymentMethod);
            makePaymentLayout = (LinearLayout) findViewById(R.id.linearLayoutMakePaymentButton);
            paymentMethodText = (TextView) findViewById(R.id.textViewPaymentMethod);
            emptyPaymentMethodText = (TextView) findViewById(R.id.textViewEmptyPaymentMethod);
            paymentMethodsList = (ListView) findViewById(R.id.listView);
            makePaymentButton = (Button) findViewById(R.id.buttonMakePayment);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Set localized strings explicitly for locale consistency
            makePaymentButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_make_payment));
            paymentMethodText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_choose_payment_method));
            emptyPaymentMethodText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_no_payment_method));

            // Apply animations and styles using common methods
            CommonMethods.animateFadeIn(makePaymentButton);
            CommonMethods.setTextViewStyle(context, emptyPaymentMethodText);
            CommonMethods.setButtonBackgroundByTheme(context, makePaymentButton);
            makePaymentButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(context)));

            // The click listener is attached before the fetch starts, and the GDPR checkbox is set
            // up after the request has been dispatched.
            setupButtonListener();
            fetchShoppingCartDetails();
            
            gdprView = (GdprView) findViewById(R.id.gdprView);
            CommonMethods.setupGdprCheckbox(this, gdprView, AppConstants.PageType.PAYMENT_PAGE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still showing from leaking the destroyed
        // activity's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up button simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The spinner is dismissed on pause even if a request is still in flight.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set locale for pause-resume scenarios to maintain consistency
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }

    private void setupButtonListener() {
        makePaymentButton.setOnClickListener(new PaymentMethodsContinueClickListener(this));
    }

    private void fetchShoppingCartDetails() {
        // The dialog is shown before the request; this method does not dismiss it.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        // The session token is the only parameter this endpoint receives.
        params.put("session_data", globalClass.getAuthToken());

        NetworkModel model = new NetworkModel(getApplicationContext())
                .setActivity(PaymentMethodsActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetMobilePaymentMethods)
                .setMessage("ShoppingBagActivity.java - showShoppingCartDetails - Fetching product details")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new PaymentMethodsResponseListener(PaymentMethodsActivity.this));

        NetworkManager.getInstance(this.context).sendRequest(model);
    }

    final void handlePaymentMethodsResponse(String response) {
        try {
            // Any exception here, including the JSONException that getString throws for a missing
            // install_module or status key, ends in the catch block, which shows the empty layout.
            JSONObject jsonObject = new JSONObject(response);
            // A non-empty install_module value is shown as an error dialog, and nothing else is
            // done.
            String errorMessage = jsonObject.getString("install_module");
            if (!errorMessage.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(PaymentMethodsActivity.this, errorMessage.toString().trim());
            } else {
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    // Gson parses the whole reply a second time into the typed model to get the
                    // method array.
                    Payment_methods[] paymentMethodsArray = gson.fromJson(response.toString(), Main_Payment_methods.class).getPayment_methods() ;
                    paymentMethods.addAll(Arrays.asList(paymentMethodsArray));
                    if (paymentMethods.size() > 0) {
                        // 1. Remove PayPal if not supported
                        for (Payment_methods payment_methods : paymentMethods) {
                            // Removing an item inside the for-each is only safe because of the
                            // break straight after it; going on would throw
                            // ConcurrentModificationException. For the same reason, only the first
                            // PayPal entry is checked and removed.
                            if (payment_methods.getPayment_method_code().equalsIgnoreCase("paypal")) {
                                // PayPal is kept only if the stored currency code appears in
                                // AppConstants.currencyCodes.
                                if (!Arrays.asList(AppConstants.currencyCodes).contains(AppPreferences.getCurrencyCode(getApplicationContext()))) {
                                    // PayPal does not support the current currency.
                                    paymentMethods.remove(payment_methods);
                                    break;
                                }

                            }
                        }

                    }

                    // 2. Show list if payment methods exist
                    if (paymentMethods.size() > 0) {

                        // Each method is shown as a radio-button row.
                        PaymentMethodAdapter listCheckoutRadioButtonRowAdapter = new PaymentMethodAdapter(context, R.layout.list_checkout_radiobutton_row, paymentMethods);
                        paymentMethodsList.setAdapter(listCheckoutRadioButtonRowAdapter);
                        emptyPaymentMethodLayout.setVisibility(View.GONE);

                    } else {
                        // For example, a reply listing only PayPal, with a currency not in the
                        // supported list, leaves the list empty and skips straight to
                        // MakePaymentActivity.
                        openMakePaymentActivity();
                    }
                } else {
                    openMakePaymentActivity();
                }
            }
        } catch (Exception e) {
            emptyPaymentMethodLayout.setVisibility(View.VISIBLE);
        }
    }

    final void handlePaymentConfirmationResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String errorMessage = jsonObject.getString("install_module");
            // As with the methods reply, a non-empty install_module means an error dialog and
            // nothing else.
            if (!errorMessage.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(PaymentMethodsActivity.this, errorMessage.toString().trim());
            } else {
                String status = jsonObject.getString("status");
                // The message value is not used, but a missing message key still throws and lands
                // in the catch block.
                jsonObject.getString("message");
                if (status.equalsIgnoreCase("success")) {
                    openOrderPlacedScreen();
                } else {
                    Toast toast;
                    // Every non-success status closes the screen and shows the same generic error;
                    // the toast uses the application context, so it still appears after finish.
                    if (status.equalsIgnoreCase("failure")) {
                        finish();
                        toast = Toast.makeText(context, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT);
                    } else {
                        finish();
                        toast = Toast.makeText(context, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            }
        } catch (Exception e) {
            // The screen is closed first, and then the exception is passed on to the shared
            // handler.
            finish();
            CommonMethods.handleException(PaymentMethodsActivity.this, e);
        }
    }

    private void openOrderPlacedScreen() {
        Intent intent;
        Bundle bundle = new Bundle();
        // Only a user who is both not logged in and on guest checkout goes to the main screen;
        // everyone else goes to order history. Both branches clear the session and show the same
        // toast.
        if (globalClass.isLoggedIn() || !globalClass.isGuestCheckout()) {
            CommonMethods.clearUserSession(context, globalClass, false);
            Toast.makeText(context, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_order_placed_email), Toast.LENGTH_SHORT).show();
            intent = new Intent(context, OrderHistoryActivity.class);
        } else {
            CommonMethods.clearUserSession(context, globalClass, false);
            Toast.makeText(context, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_order_placed_email), Toast.LENGTH_SHORT).show();
            intent = new Intent(context, MainActivity.class);
        }
        // The receiving screen gets orderPlaced set to success; this activity is not finished
        // here.
        bundle.putString("orderPlaced", "success");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    final void sendPaymentConfirmation() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_data", globalClass.getAuthToken());
        // The payment info travels as a JSON string inside the form parameters.
        params.put("payment_info", buildPaymentInfoJson());

        NetworkModel model = new NetworkModel(getApplicationContext())
                .setActivity(PaymentMethodsActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointCreateOrder)
                .setMessage("PayPalPaymentActivity.java - paymentConfirmation - getting payment confirmation")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new PaymentMethodsErrorListener(PaymentMethodsActivity.this));

        NetworkManager.getInstance(this.context).sendRequest(model);
    }

    /**
     * Turns the product-to-shipping map into a JSON array, for example {"12":"flat"} becomes
     * [{"product_id":"12","shipping_id":"flat"}]. A null map gives "[]".
     */
    String buildProductShippingJson() {
        HashMap<String, String> productShippingsMap = globalClass.getShippingChoices();
        JSONArray array = new JSONArray();
        JSONArray emptyArray = new JSONArray();
        JSONObject object;
        if (productShippingsMap != null && productShippingsMap.size() >= 0) {
            for (Map.Entry<String, String> entry : productShippingsMap.entrySet()) {
                object = new JSONObject();
                try {
                    object.put("product_id", entry.getKey());
                    object.put("shipping_id", entry.getValue());
                    array.put(object);
                } catch (JSONException e) {
                    // A failed put throws away any entries already built and returns an empty
                    // array.
                    return emptyArray.toString();
                }
            }
            return array.toString();
        } else {
            return emptyArray.toString();
        }
    }

    private String buildPaymentInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("payment_method_name", paymentMethodName);
            jsonObject.put("payment_method_code", paymentMethodCode);
            // The transaction id is always empty and the status is always approved; no payment
            // processor result is involved here.
            jsonObject.put("transaction_id", "");
            // The currency symbol is removed from the total, so "$25.00" with symbol "$" is sent
            // as "25.00", still as a string.
            jsonObject.put("amount", amount.replace(currencySymbol, ""));
            jsonObject.put("status", "approved");
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    /**
     * Builds the order request details that are handed to MakePaymentActivity.
     */
    final String buildShippingAddressJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("email", CommonMethods.getCustomerEmail(context));
            // The user type is fixed as registered, and cart_data carries the session token.
            object.put("user_type", "registered");
            object.put("cart_data", globalClass.getAuthToken());
            object.put("coupon", globalClass.getAppliedCouponCode());
            object.put("voucher", globalClass.getAppliedVoucher());
            object.put("shipping_address_id", addressId);
            object.put("billing_address_id", addressId);
            object.put("shipping_method_code", globalClass.getShippingMethodCode());
            object.put("payment_method_code", paymentMethodCode);
            return object.toString();
        } catch (JSONException e) {
            Toast.makeText(context, "Shipping Address JSON Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace(); // Log the exception to the logcat for further diagnosis
        }
        return "";
    }

    public void dismissLoadingDialog() {

        // Safe to call at any time: it does nothing when no dialog exists or none is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    public void showLoadingDialog() {

        // The old dialog is dismissed first so that the field's replacement does not leave it on
        // screen with no reference.
        dismissLoadingDialog();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Apply font to dialog texts
        builder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""),
                AppPreferences.getFontType(context).replace("fonts/", ""));

        builder.title(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_wait));
        builder.content(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_loading));
        // An indeterminate spinner is shown, because no progress value is ever reported.
        builder.progress(true, 0);
        loadingDialog = builder.build();
        loadingDialog.show();
    }

    public void openMakePaymentActivity() {
        Intent intent = new Intent(this, MakePaymentActivity.class);
        // CLEAR_TOP removes any activities above an existing MakePaymentActivity instance in the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle args = new Bundle();
        args.putString(AppConstants.ppShippings, buildProductShippingJson());
        args.putString(AppConstants.extraShippingAddressId, addressId);
        args.putString(AppConstants.extraPaymentRequestDetails, buildShippingAddressJson());
        args.putString(AppConstants.extraOrderMessage, shippingInfo);
        intent.putExtras(args);
        startActivity(intent);
        // This screen is finished so that going back from the payment screen does not return here.
        finish();
    }
}
