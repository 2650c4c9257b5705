/*
 * Runs the account screen, which shows the customer's profile, order list, shipping addresses and
 * GDPR data actions. When onCreate finds a network, it binds the views and posts to the orders
 * endpoint; that response flows through handlePersonalInfoResponse into handleHistoryResponse,
 * which fills the profile and adds one fragment per order (or loads addresses instead). A slide-up
 * panel edits name, title and password and posts them through saveUserDetails. The GDPR dialog
 * requests a data file for DownloadManager or asks the server to delete the data. Most methods use
 * view fields that are set only in onCreate's online branch.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.MaterialDialog;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.RoundedTransformation;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.fragments.OrderHeadingFragment;
import com.jaldeza.woocommercegenericapp.fragments.ShippingAddressFragment;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.SignUp.Titles;
import com.jaldeza.woocommercegenericapp.models.order_history.Main_Order_History;
import com.jaldeza.woocommercegenericapp.models.order_history.Order_history;
import com.jaldeza.woocommercegenericapp.models.order_history.Personal_info;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Main_Shipping_Address;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The support FragmentActivity base provides getSupportFragmentManager, which adds the order and
 * address fragments to their containers.
 */
public class OrderHistoryActivity extends FragmentActivity {
    /**
     * Holds the application context, not the activity, and is used for strings, toasts and
     * preferences; dialog builders are given OrderHistoryActivity.this instead, because they need
     * an activity window.
     */
    Context context;

    ScrollView scrollViewProductInfo;
    /**
     * orderProductContainer receives the order fragments and shippingAddressContainer receives the
     * address fragments; emptyOrderLayout and emptyOrderText are shared by both lists to show
     * their empty message.
     */
    LinearLayout orderProductContainer, emptyOrderLayout, shippingAddressContainer, addAddressButtonLayout;
    LinearLayout userDetailsLayout, titlesLayout;
    /**
     * The personal-details panel that slides up and down; onBackPressed checks whether it is
     * visible and closes it before leaving the screen.
     */
    RelativeLayout updateUserDetailLayout;

    Button cancelUserDetailsButton, saveUserDetailsButton;
    ImageView menuIcon, profileImage;
    TextView userNameText, userEmailText, updatePasswordText, updatePersonalDetailText, emptyOrderText;
    EditText firstNameEdit, lastNameEdit, currentPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    ProgressBar progressBar;

    GlobalClass globalClass;

    /**
     * Stays false until an orders response has been handled; until then onOptionsItemSelected
     * ignores the home button.
     */
    private boolean responseReceived = false;

    /**
     * activityFragment comes from the intent extra and, when it equals "Shipping Address", makes
     * handleHistoryResponse load addresses instead of orders. orderId is sent as the order_id
     * parameter of the orders requests, and orderPlacedId holds the "orderPlaced" extra.
     */
    public String activityFragment, orderId = "", orderPlacedId = "";
    /**
     * After a list loads, this holds the tag of the last order fragment added or the tag of the
     * first address fragment added.
     */
    public String selectedFragmentTag = "";
    /**
     * Assigned by showGdprDialog; downloadGdprData and the failure path of downloadGdprFile use
     * it, so the dialog must have been built first.
     */
    public Button getGdprDataButton;
    public Button deleteGdprDataButton;

    boolean visibleOnScreen = true;

    //Variable - Fingerprint api
    //-------------------------------------------------
    lib.fingerprint.auth.FingerprintAuthHelper fingerprintManager;
    /**
     * Set to true by showFingerprintDialog once the dialog is on screen.
     */
    boolean fingerprintShowing = false;
    AlertDialog fingerprintDialog;
    View fingerprintDialogView;
    //-------------------------------------------------

    GdprView gdprView;

    /**
     * Permission results arriving with this code, 1001, are the ones that can start the GDPR
     * download.
     */
    private final int permissionRequestCode = 1001;

    MaterialDialog gdprDialog;

    ImageButton addNewAddressButton;

