/*
 * Holds app-wide settings as public static fields: platform and theme names, image sizes, Intent
 * extra and Bundle keys, request parameter names, form field types, currency and locale codes,
 * colors, and the paths and endpoint names of the shop server API. Every field except the two
 * final arrays is static but not final, so any code can reassign it at runtime. Several strings
 * are built from other fields while the class initializes, by joining in appVersion, apiVersion,
 * wpJsonApiVersion or baseUrlPath. Each such result is fixed at that moment and does not follow
 * later reassignment of its parts.
 */
package com.jaldeza.woocommercegenericapp.classes;

public class AppConstants {

	public static String platformAndroid = "android";
	/**
	 * platformPrestashop and backendPrestashop hold the same string, "prestashop".
	 */
	public static String platformPrestashop = "prestashop";
	public static String backendPrestashop = "prestashop";
	public static String platformMagento = "magento";
	
	/**
	 * Theme identifiers in upper case; themeCustom here and defaultThemeCustom further down hold
	 * the same value, "CUSTOM".
	 */
	public static  String themeDefault = "DEFAULT";
	public static  String themeOrange = "ORANGE";
	public static  String themeGreen = "GREEN";
	public static  String themeBlack = "BLACK";
	public static  String themeCustom = "CUSTOM";
	
	/**
	 * BottomDownTouchListener also passes imageSizeLarge to Animation.setDuration, so changing
	 * this size also changes that animation's length of 500 milliseconds.
	 */
	public static int imageSizeLarge = 500;
	public static int imageSizeSmall = 200;
	/**
	 * Must stay above the screen names, which read it through the qualified name
	 * AppConstants.appVersion; a qualified forward reference still compiles but reads null, which
	 * would give "SC_MAIN_ACT_null".
	 */
	public static String appVersion="31";
	
	/**
	 * Each screen name ends with appVersion, so with "31" this is "SC_MAIN_ACT_31"; a new
	 * appVersion yields a whole new set of names.
	 */
	public static String screenMainAct = "SC_MAIN_ACT_" + AppConstants.appVersion;
	public static String screenProductAct = "SC_PRODUCT_ACT_" + AppConstants.appVersion;
	public static String screenCategoryAct = "SC_CATEGORY_ACT_" + AppConstants.appVersion;
	public static String screenFilterAct = "SC_FILTER_ACT_" + AppConstants.appVersion;
	public static String screenShoppingCartAct = "SC_SHOPPING_CART_ACT_" + AppConstants.appVersion;
	public static String screenReviewCartAct = "SC_REVIEW_CART_ACT_" + AppConstants.appVersion;
	public static String screenShippingAddressAct = "SC_SHIPPING_ADDRESS_ACT_" + AppConstants.appVersion;
	public static String screenPaymentMethodAct = "SC_PAYMENT_METHOD_ACT_" + AppConstants.appVersion;
	public static String screenOrderDetailsAct = "SC_ORDER_DETAILS_ACT_" + AppConstants.appVersion;
	public static String screenLoginAct = "SC_LOGIN_ACT_" + AppConstants.appVersion;
	
	/**
	 * Keys for Intent extras and Bundle entries; sender and receiver must use the same constant,
	 * because a Bundle lookup under any other key finds nothing. For example, the grid click
	 * listeners send the product id under extraProductId.
	 */
	public static String extraCategoryTitle = "headingOfCategoryTitle";
	public static String extraCategoryId = "categoryId";
	public static String extraProductId = "productId";
	public static String extraIdProductAttribute = "idProductAttribute";
	public static String extraCartProductRequestJson="cartProductRequestJson";
	public static String extraSearchText = "searchText";
	public static String extraFilterSelectionItem = "filterSelectionItem";
	public static String extraFilterSelection = "filterSelection";
	public static String extraProductImageViewerArray = "productImageViewerArray";
	
	/**
	 * Request parameter names in snake_case, kept apart from the camelCase extra keys above.
	 */
	public static String paramCategoryId = "category_id";
	public static String paramManufacturerId = "manufacturer_id";

    /**
     * Nested enums are implicitly static, so the modifier adds nothing; the seven constants name
     * kinds of page.
     */
    public static  enum PageType {
        PAYMENT_PAGE, LOGIN_PAGE, SIGN_UP_PAGE, ADDRESS_PAGE, CHECKOUT_PAGE, PERSONAL_DETAILS_PAGE, GUEST_LOGIN_PAGE
    }
	
