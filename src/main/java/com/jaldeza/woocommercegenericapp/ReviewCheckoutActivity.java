/*
 * Shows the checkout review screen: onCreate posts the address ids, session data and any
 * per-product shipping picks to the checkout endpoint, and handleCheckoutResponse turns a checkout
 * reply into address, item, shipping-method and total fragments placed into fixed layouts. A later
 * shipping choice goes through requestTotalDetails to the set-shipping endpoint, and
 * handleShippingUpdateResponse then rebuilds only the payment summary. State is shared two ways:
 * fields hold the address ids, shippingMode, currency and totals, while GlobalClass holds the
 * per-product shipping map that mergeDefaultShippingSelections fills and buildPpShippingsJson
 * serialises. Views are bound only when the network is up, so the other methods assume onCreate
 * took that branch.
 */
package com.jaldeza.woocommercegenericapp;

import showcase.tutorial.view.core.ShowcaseConfig;
import showcase.tutorial.view.core.ShowcaseSequence;
import showcase.tutorial.view.core.ShowcaseView.ShowcaseBuilder;
import com.afollestad.materialdialogs.MaterialDialog;
import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.fragments.CartItemFragment;
import com.jaldeza.woocommercegenericapp.fragments.CartTotalAmountFragment;
import com.jaldeza.woocommercegenericapp.fragments.PerProductShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.fragments.ShippingAddressFragment;
import com.jaldeza.woocommercegenericapp.fragments.ShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.cart.Products;
import com.jaldeza.woocommercegenericapp.models.cart.Total;
import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;
import com.jaldeza.woocommercegenericapp.models.checkout.Main_Checkout;
import com.jaldeza.woocommercegenericapp.models.checkout.Per_product_shipping_methods;
import com.jaldeza.woocommercegenericapp.models.checkout.Pp_default_selected;
import com.jaldeza.woocommercegenericapp.models.checkout.Shipping_methods;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewCheckoutActivity extends FragmentActivity {

    Context appContext;
    GdprView gdprView;
    ScrollView scrollView;
    EditText orderCommentEditText;
    CheckBox billingSameAsShippingCheckBox;
    TextView shippingDetailsTextView,orderSummaryTextView,paymentSummaryTextView,shippingMethodsTextView
    ,orderCommentTextView,billingDetailsTextView;
    LinearLayout shippingAddressLayout,orderSummaryLayout,paymentSummaryLayout,shippingMethodsLayout,billingAddressLayout;
    /**
     * Starts empty. It is filled from the intent extras in onCreate and then overwritten by the id
     * in the checkout reply. requestTotalDetails sends this field, not the global value.
     */
    String shippingAddressId = "";
    /**
     * Compared case-insensitively with shippingAddressId in populateCheckout. Equal ids tick the
     * same-as-shipping box, and different ids add a separate billing fragment.
     */
    String billingAddressId = "0";
    /**
     * Holds "pp_shipping" when the reply enables per-product shipping. Otherwise it holds the
     * trimmed shipping_available value, where "0" greys out the continue button.
     */
    String shippingMode = "" ;
    String shippingMessage = "" ;
    String currencyCode = "";
    String currencySymbol = "";
    /**
     * totalCost, currencyCode and currencySymbol are refreshed from every successful checkout
     * reply. handleShippingUpdateResponse refreshes them from every update reply, whatever its
     * status.
     */
    String totalCost = "" ;
    String requestBaseUrl = "" ;
    /**
     * Stays false until the first checkout reply arrives. Until then onOptionsItemSelected leaves
     * the home button to the superclass, so checkout state is not cleared before the page has
     * data.
     */
    private boolean responseReceived = false;
    Button continueButton;
    GlobalClass globalApp;
    ProgressBar progressBar;
    MaterialDialog loadingDialog;
    String minimumPurchaseMessage = "";
    /**
     * Read with getInt from checkout_page.order_total, and only when that key exists. A reply
     * without the key keeps the previous value, which is 0 before any reply.
     */
    int orderTotal;

    private void bindBillingCheckBox() {

        billingSameAsShippingCheckBox.setOnCheckedChangeListener(new BillingSameAsShippingListener(this));
    }

    private void bindContinueButton()
    {
        continueButton.setOnClickListener(new ReviewCheckoutClickListener(this));

    }

    /**
     * Uses add, not replace, so each call stacks another fragment in the layout. The tag
     * "ShippingAddress" is what showOnboarding looks up to find the address menu icon.
     */
    private void addShippingAddressFragment(Shipping_address shippingAddress) {

        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMgr.beginTransaction();

        Fragment fragment =   new ShippingAddressFragment();

        Bundle bundle = new Bundle();
        bundle.putString("fragmentActivity","Review Checkout");
        bundle.putSerializable("shippingAddress",shippingAddress);
        fragment.setArguments(bundle);

        //Add the shipping address fragment to the tag specified in the activity xml file
        fragTransaction.add(shippingAddressLayout.getId(),fragment,"ShippingAddress");
        fragTransaction.commit();

    }

    /**
     * Uses replace, so calling it again swaps the billing fragment instead of stacking a second
     * one. It reuses ShippingAddressFragment but passes the address under the "billingAddress" key
     * rather than "shippingAddress".
     */
    private void addBillingAddressFragment(Shipping_address billingAddress) {

        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMgr.beginTransaction();

        Fragment fragment =   new ShippingAddressFragment();

        Bundle bundle = new Bundle();
        bundle.putString("fragmentActivity","Review Checkout");
        bundle.putSerializable("billingAddress",billingAddress);
        fragment.setArguments(bundle);

        //Put the billing address fragment into the layout specified in the activity xml file
        fragTransaction.replace(billingAddressLayout.getId(), fragment, "billingAddress");
        fragTransaction.commit();

    }

    /**
     * A null or empty methods array adds no fragment and hides both the shipping heading and its
     * layout. The section then disappears instead of showing an empty block.
     */
    private void addShippingMethodsFragment(Shipping_methods[] shippingMethodsArray,String shippingMessage,
                                            String shippingAvailable,String defaultShipping)
    {

        if(shippingMethodsArray!=null && shippingMethodsArray.length>0) {

            FragmentManager fragMgr = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragMgr.beginTransaction();

            Fragment fragment = new ShippingMethodsFragment();

            Bundle bundle = new Bundle();
            bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.CategoryProductsActivity");
            bundle.putSerializable("shippingMethods", shippingMethodsArray);
            bundle.putString("shippingMessage", shippingMessage);
            bundle.putString("shippingAvailable", shippingAvailable);
            bundle.putString("defaultShipping", defaultShipping);

            fragment.setArguments(bundle);

            //Add the shipping methods fragment to the tag specified in the activity xml file
            fragTransaction.add(shippingMethodsLayout.getId(), fragment, "fragmentShippingMethods");
            fragTransaction.commit();
        } else {
            shippingMethodsTextView.setVisibility(View.GONE);
            shippingMethodsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Called once per product by populateCheckout, so the order summary layout holds one
     * CartItemFragment per cart line, in reply order, all sharing the tag "OrderSummary".
     */
    private void addOrderSummaryFragment(Products products) {

        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMgr.beginTransaction();

        Fragment fragment =   new CartItemFragment();

        Bundle bundle = new Bundle();
        bundle.putString("activityNameForClickEvent","com.jaldeza.woocommercegenericapp.CategoryProductsActivity");
        bundle.putString("fragmentActivity","Review Checkout");
        bundle.putSerializable("productInfo",products);
        fragment.setArguments(bundle);

        //Add the order summary fragment to the tag specified in the activity xml file
        fragTransaction.add(orderSummaryLayout.getId(),fragment,"OrderSummary");
        fragTransaction.commit();

    }

    /**
     * Adds into the same layout as addShippingMethodsFragment. populateCheckout calls only one of
     * the two, so the shipping section shows either per-product or whole-order methods.
     */
    private void addPerProductShippingFragment(Per_product_shipping_methods[] pp_shippingsArray,
                                               String shippingMessage) {

        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMgr.beginTransaction();

        Fragment fragment =   new PerProductShippingMethodsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("activityNameForClickEvent","com.jaldeza.woocommercegenericapp.CategoryProductsActivity");
        bundle.putString("shippingMessage",shippingMessage);
        bundle.putSerializable("ppShippingMethods",pp_shippingsArray);
        fragment.setArguments(bundle);

        //Add the shipping methods fragment to the tag specified in the activity xml file
        fragTransaction.add(shippingMethodsLayout.getId(),fragment,"fragmentPerProductShippingMethods");
        fragTransaction.commit();

    }

    /**
     * A single product with shipping_available equal to "0" and no available shipping options is
     * enough to mark the whole order unavailable. For example, products with ("1", two options)
     * and ("0", zero options) stop at the second. Only the button background is changed here.
     */
    private void disableButtonIfUnavailable(Per_product_shipping_methods[] pp_shippingsArray) {

        boolean isAvailable = true;

        if(pp_shippingsArray!= null && pp_shippingsArray.length > 0) {

            for(int i=0; i < pp_shippingsArray.length; i++) {

                // getAvailable_shippings must not be null here. It is read only after
                // shipping_available equals "0".
                if( pp_shippingsArray[i].getShipping_available().equalsIgnoreCase("0") &&
                        pp_shippingsArray[i].getAvailable_shippings().length <= 0 ) {
                    isAvailable = false;
                    break;
                }

            }

        }

        if(!isAvailable) {
            continueButton.setBackgroundResource(R.color.dark_gary);
        }

    }

    private void resetPerProductSelections() {
        HashMap<String,String> ppShippings = globalApp.getShippingChoices();
        if(ppShippings != null) {
            globalApp.setShippingChoices(new HashMap<String, String>());
        }
    }

    /**
     * Copies the totals array into a List before putting it in the bundle as a Serializable. Uses
     * replace so updateTotalsFromResponse swaps the old summary instead of adding a second one
     * below it.
     */
    private void addPaymentSummaryFragment(Total[] totalsArray,Vouchers[] discounts) {

        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragMgr.beginTransaction();

        List<Total> totalsList = new ArrayList<Total>();

        // The enhanced for loop requires totalsArray to be non-null. A missing total array throws,
        // and the caller's catch reports it through handleException.
        for(Total total : totalsArray) {

            totalsList.add(total);

        }

        Fragment fragment =   new CartTotalAmountFragment();

        Bundle bundle = new Bundle();
        bundle.putString("activityNameForClickEvent","com.jaldeza.woocommercegenericapp.ReviewCheckoutActivity");
        bundle.putString("fragmentActivity","review checkout");
        bundle.putSerializable("attributesHashMap",(Serializable)totalsList);
        bundle.putSerializable("discountsHashMap",discounts);

        fragment.setArguments(bundle);
        //Put the payment summary fragment into the layout specified in the activity xml file

        fragTransaction.replace(paymentSummaryLayout.getId(), fragment, "PaymentSummary");
        fragTransaction.commit();
    }

    /**
     * Dispatches a checkout reply. A non-blank install_module shows that text as an error and
     * stops. A status of "success" stores the totals and builds the page, "failure" shows the
     * server message in a dialog, and any other status shows a generic toast. A missing key makes
     * getString throw, which the catch reports.
     */
    final void handleCheckoutResponse(String response) {

        try {

            // Set before parsing, so even a malformed reply enables the home button in
            // onOptionsItemSelected.
            responseReceived = true;

            JSONObject jsonObjectMain = new JSONObject(response.toString());
            String errorValue = jsonObjectMain.getString("install_module");

            if (!errorValue.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this,errorValue.toString().trim());

            } else {

                String js_status = jsonObjectMain.getString("status");
                String js_message = jsonObjectMain.getString("message");

                if (js_status.equalsIgnoreCase("success")) {

                    totalCost = jsonObjectMain.getString("total_cost");
                    currencyCode = jsonObjectMain.getString("currency_code");
                    currencySymbol = jsonObjectMain.getString("currency_symbol");
                    populateCheckout(response.toString());

                } else if (js_status.equalsIgnoreCase("failure")) {

                    // The failure dialog renders the server message as HTML and attaches
                    // ReviewCheckoutAddressListener, so what happens after the user dismisses it
                    // is decided by that listener.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),AppPreferences.getFontType(appContext).replace("fonts/", ""));
                    builder.title(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_msg_failure));
                    builder.titleColorRes(R.color.gplus_color_2);
                    builder.content(Html.fromHtml(js_message));
                    builder.contentColorRes(R.color.dark_black);
                    builder.positiveText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_text_okay));
                    builder.onPositive(new ReviewCheckoutAddressListener((ReviewCheckoutActivity)ReviewCheckoutActivity.this));
                    builder.show();

                }else {

                    Toast.makeText(appContext,CommonMethods.getLocalizedString(appContext,R.string.app_text_msg_went_wrong),Toast.LENGTH_SHORT).show();

                }
            }

        }catch (Exception ex) {
            CommonMethods.handleException(this,ex);
        }

    }

    /**
     * Builds the whole page from a successful reply, in this order: addresses, order items,
     * shipping methods, then the payment summary and order total. Gson maps the reply onto
     * Main_Checkout. Any exception, such as a missing checkout_page or products array, goes to
     * handleException and leaves the page partly built.
     */
    private void populateCheckout(String response) {

        try {

            response = response.replaceAll("&quot;", "\\\\\"");
            response = response.replaceAll("&amp;", "&");

            JSONObject jsonObjectMain = new JSONObject(response);
            Main_Checkout opencartAPI = new Gson().fromJson(jsonObjectMain.toString(), Main_Checkout.class);
            Shipping_address shippingAddress = opencartAPI.getCheckout_page().getShipping_address();
            // The reply's address ids replace whatever the intent supplied, and both are also
            // pushed into GlobalClass.
            shippingAddressId = shippingAddress.getId_shipping_address();
            globalApp.setShippingAddressId(shippingAddressId);

            // Only a non-null, non-empty message replaces the field, so an empty value in a later
            // reply keeps the earlier message.
            if(opencartAPI.getCheckout_page().getMinimumPurchaseMessage() != null && (!opencartAPI.getCheckout_page().getMinimumPurchaseMessage().isEmpty())) {
                minimumPurchaseMessage = opencartAPI.getCheckout_page().getMinimumPurchaseMessage();
            }

            Shipping_address billingAddress = opencartAPI.getCheckout_page().getBilling_address();
            billingAddressId = billingAddress.getId_shipping_address();
            globalApp.setBillingAddressId(billingAddressId);

            addShippingAddressFragment(shippingAddress);

            if(shippingAddressId.equalsIgnoreCase(billingAddressId)) {
                billingSameAsShippingCheckBox.setChecked(true);
            }else {
                billingSameAsShippingCheckBox.setChecked(false);
                addBillingAddressFragment(billingAddress);
            }

            Products[] productsArray = opencartAPI.getCheckout_page().getProducts();
            // An empty products array leaves this flag true. The page is then hidden after all
            // fragments are added, and a generic error toast is shown.
            boolean noProducts = true;
            for (Products product : productsArray) {

                addOrderSummaryFragment(product);
                noProducts = false;

            }

            // Per products shipping methods
            if(opencartAPI.getCheckout_page().getPer_products_shipping() != null &&
                    opencartAPI.getCheckout_page().getPer_products_shipping().equalsIgnoreCase("1"))
            {

                // Server defaults are merged into the stored map before the fragment is built, so
                // the fragment and any later buildPpShippingsJson call see a selection for every
                // product that has a default.
                mergeDefaultShippingSelections(opencartAPI.getCheckout_page().getPp_default_selected());

                addPerProductShippingFragment(opencartAPI.getCheckout_page().getPer_products_shipping_methods()
                        ,opencartAPI.getCheckout_page().getPp_shipping_message().trim());

                shippingMode = "pp_shipping";
                disableButtonIfUnavailable(opencartAPI.getCheckout_page().getPer_products_shipping_methods());

            } else { // Normal shipping methods

                // resetPerProductSelections is called when per-product shipping is off. The
                // shipping method fragment then gets the trimmed message and availability flag
                // from the reply.
                resetPerProductSelections();
                shippingMode = opencartAPI.getCheckout_page().getShipping_available().trim();
                shippingMessage = opencartAPI.getCheckout_page().getShipping_message().trim();

                addShippingMethodsFragment(opencartAPI.getCheckout_page().getShipping_methods(),shippingMessage
                        ,shippingMode,opencartAPI.getCheckout_page().getDefault_shipping());

                if(shippingMode.equalsIgnoreCase("0"))
                {
                    continueButton.setBackgroundResource(R.drawable.disable_button_shape);

                }else {

                    CommonMethods.setButtonBackgroundByTheme(appContext, continueButton);
                }

            }

            addPaymentSummaryFragment(opencartAPI.getCheckout_page().getTotal(),opencartAPI.getCheckout_page().getVouchers());

            // Get order total from checkout Api
            if(jsonObjectMain.getJSONObject("checkout_page").has("order_total")) {
                orderTotal = jsonObjectMain.getJSONObject("checkout_page").getInt("order_total");

            }

            showContent();

            if(noProducts) {

                scrollView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(appContext,CommonMethods.getLocalizedString(appContext,R.string.app_text_msg_went_wrong),Toast.LENGTH_SHORT).show();
            }

        }catch(Exception ex) {

            CommonMethods.handleException(this,ex);

        }

    }

    /**
     * Clears the global checkout state before leaving, as the home button does in
     * onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        globalApp.setShippingMethodCode("");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonMethods.setAppLocale(ReviewCheckoutActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_review_checkout);

        appContext = getApplicationContext();
        globalApp = (GlobalClass)appContext;
        ActionBar actionBar = getActionBar();
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(appContext,R.string.app_text_review_your_order));
        CommonMethods.setActionBarColor(appContext, actionBar);
        findViewById(R.id.review_checkout_activity_top_main_layout).setBackgroundColor(Color.parseColor("#"+ AppPreferences.getBackgroundColor(appContext)));
        CommonMethods.setupBottomNavigation(this, (ViewGroup)findViewById(R.id.bottom_navigation_view_review_checkout_activity), "Others");
        CommonMethods.addBottomPaddingToViews(this,R.id.bottom_navigation_view_review_checkout_activity,new int[]{R.id.linearLayoutContinueToCheckOutButton});
        requestBaseUrl = AppPreferences.getViewStoreURL(appContext) + AppConstants.endpointCheckout + CommonMethods.getDefaultLocale(appContext);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {

            if(bundle.containsKey(AppConstants.extraShippingAddressId)) {
                shippingAddressId = bundle.getString(AppConstants.extraShippingAddressId);
                globalApp.setShippingAddressId(shippingAddressId);
            }

            if(bundle.containsKey(AppConstants.extraBillingAddressId)) {
                billingAddressId = bundle.getString(AppConstants.extraBillingAddressId);
                globalApp.setBillingAddressId(billingAddressId);
            }

        }

        boolean status = CommonMethods.isNetworkConnected(appContext);

        // Offline, the method opens the no-internet screen and returns without binding any views
        // or sending a request, so every view field stays null.
        if (!status) {
            CommonMethods.openNoInternet(this);

        } else {

            scrollView = (ScrollView) findViewById(R.id.scrollViewProductInfo);
            scrollView.setBackgroundColor(Color.parseColor("#"+AppPreferences.getBackgroundColor(appContext)));
            billingSameAsShippingCheckBox = (CheckBox) findViewById(R.id.checkBoxBillingAddressSameAsShippingAddress);
            shippingAddressLayout = (LinearLayout) findViewById(R.id.linearLayoutShippingAddressFragment);
            orderSummaryLayout = (LinearLayout) findViewById(R.id.linearLayoutOrderSummaryFragment);
            paymentSummaryLayout = (LinearLayout) findViewById(R.id.linearLayoutPaymentSummaryFragment);
            shippingMethodsLayout = (LinearLayout) findViewById(R.id.linearLayoutShippingMethodsFragment);
            billingAddressLayout = (LinearLayout) findViewById(R.id.linearLayoutBillingAddressFragment);
            shippingDetailsTextView = (TextView) findViewById(R.id.textViewShippingDetails);
            billingDetailsTextView = (TextView) findViewById(R.id.textViewBillingDetails);
            orderSummaryTextView = (TextView) findViewById(R.id.textViewOrderSummary);
            paymentSummaryTextView = (TextView) findViewById(R.id.textViewPaymentSummary);
            shippingMethodsTextView = (TextView) findViewById(R.id.textViewShippingMethods);
            orderCommentTextView = (TextView)findViewById(R.id.textViewOrderComment);
            continueButton = (Button) findViewById(R.id.buttonContinueToCheckOut);
            orderCommentEditText = (EditText) findViewById(R.id.editTextOrderComment);
            billingDetailsTextView = (TextView) findViewById(R.id.textViewBillingDetails);
            CommonMethods.animateFadeIn(continueButton);
            CommonMethods.setButtonBackgroundByTheme(appContext,continueButton);
            continueButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(appContext)));
            CommonMethods.setTextViewStyle(appContext,shippingDetailsTextView);
            CommonMethods.setTextViewStyle(appContext,billingDetailsTextView);
            CommonMethods.setTextViewStyle(appContext,orderSummaryTextView);
            CommonMethods.setTextViewStyle(appContext, paymentSummaryTextView);
            CommonMethods.setTextViewStyle(appContext,shippingMethodsTextView);
            CommonMethods.setTextViewStyle(appContext,orderCommentTextView);

            continueButton.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_proceed));
            shippingDetailsTextView.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_shipping_address));
            billingDetailsTextView.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_billing_details));
            billingSameAsShippingCheckBox.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_same_as_shipping_details));
            orderSummaryTextView.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_summary));
            paymentSummaryTextView.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_payment_summary));
            shippingMethodsTextView.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_shipping_methods));
            orderCommentTextView.setText(CommonMethods.getLocalizedString(appContext,R.string.app_text_comment));
            orderCommentEditText.setHint(CommonMethods.getLocalizedString(appContext,R.string.app_text_enter_your_comment));

            // The content stays hidden and the progress bar shows until the reply has been
            // handled. showContent reverses both.
            scrollView.setVisibility(View.GONE);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            // The request is sent before the listeners are bound. Both binding calls still run
            // within onCreate, on the same thread.
            requestCheckoutDetails();  //request checkout page data by api
            bindContinueButton();
            bindBillingCheckBox();
            // Setup GDPR Checkbox
            gdprView = (GdprView) findViewById(R.id.gdprView);
            CommonMethods.setupGdprCheckbox(this, gdprView, AppConstants.PageType.CHECKOUT_PAGE);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        showOnboarding();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if( responseReceived && id == android.R.id.home ) {
            globalApp.setShippingMethodCode("");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serialises the global per-product map as a JSON array of product_id and shipping_id objects.
     * For example, {"12":"a"} gives [{"product_id":"12","shipping_id":"a"}]. Entry order follows
     * HashMap iteration. A null map gives "[]".
     */
    final String buildPpShippingsJson() {
        HashMap<String, String> ppShippingsMap = globalApp.getShippingChoices();
        JSONArray ppShippingRoot = new JSONArray();
        JSONArray parentArray = new JSONArray();

        if (ppShippingsMap != null && ppShippingsMap.size() >= 0) {

            for (Map.Entry<String, String> entry1 : ppShippingsMap.entrySet()) {

                JSONObject childObject = new JSONObject();

                try {
                    childObject.put("product_id", entry1.getKey());
                    childObject.put("shipping_id", entry1.getValue());

                    ppShippingRoot.put(childObject);

                } catch ( JSONException jsonException ) {

                    // A JSONException returns the empty array, dropping the entries built so far
                    // instead of sending a partial list.
                    return parentArray.toString();

                }
            }

            return ppShippingRoot.toString();
        } else {
            return parentArray.toString();
        }
    }

    /**
     * Hides the loading dialog first, so it closes whatever the outcome. Unlike
     * handleCheckoutResponse, it stores total, currency code and symbol before checking status. A
     * "success" status rebuilds only the payment summary.
     */
    final void handleShippingUpdateResponse(String response) {

        try {

            dismissLoadingDialog();

            JSONObject jsonObjectMain = new JSONObject(response.toString());
            String errorValue = jsonObjectMain.getString("install_module");

            if (!errorValue.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this,errorValue.toString().trim());

            } else {

                totalCost = jsonObjectMain.getString("total_cost");
                currencyCode = jsonObjectMain.getString("currency_code");
                currencySymbol = jsonObjectMain.getString("currency_symbol");

                String js_status = jsonObjectMain.getString("status");
                String js_message = jsonObjectMain.getString("message");

                if (js_status.equalsIgnoreCase("success")) {
                    updateTotalsFromResponse(response.toString());
                } else if (js_status.equalsIgnoreCase("failure")) {

                    CommonMethods.showFailureDialog(this, appContext, js_message);

                }else {

                    Toast.makeText(appContext,CommonMethods.getLocalizedString(appContext,R.string.app_text_msg_went_wrong),Toast.LENGTH_SHORT).show();

                }
            }

        }catch (Exception ex) {

            CommonMethods.handleException(this,ex);
            // progressBar is hidden on failure, so a broken reply does not leave the spinner
            // running.
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Adds each server default only for products that have no stored choice, so the user's picks
     * win. For example, stored {"12":"a"} with defaults 12→b and 15→c becomes {"12":"a","15":"c"}.
     * A null stored map starts empty, and the result is always written back.
     */
    private void mergeDefaultShippingSelections(Pp_default_selected[] ppDefaultMethods) {
        // Read currently stored selections
        HashMap<String, String> ppShippings = globalApp.getShippingChoices();
        if (ppShippings == null) {
            ppShippings = new HashMap<>();
        }

        if (ppDefaultMethods != null && ppDefaultMethods.length > 0) {
            for (Pp_default_selected pds : ppDefaultMethods) {
                String productId = pds.getProduct_id();
                String shippingId = pds.getShipping_id();
                // Only add when not already selected
                if (!ppShippings.containsKey(productId)) {
                    ppShippings.put(productId, shippingId);
                }
            }
        }

        // Persist merged selections
        globalApp.setShippingChoices(ppShippings);
    }

    /**
     * The parameter shadows the shippingMode field. pp_shippings is added only when it equals
     * "pp_shipping_method" ignoring case, and every other value sends just the single shipping
     * method held in GlobalClass.
     */
    public void requestTotalDetails(String shippingMode) {

        showLoadingDialog();
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("id_shipping_address",shippingAddressId);
        // A blank global billing id falls back to the global shipping address id.
        urlParams.put("id_billing_address",((!globalApp.getBillingAddressId().trim().isEmpty()) ? globalApp.getBillingAddressId() : globalApp.getShippingAddressId()));
        urlParams.put("shipping_method",globalApp.getShippingMethodCode());
        urlParams.put("session_data",globalApp.getAuthToken());

        if(!shippingMode.isEmpty() && shippingMode.equalsIgnoreCase("pp_shipping_method")) {

            urlParams.put("pp_shippings", buildPpShippingsJson());
        }

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointSetShippingMethod)
                .setMessage("ReviewCheckoutActivity.java - showTotalDetails - Show Total Amount for Checkout Details")
                .setHeaderParams(null)
                .setParams(urlParams)
                .setVolleyCallback(new ReviewCheckoutPaymentListener(this));

        NetworkManager networkManager = NetworkManager.getInstance(appContext);
        networkManager.sendRequest(networkModel);
    }

    /**
     * Rebuilds the payment summary and order total from an update reply, then scrolls to the
     * summary's top so the new totals are in view. It decodes the same way as populateCheckout,
     * but touches no address, item or shipping fragments.
     */
    public void updateTotalsFromResponse(String response) {

        try {

            response = response.replaceAll("&quot;", "\\\\\"");
            response = response.replaceAll("&amp;", "&");
            JSONObject jsonObjectMain = new JSONObject(response);
            Main_Checkout opencartAPI = new Gson().fromJson(jsonObjectMain.toString(), Main_Checkout.class);
            addPaymentSummaryFragment(opencartAPI.getCheckout_page().getTotal(),opencartAPI.getCheckout_page().getVouchers());

            // Get order total from checkout Api
            if(jsonObjectMain.getJSONObject("checkout_page").has("order_total")) {
                orderTotal = jsonObjectMain.getJSONObject("checkout_page").getInt("order_total");
            }


            scrollView.scrollTo(0,paymentSummaryLayout.getTop());

        }catch(Exception ex) {

            CommonMethods.handleException(this,ex);

        }

    }

    /**
     * Unlike requestTotalDetails, this reads the shipping address id from GlobalClass rather than
     * the field. It always sends pp_shippings, which is "[]" when no selections are stored.
     */
    private void requestCheckoutDetails() {

        HashMap<String, String> urlParams = new HashMap<String, String>();
        urlParams.put("id_shipping_address",globalApp.getShippingAddressId());
        urlParams.put("id_billing_address",((!globalApp.getBillingAddressId().trim().isEmpty()) ? globalApp.getBillingAddressId() : globalApp.getShippingAddressId()));
        urlParams.put("session_data",globalApp.getAuthToken());
        // Per product shipping methods
        urlParams.put("pp_shippings", buildPpShippingsJson());


        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointCheckout)
                .setMessage("ReviewCheckoutActivity.java - showReviewCheckoutDetails - Review Checkout Page")
                .setHeaderParams(null)
                .setParams(urlParams)
                .setVolleyCallback(new ReviewCheckoutStatusListener(this));

        NetworkManager networkManager = NetworkManager.getInstance(appContext);
        networkManager.sendRequest(networkModel);

    }

    /**
     * Does nothing when no dialog was created or it is not showing. Calling it before any
     * showLoadingDialog is therefore harmless.
     */
    public void dismissLoadingDialog() {

        if(loadingDialog!=null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * The address step is added only when the fragment tagged "ShippingAddress" exists and its
     * menuIcon is set. That fragment is added only by populateCheckout, so the step is skipped if
     * the menu is created before a checkout reply. The continue-button step is skipped when
     * onCreate took the offline branch.
     */
    public void showOnboarding() {

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(AppConstants.imageSizeSmall);

        ShowcaseSequence sequence = new ShowcaseSequence(this, AppConstants.screenReviewCartAct);
        sequence.setConfig(config);

        ShippingAddressFragment shippingAddressFragment = (ShippingAddressFragment) getSupportFragmentManager()
                .findFragmentByTag("ShippingAddress");

        if(shippingAddressFragment != null) {

            if(shippingAddressFragment.menuIcon != null) {
                scrollView.scrollTo(0, shippingAddressFragment.menuIcon.getTop());
                sequence.addSequenceItem(shippingAddressFragment.menuIcon,
                        CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_update_address_if_exists),
                        CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_text_okay));
            }

        }

        if(continueButton != null) {

            ShowcaseBuilder showcaseBuilder = new ShowcaseBuilder(this);
            showcaseBuilder.setTarget(continueButton);
            showcaseBuilder.setDismissText(CommonMethods.getLocalizedString(getApplicationContext(),R.string.app_text_text_okay));
            showcaseBuilder.setContentText(CommonMethods.getLocalizedString(getApplicationContext(),R.string.app_text_continue_to_checkout_click_msg));

            showcaseBuilder.setDismissOnTouch(true);
            sequence.addShowcaseView(showcaseBuilder.build());

        }

        sequence.start();

    }

    /**
     * Reverses the loading state set in onCreate: the scroll view is shown and the progress bar
     * hidden.
     */
    public void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(ReviewCheckoutActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
    }

    /**
     * Builds and shows a new dialog on every call, storing it in loadingDialog. A dialog still
     * showing from an earlier call is dismissed first.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();

        MaterialDialog.Builder alertDialog = new MaterialDialog.Builder(this);
        alertDialog.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
        alertDialog.title(CommonMethods.getLocalizedString(appContext,R.string.app_text_wait))
                .content(CommonMethods.getLocalizedString(appContext,R.string.app_text_loading))
                .progress(true,0);

        loadingDialog = alertDialog.build();
        loadingDialog.show();

    }

}
