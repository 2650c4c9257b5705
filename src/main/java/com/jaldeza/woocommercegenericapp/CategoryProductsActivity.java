/*
 * Shows a paged two-column product grid for one of three list kinds, chosen in onCreate from the
 * intent extras: a category id, else a search text, else a manufacturer id. loadProducts sends one
 * page request at a time, guarded by isNotLoading. handleProductsResponse appends or replaces
 * items, records pageIndex and sets hasMorePages, and onScrolledLoadMore uses those three values
 * to ask for the next page. filterValue and sortBy are read when each request is built, so a
 * change to either affects only pages asked for afterwards.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Product grid of a category, a search term or a manufacturer, paged from appGetCategoryDetails.
 * The list state the filter screen reads (mode, id, term, filter) is static, as FilterMenuFragment
 * expects; a fresh open drops the filter of the previous list, the restart after Apply keeps it.
 */
public class CategoryProductsActivity extends AppCompatActivity {

    /**
     * These are static so the filter screen and other classes can reach this list's state without
     * a reference; each onCreate overwrites them with the newest instance's values.
     */
    public static Activity activity;
    /**
     * Set in onCreateOptionsMenu; onResume refreshes the badges only once it is non-null.
     */
    public static Menu optionsMenu;
    public static boolean isCategoryMode, isSearchMode;
    /**
     * categoryTitle doubles as the toolbar title.
     */
    public static String categoryId = "", searchTerm = "", categoryTitle = "";
    /** Filter JSON built by FilterMenuFragment on Apply, sent with every page request. */
    public static String filterValue = "";

    /** Products asked for per page; a shorter page is the last one. */
    private static final int PAGE_SIZE = 10;
    /** How close to the end of the list the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    Context context = this;
    GlobalClass globalClass;
    ActionBar actionBar;
    GridLayoutManager layoutManager;
    ImageView gridToggleButton;
    RecyclerView productList;
    ProductGridAdapter adapter;
    /**
     * The adapter holds this same list; replies change it in place and then notify the adapter.
     */
    ArrayList<ProductItem> productItems = new ArrayList<ProductItem>();
    TextView noProductText;
    TextView sortButton;
    ProgressBar progressBar;
    /**
     * Sent only when neither category mode nor search mode holds, and empty when the extra is
     * absent.
     */
    String manufacturerId = "";

    // Scroll state of CategoryProductsScrollListener
    int actionBarHeight, lastScrollOffset, firstVisiblePosition, visibleChildCount, totalItemCount;
    /**
     * pageIndex is the last page whose reply was handled; a scroll load asks for pageIndex + 1.
     */
    int lastScrollPosition, pageIndex;
    /**
     * False from the start of a request until handleProductsResponse runs; while it is false,
     * loadProducts and onScrolledLoadMore start nothing.
     */
    boolean isNotLoading = true;
    /**
     * Set from the size of the last page received; clearProductItems sets it back to true.
     */
    boolean hasMorePages = true;

