/*
 * Shows one seller's page: banner, profile, address and rating, a two-column grid of that seller's
 * products requested ten per page, a category and sort filter panel, and a panel for posting a
 * star-rated review. onCreate reads the seller id from the intent extras, binds views and click
 * listeners, and sends the first request with only_products 0 so the reply also carries seller
 * info and filter options; later pages use only_products 1 and are triggered from checkLoadMore.
 * handleProductsResponse checks a reply's status and passes a successful one to
 * parseSellerDetails, which fills the header, the spinners and productItems, the list the grid
 * adapter shares. Filter values, paging counters and categoryIds are fields shared by the request,
 * scroll and parse steps.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.jaldeza.woocommercegenericapp.models.seller.Category;
import com.jaldeza.woocommercegenericapp.models.seller.Main_Seller;
import com.jaldeza.woocommercegenericapp.models.seller.Sort;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class SellerDetailActivity extends AppCompatActivity {

    /**
     * Holds the application context, not the activity, so it is used for strings, preferences and
     * toasts but not for dialogs, which are built with this.
     */
    Context context;
    GlobalClass globalApp;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    Toolbar toolbar;
    ImageView menuIcon, bannerImage, profileImage;
    ProgressBar progressBar;
    ScrollView productInfoScroll;
    /**
     * Backing list of the grid adapter: addProducts appends to it and the adapter is created over
     * this same instance, so later pages only need a notify.
     */
    ArrayList<ProductItem> productItems = new ArrayList<>();
    TextView userNameText, addressText, emptyProductText, updateDetailText, ratingNumberText, writeReviewText, ratingLabelText, selectCategoryText, selectSortText, filterText;
    TextInputLayout titleInputLayout, commentInputLayout;
    RatingBar ratingBar;
    EditText reviewTitleInput, reviewCommentInput;
    ImageButton addAddressButton;
    MaterialDialog loadingDialog;
    LinearLayout productsLayout, emptyLayout, sellerDetailsLayout, mainContentLayout;

    /**
     * Maps spinner display text to the value sent to the server: category names to category ids,
     * and sort labels to an "orderBy-orderWay" string built in populateSorts.
     */
    HashMap<String, String> categoryIds = new HashMap<>();
    HashMap<String, String> sortIds = new HashMap<>();
    Spinner categorySpinner, sortSpinner;
    /**
     * Last chosen filter values; they are only overwritten when a spinner selection maps to a
     * non-blank value, so they otherwise keep their previous contents.
     */
    private String filterCategoryId = "", orderBy = "", sortBy = "";
    Button cancelReviewButton, saveReviewButton, clearFilterButton, applyFilterButton;
    /**
     * Scroll position values; checkLoadMore takes its own parameters with the same names, which
     * shadow these.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Stays false until the first products reply is handled; from then on the Up button finishes
     * the activity instead of taking the default action.
     */
    private boolean finishOnHome = false;
    /**
     * Filled from the intent extras; with no extras it stays empty and is still sent as seller_id.
     */
    String sellerId = "", sellerName = " ";
    Main_Seller sellerData;
    /**
     * maxLoadedItems is the largest adapter item count checkLoadMore has seen and currentPage how
     * many times that count has grown; both are reset by a page-1 request.
     */
    private int maxLoadedItems = 0, currentPage = 0;
    /**
     * True while checkLoadMore waits for the list to grow; false once growth has been counted and
     * the next page may be requested.
     */
    private boolean canLoadMore = true;
    /**
     * Whether the current list was started with filters; later pages pass !filterApplied as clear
     * so they keep sending, or keep blanking, the same filters.
     */
    private boolean filterApplied = false;
    RelativeLayout writeReviewLayout, filterLayout;
    StaggeredGridLayoutManager layoutManager;
    /**
     * Passed into every ProductItem built from this screen's products.
     */
    String activityClassName = "com.jaldeza.woocommercegenericapp.SellerDetailActivity";
    ProductGridAdapter productAdapter;
    /**
     * Number of items from the end of the list at which the next page is requested.
     */
    private int visibleThreshold = 6;
    private String screenTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any locale it applies is in place when the layout is
        // inflated and the localized strings below are looked up.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_seller_detail);

        this.context = getApplicationContext();
        // The cast requires the application object to be a GlobalClass; any other application
        // class would throw ClassCastException here.
        globalApp = (GlobalClass) context;
        bannerImage = findViewById(R.id.image_banner_seller_detail);


        // Banner image resize
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The preference holds the colour without a leading '#', which is added here;
        // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
        findViewById(R.id.seller_detail_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorPrimary(context)));
        // Holds the screen width in pixels, despite its name; the banner height is 27% of it, e.g.
        // a width of 1080 gives (int) 291.6 = 291 pixels.
        double density = (double) metrics.widthPixels;
        LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.27 * density));
        bannerImage.setLayoutParams(viewPagerParams);
        // End banner image resize


        // Toolbar views
        toolbar = findViewById(R.id.toolbar_seller_detail);
        appBar = findViewById(R.id.appbar_seller_detail);
        collapsingToolbar = findViewById(R.id.toolbar_layout_seller_detail);
        setupToolbar(screenTitle);
        CommonMethods.setupBottomNavigation(this, (ViewGroup) findViewById(R.id.bottom_navigation_view_seller_detail_activity), "Others");
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_seller_detail_activity, new int[]{R.id.frameLayoutAboveBottomNavigationViewContainer, R.id.linearLayoutAddNewAddressButton});

        // Seller id passed by the caller
        Bundle extras = getIntent().getExtras();
        // Without extras or without the key, sellerId keeps its empty default and the request
        // below is still sent with it.
        if (extras != null) {
            if (extras.containsKey(AppConstants.sellerIdKey)) {
                this.sellerId = extras.getString(AppConstants.sellerIdKey);
            }
        }
        // With no connection none of the views below are bound, nothing is requested and the
        // listeners are not set; onBackPressed checks its panels for null because of this path.
        if (!CommonMethods.isNetworkConnected(context)) {
            CommonMethods.openNoInternet(this);
        } else {

            // Initialize views and view groups
            productInfoScroll = findViewById(R.id.scrollViewProductInfo);
            progressBar = findViewById(R.id.progressBar);
            writeReviewLayout = findViewById(R.id.relativeLayoutWriteReview);
            filterLayout = findViewById(R.id.relativeLayoutFilter);
            productsLayout = findViewById(R.id.linearLayoutAddFragmentSellerProduct);
            emptyLayout = findViewById(R.id.linearLayoutEmptyOrder);
            sellerDetailsLayout = findViewById(R.id.linearLayoutSellerDetails);
            mainContentLayout = findViewById(R.id.linearLayoutAddNewAddressButton);
            menuIcon = findViewById(R.id.iconMenu);
            profileImage = findViewById(R.id.imageViewProfileImage);
            cancelReviewButton = findViewById(R.id.buttonCancelUserDetails);
            saveReviewButton = findViewById(R.id.buttonSaveUserDetails);
            clearFilterButton = findViewById(R.id.buttonClearFilter);
            applyFilterButton = findViewById(R.id.buttonApplyFilter);
            reviewTitleInput = findViewById(R.id.editTextTitle);
            reviewCommentInput = findViewById(R.id.editTextComment);
            titleInputLayout = findViewById(R.id.textInputTitle);
            commentInputLayout = findViewById(R.id.textInputComment);
            categorySpinner = findViewById(R.id.sellerProductCategory);
            sortSpinner = findViewById(R.id.sellerProductSort);
            userNameText = findViewById(R.id.textViewUserName);
            addressText = findViewById(R.id.textViewAddress);
            emptyProductText = findViewById(R.id.textViewEmptyProduct);
            filterText = findViewById(R.id.textViewFilter);
            updateDetailText = findViewById(R.id.textViewUpdatePersonalDetail);
            ratingNumberText = findViewById(R.id.textViewCommenterRatingNumber);
            addAddressButton = findViewById(R.id.buttonAddNewAddress);
            writeReviewText = findViewById(R.id.textViewWriteReview);
            ratingLabelText = findViewById(R.id.textViewRating);
            selectCategoryText = findViewById(R.id.text_select_category);
            selectSortText = findViewById(R.id.text_select_sort);

            // Texts are set from code through getLocalizedString rather than left to the layout,
            // so they follow the language stored in AppPreferences.
            writeReviewText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_write_review));
            ratingLabelText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_rating));
            filterText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_filter_products));
            selectCategoryText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_select_category));
            selectSortText.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_select_sort));
            titleInputLayout.setHint(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_title));
            commentInputLayout.setHint(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_comment));
            saveReviewButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_save));
            cancelReviewButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cancel));
            clearFilterButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_clear));
            applyFilterButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_apply));
            emptyProductText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_no_data_found));

            // List view
            this.productList = (RecyclerView) findViewById(R.id.list);
            // Two columns laid out vertically; items of differing height are packed per column
            // rather than in aligned rows.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            productList.setLayoutManager(layoutManager);

            ratingBar = findViewById(R.id.ratingBar);
            LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

            // Text fonts
            CommonMethods.setTextViewStyle(context, emptyProductText);
            CommonMethods.clearTextViewStyle(context, filterText);
            CommonMethods.clearTextViewStyle(context, updateDetailText);
            CommonMethods.clearTextViewStyle(context, ratingNumberText);

            // Animations
            CommonMethods.animateFadeIn(cancelReviewButton);
            CommonMethods.animateFadeIn(saveReviewButton);
            CommonMethods.animateFadeIn(clearFilterButton);
            CommonMethods.animateFadeIn(applyFilterButton);

            // Button background colors
            CommonMethods.setButtonBackgroundByTheme(context, saveReviewButton);
            saveReviewButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(context)));

            // Set initial layout visibility
            mainContentLayout.setVisibility(View.GONE);
            productsLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Load products from server
            loadProducts(1, 0, true);

            setWriteReviewListener();
            setCancelReviewListener();
            setSaveReviewListener();
            setAddAddressListener();
            setApplyFilterListener();
            setClearFilterListener();
            setFilterCloseListener();

            int columnCount = 2;
            // Repeats the span count already given to the layout manager above.
            layoutManager.setSpanCount(columnCount);

            // Scrolling the grid is what drives paging through checkLoadMore.
            productList.addOnScrollListener(new SellerDetailScrollListener(this));
        }

        // Toggle the collapsing toolbar title with the app bar offset
        appBar.addOnOffsetChangedListener(new SellerDetailOffsetChangedListener(this));


    }

    // Category and sort spinner values.
    void loadProducts(int pageNumber, int onlyProducts, boolean clear) {
        if (categoryIds.get(categorySpinner.getSelectedItem()) != null && !categoryIds.get(categorySpinner.getSelectedItem()).trim().isEmpty()) {
            filterCategoryId = categoryIds.get(categorySpinner.getSelectedItem());
        }
        // Sort values share the same lookup map as the categories
        if (categoryIds.get(sortSpinner.getSelectedItem()) != null && !categoryIds.get(sortSpinner.getSelectedItem()).trim().isEmpty()) {
            // Splits the stored "orderBy-orderWay" value, e.g. "price-asc" gives orderBy "price"
            // and sortBy "asc"; each half is only taken when it is not blank.
            String[] sortData = categoryIds.get(sortSpinner.getSelectedItem()).split("-", -1);
            if (!sortData[0].trim().isEmpty()) {
                orderBy = sortData[0];
            }
            // The limit of -1 keeps trailing empty strings, so a stored value such as "price-"
            // still gives two elements. loadProducts has no catch around it.
            if (!sortData[1].trim().isEmpty()) {
                sortBy = sortData[1];
            }
        }

        // Page 1 (first load, Apply, Clear) starts a new list: paging counts again from it, and
        // later pages keep its filter.
        if (pageNumber == 1) {
            currentPage = 0;
            maxLoadedItems = 0;
            canLoadMore = true;
            filterApplied = !clear;
        }
        // Shown again for every request, including later pages, and hidden in
        // handleProductsResponse.
        progressBar.setVisibility(View.VISIBLE);
        // No extra headers are sent with this request.
        HashMap<String, String> headerParams = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("seller_id", sellerId);
        params.put("only_products", String.valueOf(onlyProducts));
        // With clear set, blanks are sent but the fields keep their values, so the spinner choices
        // are not lost.
        params.put("filter_category_id", clear ? "" : this.filterCategoryId);
        params.put("order_by", clear ? "" : this.orderBy);
        params.put("sort_by", clear ? "" : this.sortBy);
        params.put("page_number", String.valueOf(pageNumber));
        // Page size is fixed at ten items per request.
        params.put("item_count", "10");

        NetworkModel network = new NetworkModel(getApplicationContext()).setActivity(this).setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetSellerProducts)
                .setMessage("SellerDetailActivity.java - showSellerProducts - Showing seller products")
                .setHeaderParams(headerParams).setParams(params).setVolleyCallback(new SellerDetailPageResponseListener(this, pageNumber, onlyProducts));
        NetworkManager.getInstance(context).sendRequest(network);
    }

    /**
     * Sets the toolbar as the action bar with an Up button and an empty title; the title parameter
     * is not applied here.
     */
    private void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        CommonMethods.setCollapsingToolbarScrimColor(getApplicationContext(), collapsingToolbar);
        CommonMethods.setCollapsingToolbarColor(getApplicationContext(), collapsingToolbar);
        CommonMethods.setupTransparentStatusBar(toolbar, getWindow(), getResources());
        CommonMethods.setToolbarFonts(toolbar, getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        if (writeReviewLayout != null && writeReviewLayout.getVisibility() == View.VISIBLE) {
            hideReviewPanel();
            clearReviewForm();
        } else if (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE) {
            hideFilterPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes the activity once a products reply has been handled; before that it
        // falls through to the default handling.
        int id = item.getItemId();
        if (finishOnHome && id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows HTML text in a web view inside a dialog, wrapping it in a body with justified text,
     * and with dir="rtl" when the app locale is right-to-left.
     */
    void showHtmlDialog(String title, String dataString) {
        String dialogData = "";
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(title);
        builder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
        builder.customView(R.layout.layout_dialog_webview, true);
        builder.positiveText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_text_okay));
        builder.typeface("DIN-Regular.otf", "DIN-Light.otf");
        builder.cancelable(true);
        final MaterialDialog htmlDialog = builder.build();
        WebView wv = (WebView) htmlDialog.getCustomView().findViewById(R.id.webview_layout_dialog_webview);

        if (CommonMethods.isRtlLocale(getApplicationContext())) {
            dialogData = "<html><body dir=\"rtl\"; style=\"text-align:justify;\">" + dataString + "</body></html>";
       } else {
            dialogData = "<html><body  style=\"text-align:justify;\">" + dataString + "</body></html>";
        }
        wv.getSettings().setJavaScriptEnabled(true);
        // A null base URL and no history URL are given, with the content loaded as UTF-8 HTML.
        wv.loadDataWithBaseURL(null, dialogData, "text/html", "UTF-8", null);
        htmlDialog.show();
    }

    /**
     * Turns each received product into a ProductItem and appends it to productItems. For page 1 a
     * new adapter is created and set on the grid; for any later page the existing adapter is told
     * the data changed, which requires page 1 to have been handled first.
     */
    private void addProducts(Products[] objectProducts, int page) {
        for (Products sellerProduct : objectProducts) {
            ProductItem productItem = new ProductItem(sellerProduct.getId(), sellerProduct.getSrc(), sellerProduct.getName(),
                    sellerProduct.getPrice(), activityClassName, sellerProduct.getDiscount_price(), sellerProduct.getDiscount_percentage(),
                    sellerProduct.getNew_products(), sellerProduct.getOn_sale_products(), sellerProduct.getAvailable_for_order(),
                    sellerProduct.getShow_price(), sellerProduct.getIs_in_wishlist(), 0, null);
            productItems.add(productItem);
        }

        if (page > 1) {
            productAdapter.notifyDataSetChanged();
        } else {
            productAdapter = new ProductGridAdapter(getApplicationContext(), this, productItems);
            productList.setAdapter(productAdapter);
        }
    }

    /**
     * Called while the grid scrolls. First it notes growth: if the item count rose above
     * maxLoadedItems, it records the new count, counts one more page and disarms. Then, while
     * disarmed and within visibleThreshold items of the end, it requests page currentPage + 1 and
     * re-arms. Trace: after page 1 (10 items) and firstVisibleItem 4, 10 > 0 gives currentPage 1,
     * and 10 <= 4 + 6 requests page 2. Until page 2 arrives the count stays 10, which is not above
     * 10, so no second request is sent; a page with no products never raises the count, so paging
     * stops there.
     */
    public void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (canLoadMore) {
            if (totalItemCount > maxLoadedItems) {
                canLoadMore = false;
                maxLoadedItems = totalItemCount;
                currentPage = currentPage + 1;
            }
        }
        if (!canLoadMore && totalItemCount <= (firstVisibleItem + visibleThreshold)) {
            // only_products 1 asks for products without seller info, and !filterApplied makes the
            // new page keep the filter choice made when page 1 was requested.
            loadProducts(currentPage + 1, 1, !filterApplied);
            progressBar.setVisibility(View.VISIBLE);
            canLoadMore = true;
        }
    }

    // Populate Category data in spinner
    private void populateCategories(Category[] objects) {
        ArrayList<String> categories = new ArrayList<>();
        for (Category category : objects) {

            if (category.getName().length() > 0 && !categories.contains(category.getName())) {
                categories.add(category.getName());
                categoryIds.put(category.getName(), category.getId_category());
            }
        }
        Collections.sort(categories, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, categories);
        categorySpinner.setAdapter(dataAdapter);
    }

    // Populate Sort data in spinner
    private void populateSorts(Sort[] objects) {
        ArrayList<String> sorts = new ArrayList<>();
        for (Sort sort : objects) {
            String value = sort.getLabel() + "   (" + sort.getOrder_by_label() + ")";

            if (value.length() > 0 && !sorts.contains(value)) {
                sorts.add(value);
                categoryIds.put(value, sort.getOrder_by() + "-" + sort.getOrder_way());
            }
        }
        Collections.sort(sorts, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sorts);
        sortSpinner.setAdapter(dataAdapter);
    }

    /**
     * The listener classes in these set methods are each given this activity.
     */
    private void setApplyFilterListener() {
        applyFilterButton.setOnClickListener(new SellerDetailResetClickListener2(SellerDetailActivity.this));
    }

    private void setClearFilterListener() {
        clearFilterButton.setOnClickListener(new SellerDetailResetClickListener(SellerDetailActivity.this));
    }

    private void setAddAddressListener() {
        addAddressButton.setOnClickListener(new SellerDetailShowFilterClickListener(SellerDetailActivity.this));
    }

    /**
     * Posts the review form (trimmed title and text, and the star rating as a float string such as
     * "4.0") for this seller, with a loading dialog open until handleReviewResponse dismisses it.
     */
    final void submitReview() {
        showLoadingDialog();
        HashMap<String, String> headerParams = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("seller_id", sellerId);
        params.put("title", reviewTitleInput.getText().toString().trim());
        params.put("text", reviewCommentInput.getText().toString().trim());
        params.put("rating", String.valueOf(ratingBar.getRating()));

        NetworkModel network = new NetworkModel(getApplicationContext()).setActivity(this).setContext(getApplicationContext())
                .setURL(AppConstants.endpointSaveSellerReview)
                .setMessage("SellerDetailActivity.java - saveUserDetails - Saving User comments")
                .setHeaderParams(headerParams).setParams(params).setVolleyCallback(new SellerDetailResponseListener(this));
        NetworkManager.getInstance(context).sendRequest(network);
    }

    private void setCancelReviewListener() {
        cancelReviewButton.setOnClickListener(new SellerDetailCancelReviewClickListener(SellerDetailActivity.this));
    }

    private void setFilterCloseListener() {
        filterLayout.setOnClickListener(new SellerDetailClickListener(SellerDetailActivity.this));
    }

    private void setMenuListener() {
        menuIcon.setOnClickListener(new SellerDetailMenuClickListener(SellerDetailActivity.this));
    }

    private void setWriteReviewListener() {
        writeReviewLayout.setOnClickListener(new SellerDetailReviewClickListener(SellerDetailActivity.this));
    }

    private void setSaveReviewListener() {
        saveReviewButton.setOnClickListener(new SellerDetailSaveClickListener(SellerDetailActivity.this));
    }

    /**
     * Marks a blank or whitespace-only field with the localized "required" error and returns
     * false; otherwise clears any earlier error and returns true.
     */
    boolean validateRequired(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(CommonMethods.getLocalizedString(context, R.string.app_text_required));
            return false;
        } else {
            editText.setError(null);
            return true;
        }
    }

    // A review needs a star rating
    final boolean validateRating() {
        // A rating of zero means no star was chosen; a toast is shown and the review must not be
        // sent.
        if (ratingBar.getRating() == 0.0F) {
            Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_rating), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    final void hideKeyboard() {
        // Only a focused view has a window token to hide the keyboard from; with nothing focused
        // this does nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    final void clearReviewForm() {
        reviewTitleInput.setText("");
        reviewCommentInput.setText("");
        ratingBar.setRating(0);
    }

    /**
     * Handles the reply to submitReview. The loading dialog is dismissed first, so it closes even
     * if the JSON cannot be read. A non-blank install_module text is shown as an error dialog
     * instead of the status; otherwise success closes and empties the review panel, failure only
     * shows the server message, and any other status shows a generic message. A missing key makes
     * getString throw and goes to handleException.
     */
    final void handleReviewResponse(String data) {
        try {
            dismissLoading();
            JSONObject response = new JSONObject(data);

            String installModule = response.getString("install_module");
            if (!installModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, installModule.toString().trim());
            } else {
                String status = response.getString("status");
                String message = response.getString("message");
                if (status.equalsIgnoreCase("success")) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    hideReviewPanel();
                    clearReviewForm();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            CommonMethods.handleException(this, e);
        }
    }

    /**
     * Handles a products reply: a non-blank install_module text wins, success is parsed by
     * parseSellerDetails, failure shows the server message in a dialog, and other statuses show a
     * generic toast. finishOnHome is set first, so Up finishes the screen after any reply, even
     * one that fails to parse.
     */
    final void handleProductsResponse(String data, int pageNumber, int onlyProducts) {
        try {
            finishOnHome = true;
            JSONObject response = new JSONObject(data);

            String installModule = response.getString("install_module");
            if (!installModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, installModule.toString().trim());
            } else {
                String status = response.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    parseSellerDetails(data.toString(), pageNumber, onlyProducts);
                } else if (status.equalsIgnoreCase("failure")) {
                    String message = response.getString("message");
                    CommonMethods.showFailureDialog(this, context, message);
                } else {
                    Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            CommonMethods.handleException(this, e);
        }
        // These run after the try block, so the content is shown and the progress bar hidden
        // whether the reply succeeded, failed or threw.
        mainContentLayout.setVisibility(View.VISIBLE);
        productsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private boolean isNotBlank(String string) {
        // True only for a non-null string with at least one non-whitespace character.
        return string != null && !string.toString().trim().isEmpty();
    }


    private RecyclerView productList;

    /**
     * Parses a successful reply into Main_Seller with Gson. The header, rating, images and filter
     * spinners are only filled when onlyProducts is 0, i.e. the first request; products are
     * handled for every page. Any exception, including a missing nested object, goes to
     * handleException.
     */
    public void parseSellerDetails(String sellerDetails, int pageNumber, int onlyProducts) {
        try {
            // Entities are rewritten in the raw response text before JSON parsing, and any field
            // containing them changes in the same way. Note that "&quot;" turns into an escaped
            // quote, so the JSON text stays valid.
            sellerDetails = sellerDetails.replaceAll("&quot;", "\\\\\"").replaceAll("&amp;", "&");
            JSONObject sellerObject = new JSONObject(sellerDetails);
            Gson gson = new Gson();
            // This local shadows the sellerData field; the field is only set when the seller name
            // is non-blank.
            Main_Seller sellerData = gson.fromJson(sellerObject.toString(), Main_Seller.class);

            if (onlyProducts == 0) {

                if (isNotBlank(sellerData.getSeller_info().getName())) {
                    userNameText.setText(sellerData.getSeller_info().getName());
                    CommonMethods.clearTextViewStyle(context, userNameText);
                    this.sellerData = sellerData;
                    sellerName = sellerData.getSeller_info().getName();
                    // The menu icon only gets a click listener once a seller name has arrived.
                    setMenuListener();
                }
                if (isNotBlank(sellerData.getSeller_info().getAddress())) {
                    addressText.setText(sellerData.getSeller_info().getAddress());
                }

                // Update seller feedback rating and comments
                if (isNotBlank(sellerData.getSeller_info().getRating())) {

                    // Limit fraction to one decimal
                    if (sellerData.getSeller_info().getRating().trim().length() > 3) {
                        // Cuts the rating to its first three characters, truncating rather than
                        // rounding: "4.567" shows as "4.5", while "4.5" is shown as it is.
                        ratingNumberText.setText(sellerData.getSeller_info().getRating().trim().substring(0, 3));
                    } else {
                        ratingNumberText.setText(sellerData.getSeller_info().getRating().trim());
                    }
                }

                // Load seller profile image
                Picasso.with(context).load(sellerData.getSeller_info().getLogo()).placeholder(R.drawable.placeholder).error(R.drawable.error).tag(context).into(profileImage);
                // Load seller banner image
                Picasso.with(context).load(sellerData.getSeller_info().getBanner()).placeholder(R.drawable.placeholder).error(R.drawable.error).tag(context).into(bannerImage);

                // Parse and populate Category sort data
                Category[] categories = sellerData.getSeller_info().getFilters().getCategory();
                // Spinners are only given an adapter when the reply has at least one category or
                // sort option.
                if (categories.length > 0) {
                    populateCategories(categories);
                }

                // Parse and populate Sort data
                Sort[] sorts = sellerData.getSeller_info().getFilters().getSort();
                if (sorts.length > 0) {
                    populateSorts(sorts);
                }
            }
            if (sellerData.getSeller_info().getProducts().length > 0) {

                // Product layout
                mainContentLayout.setVisibility(View.VISIBLE);
                productsLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                emptyProductText.setText("");

                // Parse and populate related products

                Products[] sellerProducts = sellerData.getSeller_info().getProducts();
                addProducts(sellerProducts, pageNumber);

            } else {
                // An empty page after earlier pages leaves the list as it is; the empty state is
                // only shown when no products were ever added.
                if (productItems.size() > 0) {
                    // No empty layout
                } else {
                    // Empty product layout
                    mainContentLayout.setVisibility(View.GONE);
                    productsLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyProductText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_msg_no_product));
                }
            }
        } catch (Exception e) {
            CommonMethods.handleException(this, e);
        }
    }

    /**
     * Hides the filter panel with a slide-down animation, shows the main content again and hides
     * the keyboard; showFilterPanel does the reverse with a slide-up.
     */
    public void hideFilterPanel() {
        hideKeyboard();
        mainContentLayout.setVisibility(View.VISIBLE);
        filterLayout.setVisibility(View.GONE);
        Animation slidedown = AnimationUtils.loadAnimation(context, R.anim.bottom_down);
        filterLayout.startAnimation(slidedown);
        // The duration is taken from AppConstants.imageSizeLarge and is set after startAnimation
        // has been called.
        slidedown.setDuration(AppConstants.imageSizeLarge);
    }

    /**
     * dismiss() releases the dialog window. showLoadingDialog still builds a new dialog every
     * time.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Same sequence as hideFilterPanel but for the review panel; it does not empty the form, which
     * callers do with clearReviewForm.
     */
    public void hideReviewPanel() {
        hideKeyboard();
        mainContentLayout.setVisibility(View.VISIBLE);
        writeReviewLayout.setVisibility(View.GONE);
        Animation slidedown = AnimationUtils.loadAnimation(context, R.anim.bottom_down);
        writeReviewLayout.startAnimation(slidedown);
        slidedown.setDuration(AppConstants.imageSizeLarge);
    }

    public void showFilterPanel() {
        mainContentLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.VISIBLE);
        Animation slideup = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        filterLayout.startAnimation(slideup);
        slideup.setDuration(AppConstants.imageSizeLarge);
    }

    /**
     * Any dialog still showing is dismissed before a new one is built, so loadingDialog refers to
     * the only open dialog; progress(true, 0) makes it an indeterminate spinner.
     */
    public void showLoadingDialog() {
        dismissLoading();
        MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this);
        builder1.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
        builder1.title(CommonMethods.getLocalizedString(context, R.string.app_text_wait));
        builder1.content(CommonMethods.getLocalizedString(context, R.string.app_text_loading));
        builder1.progress(true, 0);
        loadingDialog = builder1.build();
        loadingDialog.show();
    }

    public void showReviewPanel() {
        mainContentLayout.setVisibility(View.GONE);
        writeReviewLayout.setVisibility(View.VISIBLE);
        Animation slideup = AnimationUtils.loadAnimation(context, R.anim.bottom_up);
        writeReviewLayout.startAnimation(slideup);
        slideup.setDuration(AppConstants.imageSizeLarge);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The locale is applied again on every resume, not only in onCreate.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
