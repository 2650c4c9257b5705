/*
 * Collects the whole home configuration in one object: nested section objects under keys such as
 * topslider, fproducts and tabBar, arrays for menus and CMS links, and flat string settings for
 * colors, feature flags and contact details. It holds no logic, so readers call the getters and
 * interpret each value themselves. Gson fills the fields directly by reflection. The setters
 * therefore do not run during parsing and only matter for code that builds or patches a Home by
 * hand.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the home response, filled by Gson through the SerializedName names. Any key absent from the JSON
 * leaves its field null, so every getter here may return null.
 */
public class Home {

    @SerializedName("topslider")
    private Topslider topslider;

    @SerializedName("topbanner")
    private Topbanner topbanner;

    /**
     * A missing key gives null, while an empty JSON array gives a zero-length array, so loops over
     * this must check for null first. The getter hands out this same array, not a copy, so edits
     * made through it change this Home.
     */
    @SerializedName("menu_items")
    private Menu_items[] menu_items;

    @SerializedName("fproducts")
    private Fproducts fproducts;

    @SerializedName("sproducts")
    private Sproducts sproducts;

    /**
     * This field is package-private where the rest are private, but Gson maps it all the same
     * because it reads every non-transient field whatever its access. The field shares its type's
     * name; in the setter the bare name means this field, because Java reads a name in expression
     * position as a variable before a type.
     */
    @SerializedName("Menu_Categories")
    Menu_Categories[] Menu_Categories;

    @SerializedName("menu_items_webview")
    private Menu_items_webview[] menu_items_webview;

    @SerializedName("newproducts")
    private Newproducts newproducts;

    @SerializedName("bsproducts")
    private Bsproducts bsproducts;

    /**
     * Java names here are camelCase while the keys are snake_case, and only the annotation string
     * ties them together. Renaming the field is harmless, but changing the string stops it from
     * being filled.
     */
    @SerializedName("title_bar_logo_url")
    private String titleBarLogoUrl;

    /**
     * Colors are stored as raw strings with no parsing here, so a malformed value only fails where
     * a caller converts it.
     */
    @SerializedName("app_background_color")
    private String appBackgroundColor;

    @SerializedName("app_theme_color")
    private String appThemeColor;

    @SerializedName("app_button_color")
    private String appButtonColor;

    @SerializedName("app_button_text_color")
    private String appButtonTextColor;

    /**
     * Flags are Strings, and Gson's String handling also accepts JSON booleans and numbers: true
     * arrives as "true" and 1 as "1". Callers must compare against the exact text sent.
     */
    @SerializedName("display_logo_on_title_bar")
    private String displayLogoOnTitleBar;

    @SerializedName("contact_us_available")
    private String contact_us_available;

    @SerializedName("contact_us_link")
    private String contact_us_link;

    @SerializedName("cms_links")
    private Cms_links[] cms_links;

    @SerializedName("add_to_cart_redirect_enabled")
    private String addToCartRedirectEnabled;

    /**
     * This key is camelCase in the JSON itself, unlike the snake_case keys around it. Gson matches
     * keys case-sensitively, so a key spelled fontstyle would not fill this field.
     */
    @SerializedName("fontStyle")
    private String fontStyle;

    @SerializedName("currencies")
    private Currencies currencies;

    /**
     * Typed as Language; Languages declares the same keys and types, so either class would parse
     * this JSON object.
     */
    @SerializedName("languages")
    private Language languages;

    @SerializedName("is_marketplace")
    private String isMarketplace;

    @SerializedName("is_customer_seller")
    private String isCustomerSeller;

    @SerializedName("is_seller_registration_enabled")
    private String isSellerRegistrationEnabled;

    @SerializedName("is_phone_number_mandatory")
    private String isPhoneNumberMandatory;

    @SerializedName("is_phone_number_registration_enabled")
    private String isPhoneNumberRegistrationEnabled;

    @SerializedName("is_tab_bar_enabled")
    private String isTabBarEnabled;

    @SerializedName("tabBar")
    private TabBar tabBar;

    /**
     * Kept as a string like the other flags, and null when the key is missing, so it needs a null
     * check or a constant-first equals before use.
     */
    @SerializedName("wishlist_active")
    private String wishlist_active;

    /**
     * Null when the key is absent, so isSpinWinEnabled can only be read after a null check on this
     * object.
     */
    @SerializedName("spin_win_response")
    private SpinWinResponse spinWinResponse;

    public String getAddToCartRedirectEnabled() {
        return addToCartRedirectEnabled;
    }

    public String getAppBackgroundColor() {
        return appBackgroundColor;
    }

    public String getAppButtonColor() {
        return appButtonColor;
    }

    public String getAppButtonTextColor() {
        return appButtonTextColor;
    }

    public String getAppThemeColor() {
        return appThemeColor;
    }

    public Bsproducts getBsproducts() {
        return bsproducts;
    }

    public Cms_links[] getCms_links() {
        return cms_links;
    }

    public String getContact_us_available() {
        return contact_us_available;
    }

    public String getContact_us_link() {
        return contact_us_link;
    }

    public Currencies getCurrencies() {
        return currencies;
    }

