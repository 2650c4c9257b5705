/*
 * Shows a paged list of sellers in a RecyclerView. onCreate builds the list, the adapter and the
 * layout manager, requests page 1, then attaches a SellersListScrollListener that holds this
 * activity and the layout manager. Each loadSellers call posts a page request with a
 * SellersResponseListener as its callback. parseSellers either shows the server's install_module
 * message or appends the decoded sellers to the shared list the adapter displays. The blocking
 * progress dialog is created only for the first page and is dismissed in parseSellers.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.customs.SellerAdapter;
import com.jaldeza.woocommercegenericapp.network.EndlessScrollListener;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.seller.Seller;
import com.vipspar.androidapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SellersListActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Activity activity;
    private String title;

    /**
     * Shared with the adapter by reference, so each page is appended here rather than replacing
     * earlier ones; it starts empty in onCreate.
     */
    private ArrayList<Seller> sellers;
    private SellerAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;

    /**
     * Created anew on each first-page load and left null until then.
     */
    ProgressDialog progressDialog;

    // Initialize the pagination
    private int firstPage = 1;
    /**
     * Handed to the scroll listener in setupScrollListener; pages themselves are requested 10
     * items at a time in loadSellers.
     */
    private int visibleThreshold = 5;

    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        CommonMethods.setBackgroundColorByTheme(getApplicationContext(), toolbar);
        CommonMethods.setupTransparentStatusBar(toolbar, getWindow(), getResources());

    }

    /**
     * Only page firstPage (1) shows the non-cancelable wait dialog. For example, page 2 sends
     * page_number "2" and item_count "10" with no dialog, so later pages load behind the visible
     * list.
     */
    void loadSellers(int pageNumber) {
        if (pageNumber == firstPage) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CommonMethods.getLocalizedString(context, R.string.app_text_wait));
            progressDialog.show();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("page_number", String.valueOf(pageNumber));
        params.put("item_count", "10");

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setURL(AppConstants.endpointGetSellers)
                .setMessage("SellersListActivity.java - getSellers - Getting sellers list")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new SellersResponseListener(this));

        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    /**
     * Reads install_module first: a non-empty trimmed value is shown in an error dialog and the
     * sellers array is not read. Otherwise the sellers array is decoded with Gson, using the type
     * from SellerListTypeToken, and appended. A missing install_module key or sellers array throws
     * JSONException to the caller.
     */
    void parseSellers(String response) throws JSONException {
        JSONObject jObj = new JSONObject(response);
        String install_module = jObj.getString("install_module");
        if (!install_module.toString().trim().isEmpty()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            CommonMethods.showErrorDialog(activity, install_module.toString().trim());
        } else {
            Type type = new SellerListTypeToken(this).getType();
            ArrayList<Seller> response_sellers = new ArrayList<Seller>();
            Gson allSellersGson = new Gson();
            response_sellers = allSellersGson.fromJson(jObj.getJSONArray("sellers").toString(), type);
            sellers.addAll(response_sellers);
            // Full refresh of the adapter after the append; with 10 existing and 10 new sellers,
            // all 20 rows are rebound.
            adapter.notifyDataSetChanged();

            // The dialog exists only after a first-page load, hence the null check; the
            // error-dialog branch dismisses it as well.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Needs layoutManager to exist already, since that same instance is passed to the listener;
     * onCreate calls this only after the first page request is sent.
     */
    private void setupScrollListener() {
        scrollListener = new SellersListScrollListener(this, layoutManager);
        // Set the number of items for next page
        scrollListener.setVisibleThreshold(visibleThreshold);
        // Add the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied before the layout is inflated, and again in onResume.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

        setContentView(R.layout.activity_sellers_list);

        this.context = getApplicationContext();
        this.activity = this;
        this.title = CommonMethods.getLocalizedString(this.context, R.string.app_text_sellers);

        // Setting background color
        findViewById(R.id.sellers_list_activity_top_main_layout).
                setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));

        // The views are looked up before the adapter and setupToolbar, which use them later in
        // onCreate.
        toolbar = (Toolbar) findViewById(R.id.toolbar_sellers_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_sellers_list);
        sellers = new ArrayList<>();
        // The adapter gets the same sellers list that parseSellers appends to, so it has to exist
        // before the first response arrives.
        adapter = new SellerAdapter(this.context, this.activity, sellers);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // For bottom navigation view
        CommonMethods.setupBottomNavigation(this,
                (ViewGroup) findViewById(R.id.bottom_navigation_view_sellers_list_activity),
                "Others");
        // For adding bottom padding to respective views in order to ensure that they are taken up by the bottom
        // navigation panel and are not hidden by it
        CommonMethods.addBottomPaddingToViews(this,
                R.id.bottom_navigation_view_sellers_list_activity,
            new int[] {R.id.linearLayoutAboveBottomNavigationViewContainer});



        // The toolbar is set up before its fonts are applied at the end, and page 1 is requested
        // before the scroll listener is attached.
        setupToolbar(title);
        loadSellers(firstPage);
        setupScrollListener();

        CommonMethods.setToolbarFonts(toolbar, getApplicationContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes this activity, then also runs the back-press handling, and reports the home tap
        // as handled.
        if(item.getItemId() == android.R.id.home){
            this.finish();
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

    }

}