	public static String addressTypeShipping = "shipping";
	public static String addressTypeBilling = "billing";
	public static String extraShippingAddressId = "shippingAddressId";
	public static String extraBillingAddressId = "billingAddressId";
	public static String extraAddressId = "addressId";
	public static String ppShippings = "pp_shippings";
	public static String extraShippingAddressDetails = "shippingAddressDetails";
	public static String extraBillingAddressDetails = "billingAddressDetails";
	/**
	 * WishlistClickListener stores under this key a full activity class name built from
	 * packageName, giving "com.jaldeza.woocommercegenericapp.WishlistActivity".
	 */
	public static String extraActivityNameForSuccessfulLogin = "activityNameForSuccessfulLogin";
	
	public static String extraPaymentRequestDetails = "paymentRequestDetails";
	public static String orderTotalPrice = "orderTotalPrice";
	public static String extraOrderId = "orderId";
	public static String extraCartId = "cartId";
	public static String extraShippingToReviewCheckout = "shippingToReviewCheckout";
	public static String extraWebViewPageName = "webViewPageName";
	public static String extraWebViewPageLink = "webViewPageLink";
	public static String extraProductOutOfStock = "productOutOfStock";
	public static String extraOrderMessage = "orderMessage";
	public static String currencyCodeKey = "currencyCode";
	public static String currencySymbolKey = "currencySymbol";
	public static String clientIdKey = "clientID";
	public static String pushNotificationKey = "pushNotification";
	public static String sellerIdKey = "sellerId";

	public static String environmentKey = "environment";
	/**
	 * Serves as the prefix when activity class names are passed as strings, as in the wishlist
	 * login redirect.
	 */
	public static String packageName = "com.jaldeza.woocommercegenericapp";
	public static String fieldTypeTextfield = "textfield";
	public static String fieldTypeTextarea = "textarea";
	public static String fieldTypeDatefield = "datefield";
	public static String fieldTypeDropdownfield = "dropdownfield";
	public static String fieldTypeRadiofield = "radiofield";
	
	public static String phoneKey = "phone";
	public static String phoneMobileKey = "phone_mobile";
	
	
	/**
	 * final fixes only the array reference, so any code can still overwrite its 24 entries. "MZN",
	 * kept separately in currencyCodeMzn, is not in this list, so a search of it does not find
	 * that code.
	 */
	public static final String currencyCodes[] = { "AUD", "BRL", "CAD", "CZK", "DKK", "EUR", "HKD", "HUF", "ILS", "JPY", "MYR", "MXN", "TWD", "NZD", "NOK", "PHP", "PLN", "GBP", "RUB", "SGD", "SEK", "CHF", "THB", "USD" };
	public static String baseUrl = "https://shop.example/";
	/**
	 * apiVersion and wpJsonApiVersion are separate fields that both hold "1.2". paymentUrl is
	 * built from the first and wpJsonApiPath from the second, so changing one does not move the
	 * other.
	 */
	public static String apiVersion = "1.2";
	public static String defaultThemeCustom = "CUSTOM";
	public static String currencyCodeMzn = "MZN";
	public static String localePortuguese = "pt_PT";
	/**
	 * Colors given as six hexadecimal digits with no leading "#".
	 */
	public static String primaryColor = "dd3333";
	public static String secondaryColor = "000000";
	public static String fontPath = "fonts/Cairo-Regular.ttf";
	public static String paymentMerchantId = "YOUR_APP_ID";
	public static String wpJsonApiVersion = "1.2";

    public static String baseUrlPath = "";
    /**
     * Evaluates to "wp-json/wmab/v1.2/". It must stay below wpJsonApiVersion for the same
     * forward-reference reason as the screen names.
     */
    public static String wpJsonApiPath = "wp-json/wmab/v" + AppConstants.wpJsonApiVersion + "/";



