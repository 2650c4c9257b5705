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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.Wishlist.Main_Wishlist;
import com.jaldeza.woocommercegenericapp.models.Wishlist.Wishlist_products;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Wishlist screen: fetches the customer's wishlist from the API and renders one
 * {@link com.jaldeza.woocommercegenericapp.fragments.WishlistItemFragment} per
 * product. Without products the empty-state layout is shown.
 */
public class WishlistActivity extends FragmentActivity {

    public ListView listView;
    private LinearLayout emptyWishlistLayout;
    private LinearLayout parentLayout;
    private LinearLayout addFragmentLayout;
    Context context;
    List<Wishlist_products> wishlistProducts;
    private Menu menu;
    GlobalClass globalClass;
    TextView emptyWishlistTextView;

    ProgressBar progressBar;

    /**
     *  add item wishlist fragment method
     *
     *  @param  wishlist_products product shown by the fragment
     *  @param  fragmentName tag of the fragment
     */
    private void addWishlistFragment(Wishlist_products wishlist_products, String fragmentName)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Create fragment
        Fragment fragment = new com.jaldeza.woocommercegenericapp.fragments.WishlistItemFragment();

        Bundle bundle = new Bundle();
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.WishlistActivity");
        bundle.putString("fragmentActivity", fragmentName);
        bundle.putSerializable("productInfo", wishlist_products);

