/*
 * Holds process-wide state as the Application subclass: login flags, user details, cart and
 * wishlist counts, checkout selections and cached store data live in plain fields that the
 * adapters in this package reach through getApplicationContext(). loadPreferences fills most
 * fields from AppPreferences and resets the per-checkout ones, while onCreate sets fonts,
 * analytics, a default cookie handler, the locale, crash reporting and lifecycle callbacks once
 * per process. Setters only change these in-memory fields; nothing here writes back to
 * AppPreferences. Two helpers send analytics events and build the five-tab bottom bar.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.jaldeza.woocommercegenericapp.fragments.FilterMenuFragment;
import com.jaldeza.woocommercegenericapp.models.gdpr.GdprConfig;
import com.jaldeza.woocommercegenericapp.models.home.BottomNavigationTab;
import com.jaldeza.woocommercegenericapp.models.home.RecursiveCategoryItem;
import com.jaldeza.woocommercegenericapp.models.home.TabBar;
import com.jaldeza.woocommercegenericapp.network.FontLoader;
import com.vipspar.androidapp.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;

import io.fabric.sdk.android.Fabric;

public class GlobalClass extends Application {
    /**
     * Filled from Settings.Secure.ANDROID_ID in loadPreferences and read back through
     * getAndroidId.
     */
    private String deviceId;
    private ArrayList<RecursiveCategoryItem> categoryTree;
    public ArrayList<FilterMenuFragment.FilterGroup> filterGroups;
    private String shopName;
    private String appliedCouponCode;
    public ArrayList<String> searchHistory;
    private String userEmail;
    private String userImageUrl;
    private String appliedVoucher;
    private String shippingMethodCode;
    private String photoUrl;
    private String shippingAddressId;
    private String socialEmail;
    private String customerName;
    private String billingAddressId;
    /**
     * Not loaded by loadPreferences, so it stays 0 until setWishlistCount is called.
     */
    private int wishlistCount;
    private ArrayList<String> cartItemIds;
    private HashMap<String, String> selectedOptions;
    private HashMap<String, String> selectedShippings;
    /**
     * Maps a product id to the code of the shipping method chosen for it; ShippingMethodAdapter
     * compares the stored code with each offered code ignoring case.
     */
    private HashMap<String, String> shippingChoices;
    /**
     * Loaded from the saved cart item count in loadPreferences.
     */
    private int cartCount;
    private int screenWidth;
    private boolean retryPending;
    private boolean facebookLogin;
    private boolean loggedIn;
    private boolean emailLogin;
    private boolean googleLogin;
    private boolean guestCheckout;
    /**
     * Stays null until setGdprConfig runs or getGdprConfig builds its default.
     */
    private GdprConfig gdprConfig;
    private boolean addToCartRedirect;
    /**
     * Loaded from the saved cart session data, not from a separate login token.
     */
    private String authToken;
    // The store turns the bottom tab bar on or off with the home page.
    private boolean tabBarEnabled = true;

    /**
     * Copies the login flags, user email and image, cart count, cart item ids, search history and
     * cart session token from AppPreferences, reads the ANDROID_ID, then sets coupon, voucher,
     * shipping method code and both address ids to empty strings with fresh option and shipping
     * maps. Every call casts the context to GlobalClass, so the argument must be the application
     * object itself; an Activity or other context throws ClassCastException.
     */
    public static void loadPreferences(Context context) {
        ((GlobalClass) context).setLoggedIn(AppPreferences.getIsLogin(context));
        ((GlobalClass) context).setGoogleLogin(AppPreferences.getIsLoginGoogle(context));
        ((GlobalClass) context).setFacebookLogin(AppPreferences.getIsFacebookLogin(context));
        ((GlobalClass) context).setGuestCheckout(AppPreferences.getIsLoginGuest(context));
        ((GlobalClass) context).setEmailLogin(AppPreferences.getIsLoginRegisteredUser(context));
        ((GlobalClass) context).setUserEmail(AppPreferences.getLoginUserEmail(context));
        ((GlobalClass) context).setUserImageUrl(AppPreferences.getLoginUserImageURI(context));
        ((GlobalClass) context).setCartCount(AppPreferences.getCartItemCount(context));
        ((GlobalClass) context).setSearchHistory(AppPreferences.getRecentSearchResults(context));
        ((GlobalClass) context).setCartItemIds(AppPreferences.getCartItemsList(context));
        ((GlobalClass) context).setAuthToken(AppPreferences.getCartSessionData(context));
        ((GlobalClass) context).setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        ((GlobalClass) context).setAppliedCouponCode("");
        ((GlobalClass) context).setAppliedVoucher("");
        ((GlobalClass) context).setShippingMethodCode("");
        ((GlobalClass) context).setShippingAddressId("");
        ((GlobalClass) context).setBillingAddressId("");
        ((GlobalClass) context).setSelectedOptions(new HashMap<String, String>());
        ((GlobalClass) context).setSelectedShippings(new HashMap<String, String>());
        // The choice map is only replaced while still null, so choices already stored per product
        // survive a reload, unlike selectedOptions and selectedShippings, which are always
        // replaced by empty maps.
        if (((GlobalClass) context).getShippingChoices() == null)
            ((GlobalClass) context).setShippingChoices(new HashMap<String, String>());
    }

    public boolean isGoogleLogin() {
        return googleLogin;
    }

    public boolean isTabBarEnabled() {
        return tabBarEnabled;
    }

    public void setTabBarEnabled(boolean tabBarEnabled) {
        this.tabBarEnabled = tabBarEnabled;
    }

    public boolean isGuestCheckout() {
        return guestCheckout;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * MultiDex.install runs here, right after the base context is attached and before onCreate, so
     * classes in secondary dex files can be loaded on platform versions without built-in multidex
     * support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void setBillingAddressId(String billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public void setAddToCartRedirect(boolean addToCartRedirect) {
        this.addToCartRedirect = addToCartRedirect;
    }

    public ArrayList<FilterMenuFragment.FilterGroup> getFilterGroups() {
        return filterGroups;
    }

    public void setFilterGroups(ArrayList<FilterMenuFragment.FilterGroup> filterGroups) {
        this.filterGroups = filterGroups;
    }

    public void setFacebookLogin(boolean facebookLogin) {
        this.facebookLogin = facebookLogin;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setGoogleLogin(boolean googleLogin) {
        this.googleLogin = googleLogin;
    }

    public void setGuestCheckout(boolean guestCheckout) {
        this.guestCheckout = guestCheckout;
    }

    public int getWishlistCount() {
        return wishlistCount;
    }

    public void setWishlistCount(int wishlistCount) {
        this.wishlistCount = wishlistCount;
    }

    public boolean isEmailLogin() {
        return emailLogin;
    }

    public void setEmailLogin(boolean emailLogin) {
        this.emailLogin = emailLogin;
    }

    /**
     * Never returns null: with no config set, a default with status "0" and empty terms HTML is
     * created once and kept until setGdprConfig replaces it.
     */
    public GdprConfig getGdprConfig() {
        if (gdprConfig == null) {
            gdprConfig = new GdprConfig();
            gdprConfig.setStatus("0");
            gdprConfig.setTermsAndConditionsHtml("");
        }
        return gdprConfig;
    }

    public void setGdprConfig(GdprConfig gdprConfig) {
        this.gdprConfig = gdprConfig;
    }

    public void setRetryPending(boolean retryPending) {
        this.retryPending = retryPending;
    }

    public void setShippingChoices(HashMap<String, String> shippingChoices) {
        this.shippingChoices = shippingChoices;
    }

    public void setSearchHistory(ArrayList<String> searchHistory) {
        this.searchHistory = searchHistory;
    }

    public void setSelectedOptions(HashMap<String, String> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    public void setSelectedShippings(HashMap<String, String> selectedShippings) {
        this.selectedShippings = selectedShippings;
    }

    public void setCategoryTree(ArrayList<RecursiveCategoryItem> categoryTree) {
        this.categoryTree = categoryTree;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCartItemIds(ArrayList<String> cartItemIds) {
        this.cartItemIds = cartItemIds;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSocialEmail(String socialEmail) {
        this.socialEmail = socialEmail;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setAppliedCouponCode(String appliedCouponCode) {
        this.appliedCouponCode = appliedCouponCode;
    }

    public void setAppliedVoucher(String appliedVoucher) {
        this.appliedVoucher = appliedVoucher;
    }

    public void setShippingMethodCode(String shippingMethodCode) {
        this.shippingMethodCode = shippingMethodCode;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getBillingAddressId() {
        return billingAddressId;
    }

    public int getCartCount() {
        return cartCount;
    }

    public ArrayList<RecursiveCategoryItem> getCategoryTree() {
        return categoryTree;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAppliedVoucher() {
        return appliedVoucher;
    }

    public String getShippingMethodCode() {
        return shippingMethodCode;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isRetryPending() {
        return retryPending;
    }

    public String getAppliedCouponCode() {
        return appliedCouponCode;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    // Not getDeviceId: Context has its own getDeviceId() (int) since API 34.
    public String getAndroidId() {
        return deviceId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public boolean isAddToCartRedirect() {
        return addToCartRedirect;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public boolean isFacebookLogin() {
        return facebookLogin;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes are seen by every later reader;
     * it is null until loadPreferences or setShippingChoices has run.
     */
    public HashMap<String, String> getShippingChoices() {
        return shippingChoices;
    }

    public ArrayList<String> getSearchHistory() {
        return searchHistory;
    }

    /**
     * Order matters: AnalyticsTrackerManager.initialize runs before getInstance is used, and the
     * default CookieHandler is installed before any request so java.net connections share one
     * in-memory cookie store for the process.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Set custom fonts
        FontLoader.setTypefaceField(getApplicationContext(), "SERIF", AppPreferences.getFontType(getApplicationContext()));

        // Initialize analytics
        AnalyticsTrackerManager.initialize(this);

        // Get Google Analytics tracker object
        AnalyticsTrackerManager.getInstance().getTracker(AnalyticsTrackerManager.TrackerType.APP);

        // Create a cookie manager
        CookieManager manager = new CookieManager();

        // Set the default cookie handler to the manager above to store cookies
        CookieHandler.setDefault(manager);

        // Set app locale
        CommonMethods.setAppLocale(getApplicationContext(), AppPreferences.getLanguageCode(getApplicationContext()));

        // Initialize the Fabric library to enable Crashlytics for crash reporting
        Fabric.with(this, new Crashlytics());

        // Reload the screen the user returns to after a retry on the no-internet screen
        registerActivityLifecycleCallbacks(new GlobalClassRetryCallbacks(this));
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     *
     * @return tracker
     */
    synchronized public Tracker getTracker() {
        // Get the singleton object for AnalyticsTrackerManager
        AnalyticsTrackerManager trackerManager = AnalyticsTrackerManager.getInstance();

        // Initialize a tracker specific to this app
        return trackerManager.getTracker(AnalyticsTrackerManager.TrackerType.APP);
    }

    /**
     * Builds one Google Analytics event hit from the three strings and sends it on the app tracker
     * returned by the synchronized getTracker.
     */
    public void sendAnalyticsEvent(String category, String action, String label) {
        // Build and send an Event
        Tracker tracker = getTracker();

        com.google.android.gms.analytics.HitBuilders.EventBuilder builder = new com.google.android.gms.analytics.HitBuilders.EventBuilder();

        builder.setCategory(category);

        builder.setAction(action);

        builder.setLabel(label);

        tracker.send(builder.build());

    }

    /**
     * Builds new objects on every call: five tabs in fixed order Home, Category, Search, Cart and
     * Account, whose redirect keys are fixed English strings while the titles are localized from
     * string resources.
     */
    public TabBar buildBottomTabBar() {
        // Sized for exactly the five tabs stored below; another tab needs a larger array, or its
        // store throws ArrayIndexOutOfBoundsException.
        BottomNavigationTab[] tabs = new BottomNavigationTab[5];

        // Add tab: Home
        BottomNavigationTab tab1 = new BottomNavigationTab();
        tab1.setImageDrawable(R.drawable.ic_client_home);
        tab1.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_home));
        tab1.setRedirectTo("Home");
        tabs[0] = tab1;

        // Add tab: Category
        BottomNavigationTab tab2 = new BottomNavigationTab();
        tab2.setImageDrawable(R.drawable.ic_client_angellist);
        tab2.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_category));
        tab2.setRedirectTo("Category");
        tabs[1] = tab2;

        // Add tab: Search
        BottomNavigationTab tab3 = new BottomNavigationTab();
        tab3.setImageDrawable(R.drawable.search);
        tab3.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_search));
        tab3.setRedirectTo("Search");
        tabs[2] = tab3;

        // Add tab: Cart
        BottomNavigationTab tab4 = new BottomNavigationTab();
        tab4.setImageDrawable(R.drawable.ic_client_basket);
        tab4.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cart_tab));
        tab4.setRedirectTo("Cart");
        tabs[3] = tab4;

        // Add tab: Account
        BottomNavigationTab tab5 = new BottomNavigationTab();
        tab5.setImageDrawable(R.drawable.ic_client_user);
        tab5.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_account));
        // The Account tab redirects with the key "My Account", unlike its one-word title resource
        // name.
        tab5.setRedirectTo("My Account");
        tabs[4] = tab5;

        // The disabled background is fixed white, while tint and background use the accent and
        // primary colours saved in AppPreferences, so a changed colour shows on the next build.
        TabBar tabBar = new TabBar();
        tabBar.setBackgroundColorDisabled("#ffffff");
        tabBar.setTintColor(AppPreferences.getColorAccent(getApplicationContext()));
        tabBar.setBackgroundColor(AppPreferences.getColorPrimary(getApplicationContext()));
        tabBar.setTabs(tabs);

        return tabBar;
    }
}
