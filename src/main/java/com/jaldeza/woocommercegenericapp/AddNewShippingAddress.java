/*
 * Hosts an AddressFormFragment for adding or editing a shipping or billing address, with the mode
 * chosen from the launching intent. onCreate applies the locale, toolbar, theme colour and bottom
 * navigation and, when online, reads the extras into the redirect, origin, address-type and
 * address-id fields. Both fragment methods read those fields into the fragment arguments, so the
 * fields must be set before the methods are called. A shipping id leads to an edit, then a billing
 * id, and with neither an add is done. Without any extras a shipping add is done.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.fragments.AddressFormFragment;
import com.vipspar.androidapp.R;

public class AddNewShippingAddress extends AppCompatActivity {

    private Context context;
    ProgressBar progressBar;
    ScrollView scrollView;
    private String redirectActivity = "";
    ImageView stepImage;
    private String fromActivity;
    LinearLayout fragmentContainer;
    private String shippingAddressValue = "";
    private String billingAddressValue = "";
    private String addressType = "";
    private Toolbar toolbar;

    /**
     * Needs the toolbar field assigned first, because getSupportActionBar is only non-null after
     * setSupportActionBar.
     */
    private void setupToolbar(String title) {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        CommonMethods.setBackgroundColorByTheme(getApplicationContext(), toolbar);
        CommonMethods.setupTransparentStatusBar(toolbar, getWindow(), getResources());
    }

    private void addShippingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already in the container, such as one the fragment manager restored after
        // recreation, is kept, so a second form is never stacked on it.
        if (fragmentManager.findFragmentById(fragmentContainer.getId()) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new AddressFormFragment();
        Bundle bundle = new Bundle();
        // Passes on the order-history origin so the form knows where it was opened from; otherwise
        // the key is omitted.
        if (fromActivity != null && fromActivity.equalsIgnoreCase("OrderHistoryShippingAddress")) {
            bundle.putString("fragmentActivity", "OrderHistoryShippingAddress");
        }
        // Both key and value follow addressType. Example: "shipping" puts "shipping" under
        // addressTypeShipping, while "billing" or an empty addressType puts "billing" under
        // addressTypeBilling.
        bundle.putString((addressType.equalsIgnoreCase("shipping")) ? AppConstants.addressTypeShipping : AppConstants.addressTypeBilling, (addressType.equalsIgnoreCase("shipping")) ? "shipping" : "billing");
        bundle.putString("request_type", "add");
        bundle.putString("redirect_activity", redirectActivity);
        // An empty string is passed as the address object because an add starts with no existing
        // address.
        bundle.putSerializable("shippingAddress", "");
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "AddNewShippingAddress");
        fragmentTransaction.commit();
    }

    private void editAddressFragment(String addressId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(fragmentContainer.getId()) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new AddressFormFragment();
        Bundle bundle = new Bundle();
        if (fromActivity != null && fromActivity.equalsIgnoreCase("OrderHistoryShippingAddress")) {
            bundle.putString("fragmentActivity", "OrderHistoryShippingAddress");
        }
        // The mode follows whether a shipping id was stored. A billing edit leaves
        // shippingAddressValue as "", giving "edit_billing_address", and so does a shipping id
        // extra that is itself "".
        bundle.putString("request_type", (!shippingAddressValue.equalsIgnoreCase("")) ? "edit_shipping_address" : "edit_billing_address");
        bundle.putString("redirect_activity", redirectActivity);
        bundle.putString(AppConstants.extraAddressId, addressId);
        fragment.setArguments(bundle);
        // Uses a different tag from the add form, so the two modes can be told apart in the
        // fragment manager.
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "updateShippingAddress");
        fragmentTransaction.commit();
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
        CommonMethods.setToolbarFonts(toolbar, getApplicationContext());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_add_new_shipping_address);
        context = getApplicationContext();

        toolbar = (Toolbar) findViewById(R.id.toolbar_sellers_list);
        setupToolbar(CommonMethods.getLocalizedString(context, R.string.app_text_add_new_shipping_address));
        CommonMethods.setToolbarFonts(toolbar, getApplicationContext());

        // The stored colour is hex without "#"; Color.parseColor throws IllegalArgumentException
        // if the stored value is not a valid colour.
        findViewById(R.id.add_new_shipping_address_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        ViewGroup navLayout = (ViewGroup) findViewById(R.id.bottom_navigation_view_add_new_shipping_address_activity);
        CommonMethods.setupBottomNavigation(AddNewShippingAddress.this, navLayout, "Others");

        //add padding to scrollViewProductInfo
        CommonMethods.addBottomPaddingToViews(AddNewShippingAddress.this, R.id.bottom_navigation_view_add_new_shipping_address_activity,
                new int[]{R.id.scrollViewProductInfo});


        // Offline, the no-internet screen opens and no form fragment is added.
        if (!CommonMethods.isNetworkConnected(context)) {
            CommonMethods.openNoInternet(AddNewShippingAddress.this);
        } else {
            scrollView = (ScrollView) findViewById(R.id.scrollViewProductInfo);
            stepImage = (ImageView) findViewById(R.id.imageViewCheckoutStep1);
            fragmentContainer = (LinearLayout) findViewById(R.id.linearLayoutAddNewShippingAddressFragment);
            fragmentContainer.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey(AppConstants.extraShippingToReviewCheckout)) {
                    redirectActivity = bundle.getString(AppConstants.extraShippingToReviewCheckout);
                }
                // The checkout step image is hidden only for the order-history flow; otherwise
                // fromActivity stays null and the image is shown.
                if (bundle.containsKey("fragmentActivity") && bundle.getString("fragmentActivity").equalsIgnoreCase("OrderHistoryShippingAddress")) {
                    fromActivity = bundle.getString("fragmentActivity");
                    stepImage.setVisibility(View.GONE);
                } else {
                    stepImage.setVisibility(View.VISIBLE);
                }
                // When both ids are present, the shipping id wins and the billing id is ignored.
                if (bundle.containsKey(AppConstants.extraShippingAddressId)) {
                    addressType = "shipping";
                    shippingAddressValue = bundle.getString(AppConstants.extraShippingAddressId);
                    editAddressFragment(shippingAddressValue);
                } else if (bundle.containsKey(AppConstants.extraBillingAddressId)) {
                    addressType = "billing";
                    billingAddressValue = bundle.getString(AppConstants.extraBillingAddressId);
                    editAddressFragment(billingAddressValue);
                } else {

                    // For an add, addressType stays "" when neither type key is present, which
                    // addShippingFragment treats as billing.
                    if (bundle.containsKey(AppConstants.addressTypeShipping)) {
                        addressType = "shipping";
                    } else if (bundle.containsKey(AppConstants.addressTypeBilling)) {
                        addressType = "billing";
                    }
                    addShippingFragment();

                }
            } else {
                // With no extras at all, the step image is left at its layout visibility and a
                // shipping address is added.
                addressType = "shipping";
                addShippingFragment();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen instead of relying on the default up navigation.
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