    /** Sort labels; sortOptionKeys holds the store's sort_by value at the same index. */
    List<String> sortOptions;
    /**
     * Index 0 is empty, so the default label sends sort_by "", the same as the initial sortBy.
     */
    String[] sortOptionKeys = new String[]{"", "price-asc", "price-desc", "name-asc", "name-desc", "date_add-desc"};
    /**
     * Holds the chosen label, not the key; showSortDialog looks up its index in sortOptions to
     * preselect it.
     */
    String sortOrder = "";
    String sortBy = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_category_products);
        activity = this;
        globalClass = (GlobalClass) getApplicationContext();
        // The preference holds hex digits without the '#'; Color.parseColor throws
        // IllegalArgumentException on a malformed value.
        findViewById(R.id.category_products_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(this)));

        // Missing extras become an empty Bundle, so every getString below returns null and the
        // screen falls through to manufacturer mode with manufacturerId "".
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        isCategoryMode = extras.getString(AppConstants.extraCategoryId) != null;
        // When both extras are present, category mode wins.
        isSearchMode = !isCategoryMode && extras.getString(AppConstants.extraSearchText) != null;
        categoryId = isCategoryMode ? extras.getString(AppConstants.extraCategoryId) : "";
        searchTerm = isSearchMode ? extras.getString(AppConstants.extraSearchText) : "";
        manufacturerId = extras.getString(AppConstants.paramManufacturerId, "");
        // A search list takes the term as its title by default; other lists take "".
        categoryTitle = extras.getString(AppConstants.extraCategoryTitle, isSearchMode ? searchTerm : "");
        // Filter groups and the filter belong to one list: only the restart after Apply keeps them.
        if (!extras.getBoolean(AppConstants.extraFilterSelection, false)) {
            globalClass.setFilterGroups(null);
            filterValue = "";
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_category_products);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(categoryTitle);
        CommonMethods.setBackgroundColorByTheme(getApplicationContext(), toolbar);
        CommonMethods.setToolbarFonts(toolbar, this);
        // Toolbar height in pixels, kept for the scroll listener.
        actionBarHeight = getResources().getDimensionPixelSize(R.dimen.category_products_toolbar_height);

        sortOptions = new ArrayList<String>(Arrays.asList(
                CommonMethods.getLocalizedString(this, R.string.app_text_sort_default),
                CommonMethods.getLocalizedString(this, R.string.app_text_sort_price_low_high),
                CommonMethods.getLocalizedString(this, R.string.app_text_sort_price_high_low),
                CommonMethods.getLocalizedString(this, R.string.app_text_sort_name_a_z),
                CommonMethods.getLocalizedString(this, R.string.app_text_sort_name_z_a),
                CommonMethods.getLocalizedString(this, R.string.app_text_sort_newest)));
        // Starts on the default label at index 0, which matches the empty sortBy.
        sortOrder = sortOptions.get(0);
        sortButton = (TextView) findViewById(R.id.textViewSort);
        sortButton.setText(CommonMethods.getLocalizedString(this, R.string.app_text_sort));
        sortButton.setOnClickListener(new CategoryProductsFilterClickListener(this));
        TextView filterButton = (TextView) findViewById(R.id.textViewFilter);
        filterButton.setText(CommonMethods.getLocalizedString(this, R.string.app_text_filter));
        filterButton.setOnClickListener(new CategoryFilterClickListener(this));
        // The filter screen knows only the category and search lists.
        filterButton.setVisibility(isCategoryMode || isSearchMode ? View.VISIBLE : View.GONE);
        gridToggleButton = (ImageView) findViewById(R.id.imageViewGridToggle);
        gridToggleButton.setOnClickListener(new CategoryGridToggleClickListener(this));

        noProductText = (TextView) findViewById(R.id.textViewNoProducts);
        noProductText.setText(CommonMethods.getLocalizedString(this, R.string.app_text_no_data_found));
        progressBar = (ProgressBar) findViewById(R.id.progressBarCategoryProducts);
        productList = (RecyclerView) findViewById(R.id.list);
        // Two columns; handleProductsResponse sizes images to half the screen width to match.
        layoutManager = new GridLayoutManager(this, 2);
        productList.setLayoutManager(layoutManager);
        adapter = new ProductGridAdapter(getApplicationContext(), this, productItems);
        productList.setAdapter(adapter);
        productList.addOnScrollListener(new CategoryProductsScrollListener(this));

        // Page 1, replacing the contents of the grid.
        loadProducts(1, false);
    }

    /**
     * Asks for one page of the list; a request already under way makes this do nothing.
     */
    void loadProducts(int page, boolean append) {
        if (!isNotLoading) {
            return;
        }
        // Cleared here and set back only in handleProductsResponse.
        isNotLoading = false;
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        // Exactly one key identifies the list, in the same order of precedence as onCreate.
        if (isCategoryMode) {
            params.put(AppConstants.paramCategoryId, categoryId);
        } else if (isSearchMode) {
            params.put("search_term", searchTerm);
        } else {
            params.put(AppConstants.paramManufacturerId, manufacturerId);
        }
        params.put("filter", filterValue);
        params.put("sort_by", sortBy);
        // Pages count from 1, as onCreate passes it; onScrolledLoadMore passes pageIndex + 1.
        params.put("page_number", String.valueOf(page));
        params.put("item_count", String.valueOf(PAGE_SIZE));
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setURL(AppConstants.endpointGetCategoryDetails)
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("CategoryProductsActivity.java - loadProducts - Products of the list")
                .setVolleyCallback(new CategoryProductsResponseListener(this, page, append));
        NetworkManager.getInstance(getApplicationContext()).sendRequest(networkModel);
    }

    /**
     * Adds one page to the grid (or replaces the grid when not appending); an empty or short page
     * ends the paging.
     */
    void handleProductsResponse(String json, int page, boolean append) {
        // Reset before parsing, so an error reply or a parse exception still leaves the screen
        // able to send the next request.
        isNotLoading = true;
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject reply = new JSONObject(json);
            // getString throws when the key is missing, which ends in the catch below.
            String installModule = reply.getString("install_module");
            // A non-blank value is shown as an error and the page is dropped; the list, pageIndex
            // and hasMorePages keep their previous values.
            if (!installModule.trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, installModule.trim());
                return;
            }
            Products[] products = new Gson().fromJson(reply.getJSONArray("products").toString(), Products[].class);
            // A reply that is not appended replaces the list; an appended page keeps the earlier
            // items.
            if (!append) {
                productItems.clear();
            }
            pageIndex = page;
            // For example, a page of 10 items keeps paging on, while a page of 7 or an empty page
            // stops it. A last page of exactly 10 costs one more request, which comes back empty.
            hasMorePages = products.length >= PAGE_SIZE;
            // Square images, one column of the two-column grid wide.
            int imageHeight = getResources().getDisplayMetrics().widthPixels / 2;
            for (Products product : products) {
                productItems.add(new ProductItem(product.getId(), product.getSrc(), product.getName(), product.getPrice(),
                        AppConstants.packageName + ".ProductActivity", product.getDiscount_price(), product.getDiscount_percentage(),
                        product.getNew_products(), product.getOn_sale_products(), product.getAvailable_for_order(),
                        product.getShow_price(), product.getIs_in_wishlist(), imageHeight, product.getImageContentMode()));
            }
            adapter.notifyDataSetChanged();
            // The empty-list text depends on the whole list, not on this page, so an empty
            // appended page does not show it.
            noProductText.setVisibility(productItems.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            CommonMethods.handleException(this, e);
        }
    }

    void clearProductItems() {
        productItems.clear();
        // The ids the product page swipes through follow the new list, not the old one.
        adapter.productIds.clear();
        // Lets the size of the next reply decide again whether more pages follow.
        hasMorePages = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for the next page once the last rows come into view.
     */
    void onScrolledLoadMore(int firstVisiblePos, int childCount, int itemCount) {
        // For example, with 20 items loaded and a threshold of 2, a load starts once the first
        // visible position plus the visible child count reaches 18, as with positions 14 to 17 on
        // screen (14 + 4 = 18). The itemCount > 0 check keeps an empty grid from asking for more.
        if (isNotLoading && hasMorePages && itemCount > 0 && firstVisiblePos + childCount >= itemCount - VISIBLE_THRESHOLD) {
            lastScrollPosition = firstVisiblePos;
            loadProducts(pageIndex + 1, true);
        }
    }

    void showSortDialog() {
        new MaterialDialog.Builder(this)
                .title(CommonMethods.getLocalizedString(this, R.string.app_text_sort))
                .items(sortOptions)
                .itemsCallbackSingleChoice(sortOptions.indexOf(sortOrder), new CategorySelectListener(this))
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_toolbar, menu);
        // Kept so that onResume can refresh the cart and wishlist badges later.
        optionsMenu = menu;
        menu.findItem(R.id.action_search).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_search));
        menu.findItem(R.id.action_wishlist).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_wishlist));
        menu.findItem(R.id.action_cart).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cart));
        CommonMethods.setupCartWishlistBadges(context, optionsMenu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up only closes this screen, and returning true skips super.
            finish();
            return true;
        }
        if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == R.id.action_wishlist) {
            startActivity(new Intent(this, CommonMethods.classForName(AppConstants.packageName + ".WishlistActivity")));
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(this, CommonMethods.classForName(AppConstants.packageName + ".ShoppingBagActivity")));
        }
        // Search, wishlist and cart still pass to super after starting their screen.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The locale is applied again on each resume, not only in onCreate.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        // Counts may have changed on the product or cart screens.
        if (optionsMenu != null) {
            CommonMethods.setupCartWishlistBadges(context, optionsMenu, this);
        }
    }
}
