/*
 * Lists the signed-in customer's saved addresses, as shipping or billing depending on which key
 * the launching intent's extras contain. onCreate sets up the bars and colours. When online, it
 * finds the views, shows a spinner and calls fetchAddresses; when offline, it opens the
 * no-internet screen and leaves the views unset. The request's callback is a
 * ShippingAddressVolleyCallback built around this activity. handleAddressResponse either shows the
 * server's install_module message or calls parseAddresses, which adds one ShippingAddressFragment
 * per address, and then reveals the list. When there are no addresses, parseAddresses opens
 * AddNewShippingAddress with the same address type instead.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.fragments.ShippingAddressFragment;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Main_Shipping_Address;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;
import com.vipspar.androidapp.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingAddressActivity extends FragmentActivity {
	
	/**
	 * Application context, cast to GlobalClass for app in onCreate.
	 */
	Context appContext;
	 
	ScrollView scrollView;
	ImageButton addAddressButton;
	LinearLayout shippingContainer;
	LinearLayout addAddressContainer;
	LinearLayout addAddressButtonContainer;
	/**
	 * Fragment tag of the first listed address, in the form "ShippingAddress_<id>"; it stays ""
	 * when no addresses were parsed.
	 */
	public String selectedTag = "";
    TextView hintText;

    private GlobalClass app;
	public String logTag = "ShippingAddressActivity";
    /**
     * Defaults to "shipping"; onCreate changes it only when the extras hold the billing key and
     * not the shipping key. It decides both the fragment argument key and the extra passed to
     * AddNewShippingAddress.
     */
    public String addressType = "shipping";
    ProgressBar progressBar;

    @Override
    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The stored language is applied before the layout is inflated, and again on each
        // onResume.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

		setContentView(R.layout.activity_shipping_address);
		
		// Make Globalclass variable global with the application context
		appContext  = getApplicationContext();


        // The cast requires the application class to be GlobalClass; any other class throws
        // ClassCastException here.
        app = ((GlobalClass) appContext);

        // Setting up action-bar
        ActionBar actionBar = getActionBar();
        // Sets the shipping title first. A branch below may replace it once the extras are read,
        // and when the intent has no extras this title remains.
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this,
                CommonMethods.getLocalizedString(appContext, R.string.app_text_shipping_addresses));

        CommonMethods.setActionBarColor(appContext, actionBar);

        // Setting background color
        findViewById(R.id.shipping_address_activity_top_main_layout).
                setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(appContext)));

        // For adding bottom panel
        CommonMethods.setupBottomNavigation(this,
                (ViewGroup) findViewById(R.id.bottom_navigation_view_shipping_address_activity),
                "Others");
        // For adding bottom padding to respective views in order to ensure that they are taken up by the bottom
        // navigation panel and are not hidden by it
        CommonMethods.addBottomPaddingToViews(this,
                R.id.bottom_navigation_view_shipping_address_activity,
                new int[] {R.id.scrollViewProductInfo,
                        R.id.linearLayoutAddNewAddressButton});

        
        // When offline, none of the view fields below are assigned and this method sends no
        // request.
        if(!CommonMethods.isNetworkConnected(appContext)) {
        	CommonMethods.openNoInternet(this);
        } else {
            
            // View reference
            scrollView = (ScrollView)findViewById(R.id.scrollViewProductInfo);
            scrollView.setBackgroundColor(Color.parseColor("#"+ AppPreferences.getBackgroundColor(appContext)));
            shippingContainer = (LinearLayout)findViewById(R.id.linearLayoutShippingAddressFragment);
            addAddressContainer = (LinearLayout)findViewById(R.id.linearLayoutAddNewShippingAddressFragment);
            addAddressButtonContainer = (LinearLayout)findViewById(R.id.linearLayoutAddNewAddressButton);
            hintText = (TextView)findViewById(R.id.textViewShippingTextHint);
            addAddressButton = (ImageButton) findViewById(R.id.buttonAddNewAddress);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);

            // Setting visibility
            scrollView.setVisibility(View.GONE);
            // The list and the add button stay hidden behind the progress bar until a successful
            // response reveals them in handleAddressResponse.
            addAddressButtonContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Setting up localized strings
            hintText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_select_address_text));

            // Checking for the bundle extras if any in order to determine if the activity looks for a billing address
            // or a shipping address
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                // The shipping key is tested first, so extras holding both keys give shipping.
                // Extras with neither key get a generic title while addressType stays "shipping".
                if(bundle.containsKey(AppConstants.addressTypeShipping)) {
                    CommonMethods.setupActionBarTitleWithFallback(actionBar, this,
                            CommonMethods.getLocalizedString(appContext, R.string.app_text_shipping_addresses));
                    addressType = "shipping";
                } else if(bundle.containsKey(AppConstants.addressTypeBilling)) {
                    CommonMethods.setupActionBarTitleWithFallback(actionBar, this,
                            CommonMethods.getLocalizedString(appContext, R.string.app_text_billing_addresses));
                    addressType = "billing";
                } else {
                    CommonMethods.setupActionBarTitleWithFallback(actionBar, this,
                            CommonMethods.getLocalizedString(appContext, R.string.app_text_addresses));
                }
            }

            this.fetchAddresses();
        }
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {


		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the home button is handled here; it finishes this activity and reports the tap as
		// consumed.
		switch(item.getItemId()){
		
		case android.R.id.home	:		this.finish();
											return true;
			
		
		}
		return super.onOptionsItemSelected(item);
	}
	
	/***
	 * (@method fetchAddresses) This method is used for fetching the list of all the registered
	 * addresses
	 ***/
	public void fetchAddresses() {

        // The only parameter is user_type "registered", and no header parameters are sent.
        HashMap<String,String> shippingUrlParams=new HashMap<String,String>();
        shippingUrlParams.put("user_type","registered");

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
    	.setURL(AppConstants.endpointGetCustomerAddress)
    	.setActivity(this)
    	.setHeaderParams(null)
        .setParams(shippingUrlParams)
    	.setMessage("ShippingAddressActivity.java - getShippingAddresses - Add Shipping Address")
    	
    	.setVolleyCallback(new ShippingAddressVolleyCallback(this));
		NetworkManager.getInstance(appContext).sendRequest(networkModel);
    	
        
    }

    /*** (@method handleAddressResponse) - This method parses the JSON response received from the network request.
     * @param response  - JSON response from the server
     ***/
    void handleAddressResponse(String response) {

        // Any exception here, including a missing install_module key or a failure thrown out of
        // parseAddresses, goes to handleException. Only the progress bar is then hidden, so the
        // list and the add button stay hidden.
        try {
            JSONObject install_module_object = new JSONObject(response);
            String install_module = install_module_object.getString("install_module");
            // A non-empty trimmed install_module is shown as an error; the list stays hidden and
            // the spinner stays visible.
            if (!install_module.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(ShippingAddressActivity.this,
                        install_module.toString().trim());
            } else {
                // Fragments are added before the list is made visible. The add button's listener
                // is attached here rather than in onCreate, so it exists only after a good
                // response.
                this.parseAddresses(response.toString());
                this.setupAddButton();
                addAddressButtonContainer.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonMethods.handleException(ShippingAddressActivity.this, e);
            progressBar.setVisibility(View.GONE);
        }
    }

	/***
	 * (@method parseAddresses) This method parses all the Addresses and
	 * creates views for the same
	 **/
	private void parseAddresses(String response) {

		// The response is parsed to a JSONObject, turned back into text and decoded with Gson into
		// Main_Shipping_Address. Only JSONException is caught here, so other failures go back to
		// handleAddressResponse.
		try {


			Map<String, String> shippingAddressList = new HashMap<String, String>();
			Map<String, Shipping_address> addrArrayMap = new HashMap<String, Shipping_address>();

            JSONObject jObj = new JSONObject(response);
            Gson gson = new Gson();

            Main_Shipping_Address mainShippingAddress = gson.fromJson(jObj.toString(), Main_Shipping_Address.class);
            if (mainShippingAddress.getShipping_address().length >= 1) {

                // Inflating Address views
                Shipping_address[] shippingAddresses = mainShippingAddress.getShipping_address();
                // Counter that lets only the first address set selectedTag. For example, addresses
                // with ids 7 and 9 add two fragments and leave selectedTag as "ShippingAddress_7".
                int i = 0;
                for (Shipping_address shippingAddress : shippingAddresses) {
                    addAddressFragment(shippingAddress);
                    if (i == 0) {
                        selectedTag = "ShippingAddress_" + shippingAddress.getId_shipping_address();
                    }
                    i++;
                }

            } else {

                // With an empty array, the user is sent to add an address. This activity is not
                // finished, and handleAddressResponse still reveals the empty list afterwards.
                Intent intent = new Intent(appContext, AddNewShippingAddress.class);

                // Sending the address type
                Bundle bundle = new Bundle();
                if (addressType.equalsIgnoreCase("shipping")) {
                    bundle.putString(AppConstants.addressTypeShipping, "shipping");
                } else {
                    bundle.putString(AppConstants.addressTypeBilling, "billing");
                }
                intent.putExtras(bundle);

                startActivity(intent);
            }

        } catch (JSONException e) {
            CommonMethods.handleException(this, e);

        }

    }

    /**
     * Both branches add to the same container with the same tag scheme. Only the label and the
     * argument key differ: "shippingAddress" versus "billingAddress".
     */
    private void addAddressFragment(Shipping_address shippingAddress) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new ShippingAddressFragment();
        Bundle args = new Bundle();
        if(addressType.equalsIgnoreCase("shipping")) {
            args.putSerializable("fragmentActivity", "Shipping Address");
            args.putSerializable("shippingAddress", shippingAddress);
            fragment.setArguments(args);
            fragmentTransaction.add(this.shippingContainer.getId(), fragment, "ShippingAddress_" + shippingAddress.getId_shipping_address());
        } else {
            args.putSerializable("fragmentActivity", "Billing Address");
            args.putSerializable("billingAddress", shippingAddress);
            fragment.setArguments(args);
            fragmentTransaction.add(this.shippingContainer.getId(), fragment, "ShippingAddress_" + shippingAddress.getId_shipping_address());
        }
        // Each address gets its own transaction. commit schedules it rather than running it at
        // once, so the fragments are attached in call order when the main thread processes them.
        fragmentTransaction.commit();

    }

    /**
     * Wires the add button to a ShippingAddressEditClickListener holding this activity. It runs on
     * each successful response and replaces any earlier listener.
     */
    private void setupAddButton() {
        addAddressButton.setOnClickListener(new ShippingAddressEditClickListener(this));
    }
	
}