    public static String endpointCheckDemoStatus = "appCheckDemoStatus";
    public static String endpointGetHome = "appGetHome";
    public static String endpointGetCategoryDetails = "appGetCategoryDetails";
    public static String endpointGetFilters = "appGetFilters";
    public static String endpointGetProductDetails = "appGetProductDetails";
    public static String endpointAddToCart = "appAddToCart";
    public static String endpointAddBookingProductToCart = "appAddBookingProductToCart";
    public static String endpointGetCartDetails = "appGetCartDetails";
    public static String endpointSaveGiftMessage = "appSaveGiftMessage";
    public static String endpointReorder = "appReorder";
    public static String endpointApplyDelayShipping = "appApplyDelayShipping";
    public static String endpointRemoveDelayShipping = "appRemoveDelayShipping";
    public static String endpointAddGiftWrapping = "appAddGiftWrapping";
    public static String endpointRemoveGiftWrapping = "appRemoveGiftWrapping";
    public static String endpointUpdateCartQuantity = "appUpdateCartQuantity";
    public static String endpointApplyVoucher = "appApplyVoucher";
    public static String endpointRemoveVoucher = "appRemoveVoucher";
    public static String endpointRemoveProduct = "appRemoveProduct";
    public static String endpointLogin = "appLogin";
    public static String endpointLoginViaEmail = "appLoginViaEmail";
    public static String endpointLoginViaPhone = "appLoginViaPhone";
    public static String endpointCheckContactNumberExists = "appCheckIfContactNumberExists";
    public static String endpointSocialLogin = "appSocialLogin";
    public static String endpointRegisterUser = "appRegisterUser";
    public static String endpointMapEmailWithUuid = "appMapEmailWithUUID";
    public static String endpointUpdateProfile = "appUpdateProfile";
    public static String endpointGetRegistrationForm = "appGetRegistrationForm";
    public static String endpointGetCustomerAddress = "appGetCustomerAddress";
    public static String endpointAddAddress = "appAddAddress";
    public static String endpointUpdateAddress = "appUpdateAddress";
    public static String endpointGetAddressForm = "appGetAddressForm";
    public static String endpointGetRegions = "appGetRegions";
    public static String endpointCheckout = "appCheckout";
    public static String endpointSetShippingMethod = "appSetShippingMethod";
    public static String endpointGetOrders = "appGetOrders";
    public static String endpointGetOrderDetails = "appGetOrderDetails";
    public static String endpointGetWishlist = "appGetWishlist";
    public static String endpointAddToWishlist = "appAddToWishlist";
    public static String endpointRemoveWishlist = "appRemoveWishlist";
    public static String endpointForgotPassword = "appForgotPassword";
    public static String endpointGetTranslations = "appGetTranslations";
    public static String endpointCheckOrderStatus = "appCheckOrderStatus";
    public static String endpointCheckLogStatus = "appCheckLogStatus";
    public static String endpointGuestRegistration = "appGuestRegistration";
    public static String endpointGetMobilePaymentMethods = "appGetMobilePaymentMethods";
    public static String endpointCreateOrder = "appCreateOrder";
    /**
     * Unlike the other endpoint names, this one begins with an uppercase "A".
     */
    public static String endpointGetTopCategories = "AppGetTopCategories";
    public static String endpointGetRoomDetailsPage = "appGetRoomDetailsPage";
    public static String endpointFcmRegister = "appFCMregister";
	public static String endpointCheckLiveChatSupportStatus = "appCheckLiveChatSupportStatus";
    public static String endpointGetConfig = "appGetConfig";
	/**
	 * baseUrlPath is still "" when this runs, so the value is "wp-json/wmab/v1.2/AppPayment?";
	 * giving baseUrlPath a value later leaves it unchanged.
	 */
	public static String paymentUrl = baseUrlPath + "wp-json/wmab/v" + AppConstants.apiVersion + "/AppPayment?";
	
    /**
     * With baseUrlPath empty this begins with "/index.php?" and ends with "version=" with nothing
     * after it.
     */
    public static String sellerUrl = baseUrlPath + "/index.php?fc=module&module=kbmobileapp&controller=AppSeller&version=";
    public static String endpointGetSellers = "appGetSellers";
    public static String endpointGetSellerProducts = "appGetSellerProducts";
    public static String endpointGetSellerReviews = "appGetSellerReviews";
    public static String endpointSaveSellerReview = "appSaveSellerReview";
    public static String appBuilderUrl = "http://www.vendor.example/prestashop-android-mobile-app-builder-free";
    public static String sellerRedirectPath = "kbmobileappsellerredirect";
    public static String endpointGetGdprDataInformation = "appGetGDPRDataInformation";
    public static String endpointDeleteGdprUserData = "appDeleteGDPRUserData";
    /**
     * Begins with "?" and, like sellerUrl, ends with "version=" with no value after it.
     */
    public static String langPageUrlSuffix = "?fc=module&module=kbmobileapp&controller=ApiCall&route=AppUpdateLangPage&version=";

    public static String endpointValidateBookingData = "appValidateBookingData";
    /**
     * Holds the same string as endpointAddBookingProductToCart, so both names reach the same
     * endpoint.
     */
    public static String endpointAddBookingToCart = "appAddBookingProductToCart";
	
	// For right to left languages
	public static final String rtlLanguageCodes[] = { "ar", "arc", "dv", "fa", "ha", "he", "khw", "ks", "ku", "ps", "ur", "yi" };

}