        fragment.setArguments(bundle);
        fragmentTransaction.add(addFragmentLayout.getId(), fragment, fragmentName);
        fragmentTransaction.commit();
    }

    /**
     * Errors are checked in order: a non-empty install_module first, then status. A missing key
     * throws and goes to handleException.
     */
    final void handleResponse(String response)
    {
        try{
            JSONObject jsonObject = new JSONObject(response);

            // a non-empty install_module value is shown as an error
            String install_module =jsonObject.getString("install_module");
            if(!install_module.toString().trim().isEmpty()){

                CommonMethods.showErrorDialog(this,install_module.toString().trim());

            }
            else {

                String status = jsonObject.getString("status");
                String msg = jsonObject.getString("message");

                if (status.equalsIgnoreCase("success")) {
                    // Passes the full raw response; populateWishlist parses it again.
                    populateWishlist(response.toString());

                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();

                }
            }
        }catch (Exception e) {
            CommonMethods.handleException(this, e);
        }
    }

    /**
     *  populate Wishlist method
     *
     *  @param  response wishlist response JSON
     */
    private void populateWishlist(String response) {

        try{
            getWindowManager().getDefaultDisplay();
            // Entities are replaced before JSON parsing; note that "&quot;" becomes an escaped
            // quote character so the JSON stays valid.
            String json = response.replaceAll( "&quot;", "\\\\\"" );
            json = json.replaceAll( "&amp;", "&" );


            JSONObject parentJSONObject = new JSONObject(json);
            wishlistProducts = new ArrayList<Wishlist_products>();

            Main_Wishlist main = new Gson().fromJson(parentJSONObject.toString(),Main_Wishlist.class);

            // An empty product array shows the empty state; the count below is still saved, as 0.
            if (main.getWishlist_products().length > 0) {
                for (Wishlist_products list : main.getWishlist_products()) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction;

                    fragmentTransaction = fragmentManager.beginTransaction();

                    // Tags are built as product id plus attribute id, e.g.
                    // "wishlistProductfragment_12_0", so an old fragment for the same item is
                    // removed before it is added again.
                    String fragmentTag = "wishlistProductfragment_" + list.getProduct_id() + "_" + list.getId_product_attribute();
                    Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                    if (fragment != null) {
                        fragmentTransaction.remove(fragment);
                        fragmentTransaction.commit();
                    }
                    addWishlistFragment(list, fragmentTag);
                }
                parentLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                showEmptyState();
            }
            // The in-memory and the saved wishlist count always match the number of products in
            // the response.
            globalClass.setWishlistCount(main.getWishlist_products().length);
            AppPreferences.setWishlistItemCount(context, globalClass.getWishlistCount());

        } catch (Exception e) {
            CommonMethods.handleException(this, e);
        }

    }

    /**
     *  load wishlist method.
     *  sends the session data and shows the wishlist details on success
     *
     */
    private void loadWishlist()
    {
        // Define the map params
        HashMap<String, String> params = new HashMap<>();
        // Requests the wishlist for the current auth token; the response goes through
        // WishlistResponseListener.
        params.put("session_data", globalClass.getAuthToken());

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setURL(AppConstants.endpointGetWishlist)
                .setActivity(this)
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("WishlistActivity.java - showWishlistDetails - Show wishlist details")
                .setVolleyCallback(new WishlistResponseListener(this));
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     *  remove wishlist fragment method
     *
     *  @param  fragmentName tag of the fragment to remove
     *  @param  count remaining wishlist item count
     */
    public void removeWishlistFragment(String fragmentName, int count)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(fragmentName);
        if (fragment != null)
        {
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
        if (count <= 0) {
            showEmptyState();
        }
        globalClass.setWishlistCount(count);
        AppPreferences.setWishlistItemCount(context, globalClass.getWishlistCount());


    }

    /**
     *  show empty state
     *
     */
    public void showEmptyState(){

        parentLayout.setVisibility(View.GONE);
        emptyWishlistLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     *  activity onBackPressed method
     *    ----if device id is 1 and this is the task root, MainActivity is opened first
     */
    @Override
    public void onBackPressed()
    {
        // Only when launched directly as the task root with device id "1" is MainActivity started,
        // so back does not leave the app.
        if(globalClass.getAndroidId() !=null && globalClass.getAndroidId().equalsIgnoreCase("1") && isTaskRoot()){
            Intent intent = new Intent(this, MainActivity.class);
            //Add flag to clear the previous activities
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Runs after the optional MainActivity start, so this screen always finishes.
        super.onBackPressed();

        if (menu != null) {
            CommonMethods.setupCartWishlistBadges(context, menu, this);
        }
    }

    /**
     *  activity onCreate method  -- This method is called when
     *  activity is launched from another activity using explicit intent or implicit intent.
     *
     *  @param  savedInstanceState saved state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_wishlist);

        // The application context is cast to GlobalClass; context holds the app context, not the
        // activity.
        context = getApplicationContext();
        globalClass = (GlobalClass) context;

        //action bar
        ActionBar actionBar = this.getActionBar();
        CommonMethods.setupActionBarTitle(actionBar, this);
        CommonMethods.setActionBarColor(context, actionBar);
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this, CommonMethods.getLocalizedString(context, R.string.app_text_add_to_wishlist));

        // Adding color at runtime to Top Main Layout
        (findViewById(R.id.wishlist_activity_top_main_layout)).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        CommonMethods.setupBottomNavigation(this, (ViewGroup) findViewById(R.id.bottom_navigation_view_wishlist_activity),"Wishlist");
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_wishlist_activity,
                new int[]{R.id.linearLayoutAboveBottomNavigationViewContainer});


        // Without a network the views below are never looked up, so later calls that use them
        // would hit null fields.
        if (!CommonMethods.isNetworkConnected(context)){
            CommonMethods.openNoInternet(this);
        } else {

            listView = (ListView) findViewById(R.id.listView);
            emptyWishlistLayout = (LinearLayout) findViewById(R.id.linearLayoutEmptyWishlist);
            parentLayout = (LinearLayout) findViewById(R.id.linearLayoutParentView);
            addFragmentLayout = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentCartItems);
            emptyWishlistTextView = (TextView)findViewById(R.id.textViewEmptyWishlist);

            emptyWishlistTextView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_your_wishlist_is_empty));
            progressBar = (ProgressBar)findViewById(R.id.progressBar);

            parentLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Loading only happens while isLoggedIn is true; otherwise the empty state and
            // a login prompt are shown.
            if (globalClass.isLoggedIn()){
                loadWishlist();
            } else {
                showEmptyState();
                Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_please_login), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     *  options menu create method.
     *
     *  @param  menu options menu provided by the system.
     *  @return Boolean value.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Kept so the back handlers can refresh the cart and wishlist badges; no items are added
        // to the menu.
        this.menu = menu;
        return true;
    }

    /**
     *  options item selected method.
     *
     *  @param  item selected menu item
     *  @return whether the selection was handled
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Check for item selected
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // The badges are refreshed here and again in onBackPressed.
            if (menu != null) {
                CommonMethods.setupCartWishlistBadges(context, menu, this);
            }
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     *  activity onResume method --
     *  called when an activity comes back into the foreground, including when first created.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // The locale is applied again on resume so a language change made on another screen shows
        // here.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }

    /**
     *  activity onStart method
     */
    @Override
    public void onStart()
    {
        super.onStart();
    }
}