    /**
     * Registered in onCreate only when the network check passes, for
     * DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcasts; it acts on the GDPR download only.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    /**
     * Holds -1 until DownloadManager.enqueue returns the id of the GDPR download.
     */
    long gdprDownloadId = -1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked; a denial or an empty result does
        // nothing, and the button keeps its current state.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadGdprData();
            }
        }
    }

    /**
     * Each call runs its own transaction, so the order headings appear in the container in call
     * order. The tag is "orderHeadingfragment_" plus the order id; for example, order 57 gets
     * "orderHeadingfragment_57".
     */
    private void addOrderFragment(Order_history orderHistoryData, String orderId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment orderHeadingFragment;
        orderHeadingFragment = new OrderHeadingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetails", orderHistoryData);
        orderHeadingFragment.setArguments(bundle);
        String fragmentTag = "orderHeadingfragment_" + orderId;
        fragmentTransaction.add(orderProductContainer.getId(), orderHeadingFragment, fragmentTag);
        // commit() is asynchronous, so the fragment is attached on a later pass of the main
        // thread, not before this method returns.
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before the layout is inflated; onResume applies it again.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_order_history);

        context = getApplicationContext();
        // This cast requires the application object to be a GlobalClass; any other type throws
        // ClassCastException here.
        globalClass = (GlobalClass) context;
        ActionBar actionBar = getActionBar();
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(context, R.string.app_text_account));
        CommonMethods.setActionBarColor(context, actionBar);
        // The stored colour is hex without a leading '#', so one is prefixed; for example "ffffff"
        // becomes "#ffffff". A malformed value makes parseColor throw IllegalArgumentException.
        findViewById(R.id.order_history_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));

        CommonMethods.setupBottomNavigation(this, 
            (ViewGroup) findViewById(R.id.bottom_navigation_view_order_history_activity), 
            "My Account");
        
        CommonMethods.addBottomPaddingToViews(this,
            R.id.bottom_navigation_view_order_history_activity,
            new int[]{R.id.relativeLayoutAboveBottomNavigationViewContainer});

        //Receive the value of order placed
        Bundle bundle = getIntent().getExtras();
        // The extras are optional. Without them, orderPlacedId stays "" and activityFragment stays
        // null.
        if(bundle != null){

            if(bundle.containsKey("orderPlaced")){
                orderPlacedId = bundle.getString("orderPlaced");
                // An analytics event is sent every time the activity is created with this extra,
                // including re-creation.
                globalClass.sendAnalyticsEvent("Order", orderPlacedId, "Order label");
            }

            if(bundle.containsKey("activityFragment")){
                activityFragment = bundle.getString("activityFragment");
            }
        }

        //Check the network connection
        boolean networkStatus = CommonMethods.isNetworkConnected(context);
        // When offline, no views are looked up, no request is sent and no receiver is registered.
        // The view fields stay null, which onDestroy relies on.
        if (!networkStatus) {
            CommonMethods.openNoInternet(OrderHistoryActivity.this);
        } else {

            scrollViewProductInfo = (ScrollView) findViewById(R.id.scrollViewProductInfo);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            updateUserDetailLayout = (RelativeLayout) findViewById(R.id.relativeLayoutUpdateUserDetail);
            userDetailsLayout = (LinearLayout) findViewById(R.id.linearLayoutUserDetails);

            orderProductContainer = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentOrderProduct);
            titlesLayout = (LinearLayout) findViewById(R.id.linearLayoutTitles);
            emptyOrderLayout = (LinearLayout) findViewById(R.id.linearLayoutEmptyOrder);
            shippingAddressContainer = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentShippingAddress);
            addAddressButtonLayout = (LinearLayout) findViewById(R.id.linearLayoutAddNewAddressButton);

            menuIcon = (ImageView) findViewById(R.id.iconMenu);
            profileImage  = (ImageView) findViewById(R.id.imageViewProfileImage);

           cancelUserDetailsButton = (Button) findViewById(R.id.buttonCancelUserDetails);
            saveUserDetailsButton = (Button) findViewById(R.id.buttonSaveUserDetails);

            addNewAddressButton = (ImageButton) findViewById(R.id.buttonAddNewAddress);

            firstNameEdit = (EditText) findViewById(R.id.editTextUpdateFirstName);
            lastNameEdit = (EditText) findViewById(R.id.editTextUpdateLastName);
            currentPasswordEdit = (EditText) findViewById(R.id.editTextCurrentPassword);
            newPasswordEdit = (EditText) findViewById(R.id.editTextNewPassword);
            confirmPasswordEdit = (EditText) findViewById(R.id.editTextConfirmPassword);

            userNameText = (TextView) findViewById(R.id.textViewUserName);
            userEmailText = (TextView) findViewById(R.id.textViewUserEmail);
            updatePersonalDetailText = (TextView) findViewById(R.id.textViewUpdatePersonalDetail);
            updatePasswordText = (TextView) findViewById(R.id.textViewUpdatePassword);
            emptyOrderText = (TextView) findViewById(R.id.textViewEmptyOrder);

            userEmailText.setText(CommonMethods.getCustomerEmail(context));

            updatePersonalDetailText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_msg_personal_details));
            firstNameEdit.setHint(CommonMethods.getLocalizedString(context, R.string.app_text_msg_first_name));
            lastNameEdit.setHint(CommonMethods.getLocalizedString(context, R.string.app_text_msg_last_name));
            currentPasswordEdit.setHint(CommonMethods.getLocalizedString(context, R.string.app_text_current_password));
            updatePasswordText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_update_password));
            newPasswordEdit.setHint(CommonMethods.getLocalizedString(context, R.string.app_text_new_password));
            confirmPasswordEdit.setHint(CommonMethods.getLocalizedString(context, R.string.app_text_msg_confirm_password));
            emptyOrderText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_no_order_found));
            cancelUserDetailsButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_cancel));
            saveUserDetailsButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_save));

            CommonMethods.setTextViewStyle(context, updatePersonalDetailText);
            CommonMethods.setTextViewStyle(context, updatePasswordText);
            CommonMethods.applyButtonStyle(cancelUserDetailsButton);
            CommonMethods.applyButtonStyle(saveUserDetailsButton);
            CommonMethods.setButtonBackgroundByTheme(context, saveUserDetailsButton);
            CommonMethods.setBackgroundColorByTheme(context, userDetailsLayout);
            saveUserDetailsButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(context)));

            // The list stays hidden behind the progress bar until a response handler shows it
            // again.
            orderProductContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The helper is created only on this branch, so showFingerprintDialog and onPause
            // depend on onCreate having found a network.
            fingerprintManager = lib.fingerprint.auth.FingerprintAuthHelper.getHelper(context, new FingerprintCallback(this));

            //Show the order details and add the order heading fragment
            loadOrderDetails();
            bindUpdateLayout();
            bindMenuIcon();
            bindCancelButton();
            bindSaveButton();
            gdprView = (GdprView) findViewById(R.id.gdprView);
            CommonMethods.setupGdprCheckbox(this, gdprView, AppConstants.PageType.PERSONAL_DETAILS_PAGE);

            // Pairs with unregisterReceiver in onDestroy; both happen only on this online path.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true only allows the menu to be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Before the first orders response, the home button falls through to the superclass. After
        // it, the home button opens MainActivity with CLEAR_TOP, which removes activities stacked
        // above an existing MainActivity.
        if (responseReceived) {
            if (id == android.R.id.home) {
                Intent startActivity = new Intent(OrderHistoryActivity.this, MainActivity.class);
                startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startActivity);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open details panel; the null check covers the
        // offline case, where the panel was never looked up.
        if (updateUserDetailLayout != null && updateUserDetailLayout.getVisibility() == View.VISIBLE) {
            hideUserDetailsPanel();
        } else {
            // The superclass finishes this activity, and MainActivity is then started with
            // CLEAR_TOP, so leaving the screen always lands on the main screen.
            super.onBackPressed();
            Intent startHomeActivity = new Intent(OrderHistoryActivity.this, MainActivity.class);
            startHomeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startHomeActivity);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //Cancel the fingerprint operation
        if (fingerprintManager != null) {
            // Any running fingerprint authentication is stopped whenever the screen is paused, on
            // the same API level that showFingerprintDialog uses to start it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fingerprintManager.stopAuth();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered only when onCreate found a network, the same branch that set progressBar.
        if (progressBar != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on each resume, so a language changed on another screen is
        // used here after returning.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

    }


    /**
     * Asks for the registered user's orders and profile in a single request. The response goes to
     * PersonalInfoCallback, built with this activity; refreshOrderDetails sends the same
     * parameters with a different callback.
     */
    private void loadOrderDetails() {

        HashMap<String, String> params = new HashMap<>();
        params.put("user_type", "registered");
        params.put("order_id", orderId);

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(OrderHistoryActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetOrders)
                .setMessage("OrderHistoryActivity.java - showOrderDetails - " +
                        "Fetch the history of the order for the user")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new PersonalInfoCallback(this));

        NetworkManager.getInstance(context).sendRequest(networkModel);

    }

    /**
     * Called after each successfully handled address response, so any listener set earlier on the
     * button is replaced.
     */
    private void bindAddAddressButton() {
        addNewAddressButton.setOnClickListener(new OrderHistoryAddAddressClickListener(this));
    }

    /**
     * This method is used to Bind the update layout.
     */
    private void bindUpdateLayout() {
        updateUserDetailLayout.setOnClickListener(new OrderHistoryClickListener(this));
    }

    /**
     * This method is used to Bind the menu icon.
     */
    private void bindMenuIcon() {
        menuIcon.setOnClickListener(new MenuClickListener(this));
    }

    /**
     * This method is used to Bind the Cancel button.
     */
    private void bindCancelButton() {
        cancelUserDetailsButton.setOnClickListener(new OrderHistoryClickListener2(this));
    }

    /**
     * This method is used to Bind the Save button.
     */
    private void bindSaveButton() {
        saveUserDetailsButton.setOnClickListener(new OrderHistorySubmitClickListener(this));
    }


    /**
     * The file is saved under fileName in the public Downloads directory. The id returned by
     * enqueue is kept in gdprDownloadId so that the completion broadcast can be matched. Any
     * exception, such as a malformed URL or an unavailable storage directory, puts the button back
     * in its idle colour, text and enabled state and shows a generic error toast.
     */
    public void downloadGdprFile(String fileName, String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription(fileName);
            request.setTitle(CommonMethods.getLocalizedString(context, R.string.app_text_gdpr));
            // On HONEYCOMB and later, the file is made visible to the media scanner and the
            // notification stays after completion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            gdprDownloadId = manager.enqueue(request);
        } catch(Exception e){
            e.printStackTrace();
            getGdprDataButton.setBackgroundColor(CommonMethods.parseColorSafe(AppPreferences.getColorAccent(context)));
            getGdprDataButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_gdpr_data));
            getGdprDataButton.setClickable(true);
            getGdprDataButton.setEnabled(true);
            Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call inflates a new view and overwrites the two button fields, so later button updates
     * go to the newest dialog. The dialog is kept in gdprDialog.
     */
    public void showGdprDialog(){
        LayoutInflater i = LayoutInflater.from(context);
        View view = i.inflate(R.layout.get_delete_gdpr_layout, null);
        getGdprDataButton = (Button) view.findViewById(R.id.getGdprData);
        deleteGdprDataButton = (Button) view.findViewById(R.id.deleteGdprData);
        TextView gdprHeading = (TextView) view.findViewById(R.id.gdprHeading);

        gdprHeading.setText(CommonMethods.getLocalizedString(context, R.string.app_text_gdpr));
        // The accent colour is parsed with parseColorSafe here, while other screens in this class
        // use Color.parseColor with a '#' prefix.
        getGdprDataButton.setBackgroundColor(CommonMethods.parseColorSafe(AppPreferences.getColorAccent(context)));
        getGdprDataButton.setOnClickListener(new StoragePermissionClickListener(this));
        deleteGdprDataButton.setOnClickListener(new GdprDeleteClickListener(this));
        getGdprDataButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_gdpr_data));
        deleteGdprDataButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_delete_gdpr_data));
        MaterialDialog.Builder gdprAlertDialogBuilder = new MaterialDialog.Builder(OrderHistoryActivity.this);
        gdprAlertDialogBuilder.customView(view, false);
        gdprDialog = gdprAlertDialogBuilder.build();
        gdprDialog.show();
    }

    /**
     * The response must be JSON with install_module, status and message keys; a missing key throws
     * JSONException and goes to handleException. For example,
     * {"install_module":"","status":"success","message":""} leads to showOrderHistory.
     */
    final void handleOrderHistoryResponse(String response) {

        try {
            // Set before parsing, so the home button works even if the response turns out to be
            // malformed.
            responseReceived = true;

            JSONObject jsonObject = new JSONObject(response);
            String installStatus = jsonObject.getString("install_module");

            //A non-empty install status is handled as a plugin error
            if (!(installStatus.toString().trim().isEmpty())) {
                // On this branch, the list stays hidden and the progress bar keeps showing,
                // because the visibility updates below run only in the else branch.
                CommonMethods.handleException(OrderHistoryActivity.this, installStatus.toString().trim());

            } else {

                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");

                if (status.equalsIgnoreCase("success")) {

                    //Display the order details
                    showOrderHistory(response.toString());

                } else if (status.equalsIgnoreCase("failure")) {
                    CommonMethods.showFailureDialog(OrderHistoryActivity.this, context, message);
                } else {

                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();

                }

                // Runs after all three status branches, so the list is shown and the progress bar
                // hidden even after a failure dialog or toast.
                orderProductContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            CommonMethods.handleException(OrderHistoryActivity.this, e);


        }

    }

    /**
     * Rebuilds the order list from a full orders response and shows the empty message when there
     * are no orders. Any parse error or null field lands in the catch block.
     */
    public void showOrderHistory(final String response) {

        try {

            //Replace the HTML entities in the response before parsing
            String modifiedResponse = response.replaceAll("&quot;", "\\\\\"").replaceAll("&amp;","&");
            JSONObject jsonObject = new JSONObject(modifiedResponse);
            Gson gson = new Gson();
            // The text is parsed by org.json first and re-serialised for Gson, so malformed JSON
            // fails here with JSONException before Gson runs.
            Main_Order_History orderHistoryObject = gson.fromJson(jsonObject.toString(), Main_Order_History.class);

            //Remove the existing views
            orderProductContainer.removeAllViews();

            //Iterate the order history objects and show the order details
            if (orderHistoryObject.getOrder_history().length > 0) {

                for (Order_history orderHistoryData : orderHistoryObject.getOrder_history()) {
                    orderProductContainer.setVisibility(View.VISIBLE);
                    emptyOrderLayout.setVisibility(View.GONE);
                    emptyOrderText.setText("");
                    // Overwritten on each pass, so it ends as the last order's tag; for example,
                    // orders 12 then 15 leave "orderHeadingfragment_15".
                    selectedFragmentTag = "orderHeadingfragment_" + orderHistoryData.getOrder_id();
                    //Create the fragment and add it to the Order intro linear layout
                    addOrderFragment(orderHistoryData, orderHistoryData.getOrder_id());
                }

            } else {

                orderProductContainer.setVisibility(View.GONE);
                emptyOrderLayout.setVisibility(View.VISIBLE);
                emptyOrderText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_no_order_details));

            }
        } catch (Exception ex) {
            CommonMethods.handleException(OrderHistoryActivity.this, ex);
        }

    }

    /**
     * Fills the address container from a customer-address response, with one fragment per address.
     * Only JSONException is caught here; Gson or null-array errors propagate to
     * handleShippingResponse, which catches Exception.
     */
    private void showShippingAddresses(String response) {

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            HashMap<String, String> authHeaders = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject(response);
            Gson gson = new Gson();
            Main_Shipping_Address addressObject = gson.fromJson(jsonObject.toString(), Main_Shipping_Address.class);

            //Remove the existing views
            shippingAddressContainer.removeAllViews();

            //Show/add the Addresses
            int count = 0;
            //Iterate the Customer Addreses and add them
            if (addressObject.getShipping_address().length >= 1) {
                shippingAddressContainer.setVisibility(View.VISIBLE);
                emptyOrderLayout.setVisibility(View.GONE);
                emptyOrderText.setText("");
                for (Shipping_address shippingAddress : addressObject.getShipping_address()) {

                    //Create the fragment and add it to the Order intro linear layout
                    addShippingAddressFragment(shippingAddress);

                    // count is used only to record the first address's tag; for example, addresses
                    // 4 then 9 leave "ShippingAddress_4".
                    if (count == 0) {
                        selectedFragmentTag = "ShippingAddress_" + shippingAddress.getId_shipping_address();
                    }

                    count++;
                }
            } else {
                // An empty address array reuses the order screen's empty layout with the
                // no-address message.
                shippingAddressContainer.setVisibility(View.GONE);
                emptyOrderLayout.setVisibility(View.VISIBLE);
                emptyOrderText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_no_shipping_address));
            }

        } catch (JSONException e) {
            CommonMethods.handleException(OrderHistoryActivity.this, e);
        }
    }

    /**
     * Adds one ShippingAddressFragment with the address and the marker string
     * "OrderHistoryShippingAddress" in its arguments. It is tagged "ShippingAddress_" plus the
     * address id, the same format used for selectedFragmentTag.
     */
    private void addShippingAddressFragment(Shipping_address shippingAddress) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment shippingAddressFragment;
        shippingAddressFragment = new ShippingAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragmentActivity", "OrderHistoryShippingAddress");
        bundle.putSerializable("shippingAddress", shippingAddress);
        shippingAddressFragment.setArguments(bundle);
        String fragmentTag = "ShippingAddress_" + shippingAddress.getId_shipping_address();
        fragmentTransaction.add(shippingAddressContainer.getId(), shippingAddressFragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * Hides both lists and shows the progress bar, then asks for the registered customer's
     * addresses. The response goes to ShippingAddressCallback; handleShippingResponse shows the
     * address views again.
     */
    public void loadShippingAddresses() {

        //Initially make the container & progress bar
        orderProductContainer.setVisibility(View.GONE);
        shippingAddressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_type", "registered");

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(OrderHistoryActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetCustomerAddress)
                .setMessage("OrderHistoryActivity.java - getShippingAddresses - " +
                        "Get Shipping Address")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new ShippingAddressCallback(this));

        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     * Looks up the radio group through its "titles" tag across the whole window and returns the
     * tag of the checked button, which is the title id. If there is no group or no selection, it
     * returns "". If several groups carry the tag, findViewWithTag returns the first one it
     * reaches.
     */
    private String getSelectedTitleId(){

        String selectedTitleId = "";
        RadioGroup titlesRadioGroup = (RadioGroup) getWindow().getDecorView().findViewWithTag("titles");
        if(titlesRadioGroup != null){
            // The radio button ids are the local 0..n-1 values set in addTitleOptions, so the
            // lookup is done inside the group.
            RadioButton selectedRadioButton = (RadioButton) titlesRadioGroup.findViewById(titlesRadioGroup.getCheckedRadioButtonId());

            if(selectedRadioButton != null){
                selectedTitleId = selectedRadioButton.getTag().toString();
            }
        }

        return selectedTitleId;
    }

    /**
     * Every branch toasts the server's message. Only a "success" status with an empty
     * install_module also stores the customer's email as the fingerprint-enabled account. A
     * JSONException is only printed, and no toast is shown.
     */
    final void handleMessageResponse(String response){

        Toast toast = null;
        try {

            JSONObject jsonObject = new JSONObject(response);
            String installStatus = jsonObject.getString("install_module");
            String message = jsonObject.getString("message");

            if (!(installStatus.trim().isEmpty())) {

                toast = Toast.makeText(context, message,
                        Toast.LENGTH_SHORT);

            } else {

                String message_type = jsonObject.getString("status");

                if (message_type.equalsIgnoreCase("success")) {
                    //Update local storage about the Fingerprint auth
                    AppPreferences.setFingerprintEnabledEmailId(context, CommonMethods.getCustomerEmail(context));
                    toast = Toast.makeText(context, message,
                            Toast.LENGTH_SHORT);

                } else {
                    toast = Toast.makeText(context, message,
                            Toast.LENGTH_SHORT);
                }
            }

            toast.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the customer's email together with the device's Android id; the reply goes to
     * EmailMappingCallback.
     */
    final void mapEmailWithDeviceId(){
        //Map the email with device api

        HashMap<String, String> params;
        params = new HashMap<>();
        params.put("email_id", CommonMethods.getCustomerEmail(context));
        params.put("unique_id", CommonMethods.getAndroidId(context));

        //Execute the Map email with device ID API
        NetworkModel networkModel = new NetworkModel(context)
                .setURL(AppConstants.endpointMapEmailWithUuid)
                .setActivity(OrderHistoryActivity.this)
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("OrderHistoryActivity.java - mapEmailWithDeviceID - " +
                        "Map the email with device ID")
                .setVolleyCallback(new EmailMappingCallback(this));
        NetworkManager.getInstance(context)
                .sendRequest(networkModel);

    }

    /**
     * The dialog title uses the accent colour as its background and the button text colour for its
     * text, each prefixed with '#'. The cancel button uses OrderHistoryDialogClickListener, built
     * with this activity.
     */
    final void showFingerprintDialog() {

        LayoutInflater inflater = LayoutInflater.from(context);
        fingerprintDialogView = inflater.inflate(R.layout.fingerprint_dialog, null);
        TextView fingerprintDialogTitle = (TextView) fingerprintDialogView.findViewById(R.id.fingerprint_dialog_title_tv);
        fingerprintDialogTitle.setText(CommonMethods.getLocalizedString(context, R.string.app_text_place_your_finger_on_sensor));
        fingerprintDialogTitle.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(context)));
        fingerprintDialogTitle.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(context)));

        fingerprintDialog = new AlertDialog.Builder(OrderHistoryActivity.this).setView(fingerprintDialogView).
                setNegativeButton(CommonMethods.getLocalizedString(context, R.string.app_text_cancel),
                        new OrderHistoryDialogClickListener(this))
                .create();
        fingerprintDialog.show();
        // The flag is set only after the dialog is shown. The startAuth() call runs only on
        // JELLY_BEAN and later.
        fingerprintShowing = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fingerprintManager.startAuth();
        }
    }

    /**
     * In both install_module branches, the add-address row and the address container are shown and
     * the progress bar is hidden. The add-address listener is bound only when addresses were
     * parsed. On an exception, only the progress bar is hidden.
     */
    final void handleShippingResponse(String response){

        try {

            JSONObject jsonObject = new JSONObject(response);
            String installStatus = jsonObject.getString("install_module");

            //A non-empty install status is handled as a plugin error
            if (!(installStatus.toString().trim().isEmpty())) {
                CommonMethods.handleException(OrderHistoryActivity.this, installStatus.toString().trim());

            } else {

                showShippingAddresses(response.toString());
                //Bind the click listener to add address btn.
                bindAddAddressButton();
            }
            addAddressButtonLayout.setVisibility(View.VISIBLE);
            shippingAddressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            CommonMethods.handleException(OrderHistoryActivity.this, e);

            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one horizontal radio group with a button for each title. The ids run from 0 to n-1,
     * and each button's tag holds the title id, which getSelectedTitleId reads back. Each call
     * appends a further group to titlesLayout.
     */
    private void addTitleOptions(Titles[] titles, String selectedTitleId){

        RadioGroup titlesRadioGroup = new RadioGroup(context);
        titlesRadioGroup.setTag("titles");
        titlesRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        titlesRadioGroup.setOnCheckedChangeListener(new TitleCheckedListener(this, titlesRadioGroup));
        int radioButtonId = 0;
        RadioButton titleRadioButton;

        for(Titles title : titles){

            titleRadioButton = new RadioButton(context);
            // The id comparison ignores case. For example, titles "1" and "2" with selectedTitleId
            // "2" check the second button, which has view id 1.
            if(title.getId().equalsIgnoreCase(selectedTitleId)){
                // The button is checked before addView; RadioGroup takes a checked child into
                // account when it is added, so the group records it as the checked button.
                titleRadioButton.setChecked(true);
            }
            titleRadioButton.setPadding(5, 5, 5, 5);
            titleRadioButton.setId(radioButtonId);
            titleRadioButton.setText(title.getLabel());
            titleRadioButton.setTextColor(ContextCompat.getColor(context, R.color.dark_black));
            titleRadioButton.setTag(title.getId());
            titlesRadioGroup.addView(titleRadioButton);
            radioButtonId++;
        }

        titlesLayout.addView(titlesRadioGroup);
    }

    /**
     * Packs the six trimmed form values, including the selected title id, into one JSON string and
     * sends it as the personal_info parameter to the profile-update endpoint. The reply goes to
     * OrderHistoryLoadListener. Any exception before the request is sent is shown as a toast with
     * its message.
     */
    final void saveUserDetails() {

        try {
            JSONObject titleJsonObject = new JSONObject();
            titleJsonObject.put("first_name", firstNameEdit.getText().toString().trim());
            titleJsonObject.put("last_name", lastNameEdit.getText().toString().trim());
            titleJsonObject.put("password", currentPasswordEdit.getText().toString().trim());
            titleJsonObject.put("title", getSelectedTitleId());
            titleJsonObject.put("new_password", newPasswordEdit.getText().toString().trim());
            titleJsonObject.put("cnfrm_password", confirmPasswordEdit.getText().toString().trim());

            String orderJsonArrayParam = titleJsonObject.toString();
            String storeUrl = AppPreferences.getViewStoreURL(context) + AppConstants.endpointRegisterUser + CommonMethods.getDefaultLocale(context);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("personal_info", orderJsonArrayParam);

            //Executing the request
            NetworkModel networkModel = new NetworkModel(getApplicationContext())
                    .setActivity(OrderHistoryActivity.this)
                    .setContext(getApplicationContext())
                    .setURL(AppConstants.endpointUpdateProfile)
                    .setMessage("OrderHistoryActivity.java - saveUserDetails - Register user")
                    .setHeaderParams(null)
                    .setParams(params)
                    .setVolleyCallback(new OrderHistoryLoadListener(this));
            NetworkManager.getInstance(context).sendRequest(networkModel);


        } catch (Exception e) {

            Toast toast = Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_text_exception) + " " + e.getMessage()
                    , Toast.LENGTH_SHORT);
            toast.show();
            e.printStackTrace();
        }

    }

    /**
     * On success, the header name is rebuilt from the edit fields rather than from the response,
     * and the panel closes. The password fields are cleared for every status value, but not when
     * install_module is non-empty or when parsing fails.
     */
    final void handleSaveUserDetailsResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String installStatus = jsonObject.getString("install_module");

            //A non-empty install status is handled as a plugin error
            if (!(installStatus.toString().trim().isEmpty())) {
                CommonMethods.handleException(OrderHistoryActivity.this, installStatus.toString().trim());

            } else {
                String status = jsonObject.getString("status");
                String message = jsonObject.getString("message");

                if (status.equalsIgnoreCase("success")) {

                    //Show the updated name and close the update panel
                    userNameText.setText(firstNameEdit.getText().toString().trim() + " " + lastNameEdit.getText().toString().trim());
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    hideUserDetailsPanel();

                } else if (status.equalsIgnoreCase("failure")) {

                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();

                }

                //Clear the password fields
                currentPasswordEdit.setText("");
                newPasswordEdit.setText("");
                confirmPasswordEdit.setText("");
            }

        } catch (Exception e) {
            CommonMethods.handleException(OrderHistoryActivity.this, e);
        }
    }

    /**
     * Handles the first orders request. A "success" status shows the order-placed dialog when
     * orderPlacedId is "success", then passes the same raw response to handleHistoryResponse.
     */
    final void handlePersonalInfoResponse(String response) {
        try {
            responseReceived = true;
            JSONObject jsonObject = new JSONObject(response);
            String installStatus = jsonObject.getString("install_module");

            //A non-empty install status is handled as a plugin error
            if (!(installStatus.toString().trim().isEmpty())) {
                CommonMethods.handleException(OrderHistoryActivity.this, installStatus.toString().trim());

            } else {
                String successStatus = jsonObject.getString("status");
                String message = jsonObject.getString("message");

                if (successStatus.equalsIgnoreCase("success")) {

                    if(orderPlacedId.equalsIgnoreCase("success")){
                        //Show the order placed dialog
                        showOrderPlacedDialog();
                        // Cleared so that later successful responses in this activity do not show
                        // the dialog again.
                        orderPlacedId = "";
                    }

                    //Show the personal info and order history
                    handleHistoryResponse(response.toString());

                }  else if(successStatus.equalsIgnoreCase("failure")){

                    CommonMethods.showFailureDialog(OrderHistoryActivity.this, context, message);

                } else {

                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();

                }

                // Runs after every status branch and after handleHistoryResponse returns. On the
                // shipping-address path, this makes the order container visible and hides the
                // progress bar while the address request is still pending.
                orderProductContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }


        } catch(Exception e) {
            CommonMethods.handleException(OrderHistoryActivity.this, e);

        }


    }

    /**
     * Uses the same entity replacement as showOrderHistory, then fills the title options, whose
     * selected id is the gender field, and the personal details. When activityFragment is
     * "Shipping Address" (ignoring case), it loads addresses instead of listing orders. A null
     * personal_info or order array throws NullPointerException, which is caught below.
     */
    public void handleHistoryResponse(final String response) {

        try {

            //Replace the HTML entities in the response before parsing
            String modifiedResponse = response.replaceAll("&quot;", "\\\\\"").replaceAll("&amp;","&");

            JSONObject jsonObject = new JSONObject(modifiedResponse);
            Gson gson = new Gson();

            Main_Order_History orderHistoryObject = gson.fromJson(jsonObject.toString(), Main_Order_History.class);

            // Titles are optional; when they are null or empty, no radio group is added and
            // getSelectedTitleId returns "".
            if(orderHistoryObject.getPersonal_info().getTitles() != null
                    && orderHistoryObject.getPersonal_info().getTitles().length > 0){

                addTitleOptions(orderHistoryObject.getPersonal_info().getTitles(), orderHistoryObject.getPersonal_info().getGender());
            }

            //Show the personal details
            showPersonalInfo(orderHistoryObject.getPersonal_info());

            //Check if the activity fragment is shipping address
            if(activityFragment != null && activityFragment.equalsIgnoreCase("Shipping Address")){

                //Get the shipping addresses
                loadShippingAddresses();

            } else {
                //Iterate the order history objects and show the order details
                if (orderHistoryObject.getOrder_history().length > 0) {

                    for (Order_history orderHistoryData : orderHistoryObject.getOrder_history()) {
                        orderProductContainer.setVisibility(View.VISIBLE);
                        emptyOrderLayout.setVisibility(View.GONE);
                        emptyOrderText.setText("");
                        // As in showOrderHistory, this ends as the tag of the last order in the
                        // array.
                        selectedFragmentTag = "orderHeadingfragment_" + orderHistoryData.getOrder_id();
                        //Create the fragment and add it to the Order intro linear layout
                        addOrderFragment(orderHistoryData, orderHistoryData.getOrder_id());
                    }

                } else {

                    orderProductContainer.setVisibility(View.GONE);
                    emptyOrderLayout.setVisibility(View.VISIBLE);
                    emptyOrderText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_no_order_details));

                }
            }


        } catch (Exception ex) {
           CommonMethods.handleException(OrderHistoryActivity.this, ex);
        }

    }

    /**
     * The stored font path has its "fonts/" prefix removed; for example, "fonts/Example.ttf"
     * becomes "Example.ttf" and is used for both the title and the content typeface.
     */
    private void showOrderPlacedDialog(){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
        builder.title(CommonMethods.getLocalizedString(context, R.string.app_text_congratulations));
        builder.titleColorRes(R.color.intro_social_color);
        builder.content(CommonMethods.getLocalizedString(context, R.string.app_text_msg_order_placed_email));
        builder.contentColorRes(R.color.dark_black);
        builder.positiveText(CommonMethods.getLocalizedString(context, R.string.app_text_text_okay));
        builder.show();

    }

    private void showPersonalInfo(Personal_info personalInfo){
        // The header shows first and last name separated by one space, and the edit fields are
        // pre-filled with the same values.
        userNameText.setText(personalInfo.getFirstname() + " " + personalInfo.getLastname());
        firstNameEdit.setText(personalInfo.getFirstname());
        lastNameEdit.setText(personalInfo.getLastname());

        RequestCreator imageCreator;

        // For a Facebook login the stored login image URI is used when it is not blank; otherwise
        // globalClass.getPhotoUrl() is passed to load. For other logins the bundled default
        // picture is always used.
        if(globalClass.isFacebookLogin()){

            com.facebook.Profile.getCurrentProfile();
            if(AppPreferences.getLoginUserImageURI(context) != null
                    && !AppPreferences.getLoginUserImageURI(context).trim().isEmpty()){
                imageCreator = Picasso.with(context).load(AppPreferences.getLoginUserImageURI(context).trim());
                imageCreator.transform(new RoundedTransformation(10, 0));
            } else {
                imageCreator = Picasso.with(context).load(globalClass.getPhotoUrl());
                imageCreator.transform(new RoundedTransformation(10, 0));
            }
        } else {
            imageCreator = Picasso.with(context).load(R.drawable.default_profile);
            imageCreator.transform(new RoundedTransformation(10, 0));
        }

        // The bundled default picture is used both while loading and on failure. Tagging the
        // request with the context lets Picasso pause or cancel it by that tag.
        imageCreator.placeholder(R.drawable.default_profile)
                .error(R.drawable.default_profile)
                .fit()
                .tag(context)
                .into(profileImage);
    }

    /**
     * The panel is made visible before the bottom_up animation starts, so the animation plays on a
     * shown view.
     */
    public void showUserDetailsPanel() {
        //Show user Details layout and hide other layouts
        updateUserDetailLayout.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        updateUserDetailLayout.startAnimation(anim);
        anim.setDuration(AppConstants.imageSizeLarge);
    }

    public void hideUserDetailsPanel() {
        // The keyboard is hidden before the panel goes GONE, because hideKeyboard needs the
        // currently focused view's window token.
        hideKeyboard();
        updateUserDetailLayout.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bottom_down);
        updateUserDetailLayout.startAnimation(anim);
        anim.setDuration(AppConstants.imageSizeLarge);
    }

    /**
     * Hides both lists and the add-address row, then repeats the orders request with the same
     * parameters as loadOrderDetails. The reply goes to UpdatedOrderCallback instead of
     * PersonalInfoCallback.
     */
    final void refreshOrderDetails(){

        //Initially make the container & progress bar
        orderProductContainer.setVisibility(View.GONE);
        shippingAddressContainer.setVisibility(View.GONE);
        addAddressButtonLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        //Get the updated order details
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_type", "registered");
        params.put("order_id", orderId);

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(OrderHistoryActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetOrders)
                .setMessage("OrderHistoryActivity.java - showUpdatedOrderDetailsOnRequest - " +
                        "Show Updated Order details")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new UpdatedOrderCallback(this));

        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     * Disables the download button and shows the downloading text, then posts the customer's email
     * to the GDPR information endpoint. The reply goes to GdprRequestResponseListener.
     * showGdprDialog must have run first, or getGdprDataButton is null.
     */
    public void downloadGdprData(){

        getGdprDataButton.setClickable(false);
        getGdprDataButton.setEnabled(false);
        getGdprDataButton.setBackgroundColor(CommonMethods.generateColorGradient(context, AppPreferences.getColorAccent(context))[8]);
        getGdprDataButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_gdpr_downloading));

        HashMap<String, String> params = new HashMap<>();
        params.put("email", CommonMethods.getCustomerEmail(context));

        //Execute the gdpr request to get personal data
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(OrderHistoryActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetGdprDataInformation)
                .setMessage("OrderHistoryActivity.java - get gdpr information - download gdpr " +
                        "information")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new GdprRequestResponseListener(this));
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     * Works on the button it is given rather than on a field, and passes that button on to
     * GdprButtonResponseListener with the reply. The button stays disabled with the deleting text
     * until that listener changes it.
     */
    public void deleteGdprData(Button button){
        button.setClickable(false);
        button.setEnabled(false);
        button.setBackgroundColor(CommonMethods.generateColorGradient(context, "c92d2d")[8]);
        button.setText(CommonMethods.getLocalizedString(context, R.string.app_text_gdpr_deleting));

        HashMap<String, String> params = new HashMap<>();
        params.put("email", CommonMethods.getCustomerEmail(context));

        //Execute the gdpr request to delete customer data
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(OrderHistoryActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointDeleteGdprUserData)
                .setMessage("OrderHistoryActivity.java - delete gdpr information - delete gdpr " +
                        "information")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new GdprButtonResponseListener(this, button));
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     * Does nothing when no view has focus.
     */
    final void hideKeyboard() {

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Whitespace-only input counts as empty. For example, "  " sets the required error and returns
     * false, while "a" clears any error and returns true.
     */
    boolean validateRequired(EditText editText) {
        boolean status;

        String enteredText = editText.getText().toString().trim();
        if (enteredText.isEmpty()) {

            editText.setError(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_required));
            status = false;
        } else {
            editText.setError(null);
            status = true;
        }

        return status;
    }

    /**
     * The two values are trimmed and then compared. Both empty counts as valid, so leaving both
     * fields blank means no password change. For example, "abc"/"" flags the confirm field,
     * ""/"abc" flags the password field, and "abc"/"abd" flags a mismatch and shows a toast. A
     * failing branch sets only its own field's error and leaves any error on the other field.
     */
    boolean validatePasswordPair(EditText password, EditText confirmPassword) {
        boolean status;

        String passwordValue = password.getText().toString().trim();
        String confirmPasswordValue = confirmPassword.getText().toString().trim();

        if (!passwordValue.isEmpty() && confirmPasswordValue.isEmpty()) {
            confirmPassword.setError(CommonMethods.getLocalizedString(context, R.string.app_text_required));
            status = false;

        } else if (passwordValue.isEmpty() && !confirmPasswordValue.isEmpty()) {
            password.setError(CommonMethods.getLocalizedString(context, R.string.app_text_required));
            status = false;
        } else if (!passwordValue.equals(confirmPasswordValue)) {
            confirmPassword.setError(CommonMethods.getLocalizedString(context, R.string.app_text_msg_pass_not_matched));
            status = false;
            Toast toast = Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_pass_not_matched), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // Both errors are cleared only on success, including when both fields are empty.
            confirmPassword.setError(null);
            password.setError(null);
            status = true;
        }

        return status;
    }
}