    public String getDisplayLogoOnTitleBar() {
        return displayLogoOnTitleBar;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public Fproducts getFproducts() {
        return fproducts;
    }

    public String getIsPhoneNumberMandatory() {
        return isPhoneNumberMandatory;
    }

    public String getIsPhoneNumberRegistrationEnabled() {
        return isPhoneNumberRegistrationEnabled;
    }

    public String getIsTabBarEnabled() {
        return isTabBarEnabled;
    }

    public Language getLanguages() {
        return languages;
    }

    public Menu_Categories[] getMenu_Categories() {
        return Menu_Categories;
    }

    public Menu_items[] getMenu_items() {
        return menu_items;
    }

    public Menu_items_webview[] getMenu_items_webview() {
        return menu_items_webview;
    }

    public Newproducts getNewproducts() {
        return newproducts;
    }

    public SpinWinResponse getSpinWinResponse() {
        return spinWinResponse;
    }

    public Sproducts getSproducts() {
        return sproducts;
    }

    public TabBar getTabBar() {
        return tabBar;
    }

    public String getTitleBarLogoUrl() {
        return titleBarLogoUrl;
    }

    public Topbanner getTopbanner() {
        return topbanner;
    }

    public Topslider getTopslider() {
        return topslider;
    }

    public String getWishlist_active() {
        return wishlist_active;
    }

    /**
     * Returns the raw String despite the is-prefix, or null when the key was missing. Calling
     * equals on a constant rather than on this value avoids a NullPointerException.
     */
    public String isCustomerSeller() {
        return isCustomerSeller;
    }

    public String isMarketplace() {
        return isMarketplace;
    }

    public String isSellerRegistrationEnabled() {
        return isSellerRegistrationEnabled;
    }

    public void setAddToCartRedirectEnabled(String addToCartRedirectEnabled) {
        this.addToCartRedirectEnabled = addToCartRedirectEnabled;
    }

    public void setAppBackgroundColor(String appBackgroundColor) {
        this.appBackgroundColor = appBackgroundColor;
    }

    public void setAppButtonColor(String appButtonColor) {
        this.appButtonColor = appButtonColor;
    }

    public void setAppButtonTextColor(String appButtonTextColor) {
        this.appButtonTextColor = appButtonTextColor;
    }

    public void setAppThemeColor(String appThemeColor) {
        this.appThemeColor = appThemeColor;
    }

    public void setBsproducts(Bsproducts bsproducts) {
        this.bsproducts = bsproducts;
    }

    public void setCms_links(Cms_links[] cms_links) {
        this.cms_links = cms_links;
    }

    public void setContact_us_available(String contact_us_available) {
        this.contact_us_available = contact_us_available;
    }

    public void setContact_us_link(String contact_us_link) {
        this.contact_us_link = contact_us_link;
    }

    public void setCurrencies(Currencies currencies) {
        this.currencies = currencies;
    }

    /**
     * For the three is-flags the setter drops the is prefix, unlike setIsTabBarEnabled and its
     * neighbours, so search by field name when looking for the writer.
     */
    public void setCustomerSeller(String customerSeller) {
        isCustomerSeller = customerSeller;
    }

    public void setDisplayLogoOnTitleBar(String displayLogoOnTitleBar) {
        this.displayLogoOnTitleBar = displayLogoOnTitleBar;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFproducts(Fproducts fproducts) {
        this.fproducts = fproducts;
    }

    public void setIsPhoneNumberMandatory(String isPhoneNumberMandatory) {
        this.isPhoneNumberMandatory = isPhoneNumberMandatory;
    }

    public void setIsPhoneNumberRegistrationEnabled(String isPhoneNumberRegistrationEnabled) {
        this.isPhoneNumberRegistrationEnabled = isPhoneNumberRegistrationEnabled;
    }

    public void setIsTabBarEnabled(String isTabBarEnabled) {
        this.isTabBarEnabled = isTabBarEnabled;
    }

    public void setLanguages(Language languages) {
        this.languages = languages;
    }

    public void setMarketplace(String marketplace) {
        isMarketplace = marketplace;
    }

    public void setMenu_Categories(Menu_Categories[] menu_Categories) {
        Menu_Categories = menu_Categories;
    }

    public void setMenu_items(Menu_items[] menu_items) {
        this.menu_items = menu_items;
    }

    public void setMenu_items_webview(Menu_items_webview[] menu_items_webview) {
        this.menu_items_webview = menu_items_webview;
    }

    public void setNewproducts(Newproducts newproducts) {
        this.newproducts = newproducts;
    }

    public void setSellerRegistrationEnabled(String sellerRegistrationEnabled) {
        isSellerRegistrationEnabled = sellerRegistrationEnabled;
    }

    public void setSpinWinResponse(SpinWinResponse spinWinResponse) {
        this.spinWinResponse = spinWinResponse;
    }

    public void setSproducts(Sproducts sproducts) {
        this.sproducts = sproducts;
    }

    public void setTabBar(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public void setTitleBarLogoUrl(String titleBarLogoUrl) {
        this.titleBarLogoUrl = titleBarLogoUrl;
    }

    public void setTopbanner(Topbanner topbanner) {
        this.topbanner = topbanner;
    }

    public void setTopslider(Topslider topslider) {
        this.topslider = topslider;
    }

    public void setWishlist_active(String wishlist_active) {
        this.wishlist_active = wishlist_active;
    }
}
