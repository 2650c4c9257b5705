/*
 * Shows one product's details and runs the add-to-cart, wishlist, seller review and booking
 * actions for it. onCreate binds the views and sends the product-details request.
 * handleProductDetailsResponse takes that reply and passes it to loadProductDetails, which fills
 * the fixed views and adds one fragment per section to fragmentContainer. Later actions update
 * shared fields such as currentPrice, combinationList, selectedAttributeId, the booking dates and
 * productType, and the cart and booking requests read them. Reply handlers hide the progress bar
 * or loading dialog, and onShow/onHide restart this activity for the next or previous id in
 * productIds.
 */
package com.jaldeza.woocommercegenericapp;

import showcase.tutorial.view.core.ShowcaseConfig;
import showcase.tutorial.view.core.ShowcaseSequence;
import com.afollestad.materialdialogs.MaterialDialog;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.SwipeGestureListener;
import com.jaldeza.woocommercegenericapp.customs.TouchyWebView;
import com.jaldeza.woocommercegenericapp.fragments.AppointmentDateTimeFragment;
import com.jaldeza.woocommercegenericapp.fragments.CustomizationFieldsFragment;
import com.jaldeza.woocommercegenericapp.fragments.DateTimeRentalsFragment;
import com.jaldeza.woocommercegenericapp.fragments.DateTimeRentalsFragment2;
import com.jaldeza.woocommercegenericapp.fragments.DownloadAttachmentFragment;
import com.jaldeza.woocommercegenericapp.fragments.GoogleMapFragment;
import com.jaldeza.woocommercegenericapp.fragments.HorizontalProductsFragment;
import com.jaldeza.woocommercegenericapp.fragments.ProductInformationFragment;
import com.jaldeza.woocommercegenericapp.fragments.RadioSelectionPopupFragment;
import com.jaldeza.woocommercegenericapp.fragments.RentalDateTimeFragment;
import com.jaldeza.woocommercegenericapp.fragments.SellerInformationFragment;
import com.jaldeza.woocommercegenericapp.interfaces.DateTimeRentalsListener;
import com.jaldeza.woocommercegenericapp.interfaces.DualActionCallback;
import com.jaldeza.woocommercegenericapp.interfaces.IntSelectionCallback;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.jaldeza.woocommercegenericapp.models.product.Accessories_items;
import com.jaldeza.woocommercegenericapp.models.product.Appointment;
import com.jaldeza.woocommercegenericapp.models.product.Categories;
import com.jaldeza.woocommercegenericapp.models.product.Combinations;
import com.jaldeza.woocommercegenericapp.models.product.Customizable_items;
import com.jaldeza.woocommercegenericapp.models.product.DailyRental;
import com.jaldeza.woocommercegenericapp.models.product.HourlyRental;
import com.jaldeza.woocommercegenericapp.models.product.Images;
import com.jaldeza.woocommercegenericapp.models.product.Main_Product;
import com.jaldeza.woocommercegenericapp.models.product.Options;
import com.jaldeza.woocommercegenericapp.models.product.Pack_items;
import com.jaldeza.woocommercegenericapp.models.product.PriceRule;
import com.jaldeza.woocommercegenericapp.models.product.Product;
import com.jaldeza.woocommercegenericapp.models.product.Product_attachments;
import com.jaldeza.woocommercegenericapp.models.product.Product_info;
import com.jaldeza.woocommercegenericapp.models.product.Seller_details;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity is the slider click target, the DualActionCallback for
 * next/previous navigation, the IntSelectionCallback for hotel room types and the
 * DateTimeRentalsListener that receives booking dates.
 */
public class ProductActivity extends FragmentActivity implements BaseSliderView.OnSliderClickListener, DualActionCallback, IntSelectionCallback, DateTimeRentalsListener {

    /**
     * Starts true and is set to false once a daily, hourly or appointment booking product loads.
     * onPriceFetched sets it back to true only after the booking-price reply reports success.
     */
    Boolean priceFetched = true;
    private GestureDetector gestureDetector;
    private SliderLayout imageSlider;
    LinearLayout fragmentContainer;
    LinearLayout priceRuleLayout;
    LinearLayout discountAppliedLayout;
    LinearLayout quantityStepperContainer;
    LinearLayout overflowButtonsLayout, youtubeCard;
    RelativeLayout reviewLayout;
    FrameLayout mapsContainer, productFrame, writeReviewFrame, webViewProgressFrame;
    TextView productNameText, priceText, discountPriceView, discountPercentageView, newProductLabel, priceRuleText, writeReviewLabel, ratingLabel, priceRuleApplicableText;
    TextView quantityText, stockStatusView, onSaleLabel, facilitiesLabel;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it is non-null for the
     * activity's whole life.
     */
    public ProductRemoveFromWishlistReceiver removeFromWishlistReceiver;
    View centerLine, quantityStepper, facilitiesDivider;
    public Button addToCartButton, addToWishlistButton;
    Button quantityMinusButton, quantityPlusButton, cancelReviewButton, saveReviewButton;
    RatingBar reviewRatingBar;
    EditText reviewTitleInput, reviewCommentInput;
    ImageView shareButton;
    ScrollView scrollView;
    HorizontalScrollView horizontalScroll;
    /**
     * Tags of the option fragments in the order the server listed the options.
     * updateSelectedCombination walks this order to build the id list it matches against
     * combination codes.
     */
    ArrayList<String> optionFragmentTags = new ArrayList<>();
    /**
     * Image sources in server order, handed whole to the full-screen image viewer when any slide
     * is tapped.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Ids of sibling products passed in under "productIdsList". When this is null, onShow and
     * onHide do nothing.
     */
    ArrayList<String> productIds;
    public boolean needsRefresh = false;
    Context appContext;
    GlobalClass globalApp;
    Menu optionsMenu;
    ProgressBar progressBar;
    MaterialDialog progressDialog;
    /**
     * Set from the launch extras. When sourceActivityName names WishlistActivity, a successful
     * add-to-cart removes the item from the wishlist using sourceId.
     */
    private String sourceActivityName = "", sourceId;
    private String fetchUrl = AppConstants.endpointGetProductDetails;
    private String addToCartUrl = AppConstants.endpointAddToCart;
    /**
     * outOfStockFlag holds "0" or "1" as set by updateStockStatus. allowOutOfStock and
     * availableForOrder hold the server's "0"/"1" flags, trimmed.
     */
    String productId, minimalQuantityText = "", selectedAttributeId = "", allowOutOfStock = "", outOfStockFlag = "", showPrice = "";
    /**
     * wishlistStatus is "true" or "false" after loading. combinationAvailable becomes "1" or "0"
     * in updateSelectedCombination when the product is orderable and has no file customization.
     */
    String availableForOrder = "", wishlistStatus = "", combinationAvailable = "", customizationMessage = "";
    /**
     * minimalQuantity and stockQuantity are overwritten by each updateStockStatus call.
     * selectedQuantity starts at 1 in onCreate.
     */
    int minimalQuantity = 1, stockQuantity = 1, selectedQuantity;
    /**
     * Filled once by addCombinations and scanned on every option change.
     */
    ArrayList<Combinations> combinationList = new ArrayList<>();
    /**
     * Price used when a combination reports price "0". It is the trimmed discount price when a
     * discount applies, else the trimmed base price.
     */
    String currentPrice = "";
    /**
     * Reset to true at the start of getCustomizationJson, and set false there if any required text
     * field is empty.
     */
    Boolean customizationValid = true;
    Boolean hasFileCustomization = false;
    /**
     * Set as soon as any detail reply arrives. Until then, the wishlist and cart menu items do
     * nothing.
     */
    boolean productLoaded = false;
    /**
     * True when the launch extras carry the push-notification marker. Back then opens MainActivity
     * instead of just leaving.
     */
    public boolean fromNotification = false;
    /**
     * Screen width in pixels, read at the end of onCreate and passed to the horizontal product
     * list fragments.
     */
    private int deviceWidth;
    TouchyWebView webView;
    // Booking
    int bookingProductId = 0;
    /**
     * rawPrice is the unformatted "price" from the last successful booking-price reply.
     * serviceType is copied from the calendar data.
     */
    public String serviceType = "", rawPrice = "";
    /**
     * productType stays "Normal" for products without calendar data. Otherwise it holds the
     * server's type, such as "hourly_rental", and picks the cart endpoint in addProductToCart.
     */
    String productType = "Normal", timeSlot = "", periodType = "", checkinDate, checkoutDate, checkinMonth, checkoutMonth, checkinYear, checkoutYear;
    /**
     * The seconds start as "0", but onBookingDataSelected overwrites them with whatever the
     * fragment passes, null included.
     */
    String checkinHours, checkinMinutes, checkinSeconds = "0", checkoutHours, checkoutMinutes, checkoutSeconds = "0";

    public ProductActivity() {
    }

    /**
     * Checks the detail reply's install_module field. A non-empty value shows an error dialog; an
     * empty one fills the screen and starts the feature tour.
     */
    final void handleProductDetailsResponse(String response) {
        try {
            // Set before parsing, so the menu items become usable even when the reply turns out to
            // be an error.
            productLoaded = true;
            JSONObject responseJson = new JSONObject(response);
            // getString throws a JSONException when the key is absent, which the catch below turns
            // into the hidden-content state.
            String error = responseJson.getString("install_module");
            if (!error.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(ProductActivity.this, error.toString().trim());
            } else {
                loadProductDetails(response.toString());
                showFeatureTour();
            }
        } catch (Exception e) {
            CommonMethods.handleException(ProductActivity.this, e);
            scrollView.setVisibility(LinearLayout.GONE);
            overflowButtonsLayout.setVisibility(View.GONE);
        }
        // Runs after the try/catch, so the spinner disappears whether loading succeeded, showed an
        // error dialog or threw.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Parses the detail JSON with Gson into Main_Product and fills the screen in a fixed order.
     * The order of the show* calls sets the order of the sections in fragmentContainer. Fields
     * like availableForOrder and hasFileCustomization are set before updateStockStatus, because
     * that method reads them to colour the add-to-cart button.
     */
    private void loadProductDetails(String response) {
        // Ends up holding the id of the last seller in seller_info, which is the one the review
        // form saves against.
        String sellerId = "";
        HashMap<String, String> mapUrl = new HashMap<>();

        try {
            // Each replaceAll makes one pass, so "&amp;amp;" becomes "&amp;", not "&". The
            // "&quot;" pass runs first, so a "&quot;" produced by the second pass is kept as is.
            String updatedString = response.replaceAll("&quot;", "\\\\\"");
            updatedString = updatedString.replaceAll("&amp;", "&");
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(updatedString);
            Gson gson = new Gson();
            try {
                // Gson reads the re-serialised JSON. Any null section the later code dereferences,
                // such as getCustomization_fields(), throws into the inner catch and leaves the
                // content hidden.
                Main_Product product = gson.fromJson(jsonObject.toString(), Main_Product.class);
                // Only products whose is_booking_calender_data is 1 carry calendar data. For them,
                // the quantity stepper is shown or hidden by is_quantity_enabled.
                if (product.getProduct().getIs_booking_calender_data() == 1) {
                    bookingProductId = product.getProduct().getBooking_calender_data().getId_booking_product();
                    periodType = product.getProduct().getBooking_calender_data().getPeriod_type();
                    serviceType = product.getProduct().getBooking_calender_data().getService_type();
                    if (product.getProduct().getBooking_calender_data().getIs_quantity_enabled() == 0) {
                        quantityStepper.setVisibility(View.GONE);
                    } else {
                        quantityStepper.setVisibility(View.VISIBLE);
                    }
                }
                // Recorded as recently viewed before any view work, so a later exception does not
                // undo it.
                CommonMethods.addRecentProduct(this, product.getProduct());
                productNameText.setText(product.getProduct().getName());
                priceText.setText(product.getProduct().getPrice());
                // Price Rule
                if (product.getProduct().getIs_booking_calender_data() == 1) {
                    // Each rule becomes a bold name followed by its message in brackets and two
                    // line breaks. Rules "A"/"x" and "B"/"y" render as "A(x)", blank line, "B(y)".
                    // An empty array leaves the layout as the XML set it.
                    PriceRule[] priceRules = product.getProduct().getBooking_calender_data().getPrice_rule();
                    if (priceRules.length > 0) {
                        priceRuleLayout.setVisibility(View.VISIBLE);
                        String priceRuleString = "";
                        for (PriceRule rule : priceRules) {
                            priceRuleString += "<b style=\"color:black;\">" + rule.getName() + "</b>" + "(" + rule.getMessage() + ") <br><br>";
                        }
                        priceRuleText.setText(Html.fromHtml(priceRuleString));
                        priceRuleApplicableText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_price_rule_applicable));
                    }
                }

                // The share button gets the product name and URL here, before the optional
                // sections, so it is wired even if a later step throws.
                setShareListener(product.getProduct().getName(), product.getProduct().getProduct_url());

                // The server sends the wishlist state as a string, and any value other than "true"
                // (case-insensitive) counts as not in the wishlist. A missing value sets the
                // status to "false" but leaves the button's icon untouched.
                if (product.getProduct().getIs_in_wishlist() != null) {
                    if (product.getProduct().getIs_in_wishlist().equalsIgnoreCase("true")) {
                        wishlistStatus = "true";
                        // Left-to-right locales put the heart icon at the start (left) slot.
                        // Right-to-left locales use the right slot instead.
                        if (!CommonMethods.isRtlLocale(appContext)) {
                            // From API 21, the themed getDrawable overload is used; older devices
                            // call the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp, this.getTheme()), null, null, null);
                            } else {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp), null, null, null);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp, this.getTheme()), null);
                            } else {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp), null);
                            }
                        }
                    } else {
                        wishlistStatus = "false";
                        if (!CommonMethods.isRtlLocale(appContext)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp, this.getTheme()), null, null, null);
                            } else {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp), null, null, null);
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp, this.getTheme()), null);
                            } else {
                                addToWishlistButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp), null);
                            }
                        }
                    }
                } else {
                    wishlistStatus = "false";
                }

                // The "new" and "on sale" badges appear only when their flag is exactly "1"; null
                // or any other value hides them.
                if (product.getProduct().getNew_product() != null && product.getProduct().getNew_product().equalsIgnoreCase("1")) {
                    newProductLabel.setVisibility(View.VISIBLE);
                } else {
                    newProductLabel.setVisibility(View.GONE);
                }

                if (product.getProduct().getOn_sale_product() != null && product.getProduct().getOn_sale_product().equalsIgnoreCase("1")) {
                    onSaleLabel.setVisibility(View.VISIBLE);
                } else onSaleLabel.setVisibility(View.GONE);

                // Removes the standard watch-URL prefix to leave the video id. A URL in any other
                // form is passed through unchanged as the id.
                if (product.getProduct().getProduct_youtube_url() != null && !product.getProduct().getProduct_youtube_url().equals("")) {
                    String videoId = product.getProduct().getProduct_youtube_url().replace("https://www.youtube.com/watch?v=", "");
                    youtubeCard.setVisibility(View.VISIBLE);
                    // The YouTube player lives in the framework FragmentManager, found by its
                    // layout id, unlike the support fragments added below.
                    YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
                    youTubePlayerFragment.initialize(getString(R.string.youtube_api_key), new ProductVideoInitListener(this, videoId));
                } else {
                    youtubeCard.setVisibility(View.GONE);
                }

                // A product needing a file upload keeps the add-to-cart button in the disabled
                // colour. updateStockStatus and updateSelectedCombination skip recolouring it
                // while hasFileCustomization is true.
                if (product.getProduct().getHas_file_customization() != null && product.getProduct().getHas_file_customization().trim().equalsIgnoreCase("1")) {
                    hasFileCustomization = true;
                    customizationMessage = product.getProduct().getCustomization_message().trim();
                    addToCartButton.setBackgroundResource(R.color.button_disable);
                } else {
                    hasFileCustomization = false;
                    customizationMessage = "";
                }

                // Not orderable ("0") greys the button. showPrice is stored trimmed, or "" when
                // absent.
                if (product.getProduct().getAvailable_for_order() != null) {
                    availableForOrder = product.getProduct().getAvailable_for_order().trim();
                    showPrice = product.getProduct().getShow_price() != null ? product.getProduct().getShow_price().trim() : "";
                    if (availableForOrder.equalsIgnoreCase("0")) {
                        addToCartButton.setBackgroundResource(R.color.button_disable);
                        showPrice.equalsIgnoreCase("0");
                    }
                }

                // The stock check runs only when allow_out_of_stock is present. quantity and
                // minimal_quantity must parse as integers, or the inner catch hides the content.
                if (product.getProduct().getAllow_out_of_stock() != null) {
                    allowOutOfStock = product.getProduct().getAllow_out_of_stock().trim();
                    int quantity = Integer.parseInt(product.getProduct().getQuantity());
                    int minimalQuantity = Integer.parseInt(product.getProduct().getMinimal_quantity());
                    updateStockStatus(quantity, minimalQuantity);
                    // For products with combinations the button colour is left to
                    // updateStockStatus and the combination logic. Without combinations, zero or
                    // negative stock with allowOutOfStock "0" forces the disabled colour.
                    if (product.getProduct().getCombinations().length <= 0) {
                        if (quantity <= 0 && allowOutOfStock.equalsIgnoreCase("0")) {
                            addToCartButton.setBackgroundResource(R.color.button_disable);
                        }
                    }
                }

                // A discount shows when both discount values are present and pass
                // isNonEmptyAndNotZero. The old price is then greyed and struck through, and the
                // discount price becomes currentPrice.
                if (product.getProduct().getDiscount_price() != null && product.getProduct().getDiscount_percentage() != null && CommonMethods.isNonEmptyAndNotZero(product.getProduct().getDiscount_price().trim(), product.getProduct().getDiscount_percentage().trim())) {
                    discountPriceView.setText(product.getProduct().getDiscount_price().trim());
                    discountPercentageView.setText(product.getProduct().getDiscount_percentage() + CommonMethods.getLocalizedString(appContext, R.string.app_text_percent_off));
                    CommonMethods.clearTextViewStyle(appContext, discountPriceView);
                    priceText.setTextColor(ContextCompat.getColor(appContext, R.color.dark_gary));
                    priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    currentPrice = product.getProduct().getDiscount_price().trim();
                } else {
                    // With no discount, the discount frame and badge are hidden, but
                    // discountPriceView still gets the base price. Later price updates check that
                    // view's text to decide which view to write.
                    discountPriceView.setText("");
                    discountPercentageView.setText("");
                    productFrame.setVisibility(View.GONE);
                    discountAppliedLayout.setVisibility(View.GONE);
                    currentPrice = product.getProduct().getPrice().trim();
                    discountPriceView.setText(currentPrice);
                }

                // A product that is neither orderable nor allowed to show its price has every
                // price view and the centre line hidden.
                if (product.getProduct().getAvailable_for_order() != null) {
                    if (product.getProduct().getAvailable_for_order().trim().equalsIgnoreCase("0")) {
                        if (product.getProduct().getShow_price() != null && product.getProduct().getShow_price().trim().equalsIgnoreCase("0")) {
                            priceText.setVisibility(View.GONE);
                            discountPriceView.setVisibility(View.GONE);
                            discountPercentageView.setVisibility(View.GONE);
                            centerLine.setVisibility(View.GONE);
                            discountAppliedLayout.setVisibility(View.GONE);

                        }
                    }
                }

                // Images are keyed "0", "1", … for the slider. The same sources are appended to
                // imageUrls in server order for the viewer.
                int sl = 0;
                for (Images url : product.getProduct().getImages()) {
                    imageUrls.add(url.getSrc());
                    mapUrl.put(String.valueOf(sl), url.getSrc());
                    sl++;

                }
                setupImageSlider(mapUrl);


                // One option fragment per option, added in server order. That order is what
                // updateSelectedCombination relies on.
                for (Options options : product.getProduct().getOptions()) {
                    showOptionFragment(options);
                }

                // The booking product type chooses the picker fragment: hotel_booking,
                // daily_rental, hourly_rental or appointment. Each type whose is_facility_html is
                // 1 also loads its facility HTML into the web view.
                if (product.getProduct().getIs_booking_calender_data() == 1) {
                    productType = product.getProduct().getBooking_calender_data().getProduct_type();
                    if (product.getProduct().getBooking_calender_data().getProduct_type().equalsIgnoreCase("hotel_booking")) {
                        showHotelBookingFragment(product.getProduct().getBooking_calender_data().getHotel_data().getCategories());
                        if (product.getProduct().getBooking_calender_data().getHotel_data().getIs_facility_html() == 1) {
                            // The facility HTML loads with a null base URL. Scrollbars and the
                            // scroll container are turned off, so the web view sizes inside the
                            // page's ScrollView.
                            webViewProgressFrame.setVisibility(View.VISIBLE);
                            facilitiesLabel.setVisibility(View.VISIBLE);
                            facilitiesDivider.setVisibility(View.VISIBLE);
                            webView.getSettings().setLoadsImagesAutomatically(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.setScrollContainer(false);
                            webView.loadDataWithBaseURL(null, product.getProduct().getBooking_calender_data().getHotel_data().getFacility_html(), "text/html", "UTF-8", null);
                        }
                    }
                    if (product.getProduct().getBooking_calender_data().getProduct_type().equalsIgnoreCase("daily_rental")) {
                        // Daily, hourly and appointment bookings start with priceFetched false,
                        // because their price depends on dates chosen later. Hotel booking does
                        // not change the flag.
                        priceFetched = false;
                        showDailyRentalFragment(product.getProduct().getBooking_calender_data().getDaily_rental(), product.getProduct().getBooking_calender_data().getPeriod_type());
                        if (product.getProduct().getBooking_calender_data().getDaily_rental().getIs_facility_html() == 1) {
                            webViewProgressFrame.setVisibility(View.VISIBLE);
                            facilitiesLabel.setVisibility(View.VISIBLE);
                            facilitiesDivider.setVisibility(View.VISIBLE);
                            webView.getSettings().setLoadsImagesAutomatically(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.setScrollContainer(false);
                            webView.loadDataWithBaseURL(null, product.getProduct().getBooking_calender_data().getDaily_rental().getFacility_html(), "text/html", "UTF-8", null);
                        }
                    }
                    if (product.getProduct().getBooking_calender_data().getProduct_type().equalsIgnoreCase("hourly_rental")) {
                        priceFetched = false;
                        showHourlyRentalFragment(product.getProduct().getBooking_calender_data().getHourly_rental());
                        if (product.getProduct().getBooking_calender_data().getHourly_rental().getIs_facility_html() == 1) {
                            webViewProgressFrame.setVisibility(View.VISIBLE);
                            facilitiesLabel.setVisibility(View.VISIBLE);
                            facilitiesDivider.setVisibility(View.VISIBLE);
                            webView.getSettings().setLoadsImagesAutomatically(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.setScrollContainer(false);
                            webView.loadDataWithBaseURL(null, product.getProduct().getBooking_calender_data().getHourly_rental().getFacility_html(), "text/html", "UTF-8", null);
                        }
                    }
                    if (product.getProduct().getBooking_calender_data().getProduct_type().equalsIgnoreCase("appointment")) {
                        priceFetched = false;
                        showAppointmentFragment(product.getProduct().getBooking_calender_data().getAppointment());
                        if (product.getProduct().getBooking_calender_data().getAppointment().getIs_facility_html() == 1) {
                            webViewProgressFrame.setVisibility(View.VISIBLE);
                            facilitiesLabel.setVisibility(View.VISIBLE);
                            facilitiesDivider.setVisibility(View.VISIBLE);
                            webView.getSettings().setLoadsImagesAutomatically(true);
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.setVerticalScrollBarEnabled(false);
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.getSettings().setUseWideViewPort(true);
                            webView.setScrollContainer(false);
                            webView.loadDataWithBaseURL(null, product.getProduct().getBooking_calender_data().getAppointment().getFacility_html(), "text/html", "UTF-8", null);
                        }
                    }
                }

                // The customization section is added only when there is at least one customizable
                // item. getCustomizationJson looks the fragment up by the same tag.
                if (product.getProduct().getCustomization_fields().getCustomizable_items().length > 0) {
                    showCustomizationFragment(product.getProduct());
                }
                // The description fragment is always added, seeded with the product-level minimal
                // quantity.
                showDescriptionFragment(product.getProduct(), product.getProduct().getMinimal_quantity());
                if (product.getProduct().getIs_booking_calender_data() == 1) {
                    bookingProductId = product.getProduct().getBooking_calender_data().getId_booking_product();
                    // The map section appears only for booking products whose is_map_enable is 1.
                    if (product.getProduct().getBooking_calender_data().getIs_map_enable() == 1) {
                        showGoogleMapsFragment(product.getProduct().getBooking_calender_data().getLatitude(), product.getProduct().getBooking_calender_data().getLongitude());
                    }
                }

                // Seller sections and the review panel listeners exist only in marketplace mode
                // with at least one seller. Outside that mode the review panel is never wired.
                if (AppPreferences.getIsMarketPlace(getApplicationContext())) {
                    if (product.getProduct().getSeller_info() != null && product.getProduct().getSeller_info().length > 0) {
                        for (Seller_details sellerDetails : product.getProduct().getSeller_info()) {
                            showSellerDetailsFragment(sellerDetails);
                            // Each pass overwrites sellerId, so with several sellers the review is
                            // saved for the last one listed.
                            sellerId = sellerDetails.getSeller_id();
                        }
                        setWriteReviewListener();
                        setCancelReviewListener();
                        setSaveReviewListener(sellerId);
                    }
                }

                // Stored for matching when the user picks options; nothing is shown for them
                // directly.
                if (product.getProduct().getCombinations().length > 0) {
                    addCombinations(product.getProduct().getCombinations());
                }

                // Pack contents, attachments and accessories each add their fragment only when
                // their array is non-empty.
                if (product.getProduct().getPack_products().getPack_items().length > 0) {
                    showPackProductsFragment(product.getProduct());
                }

                if (product.getProduct().getProduct_attachments().length > 0) {
                    ArrayList<Product_attachments> attachmentLinks = new ArrayList<>();
                    for (Product_attachments productAttachments : product.getProduct().getProduct_attachments()) {
                        attachmentLinks.add(productAttachments);
                    }
                    showAttachmentsFragment(attachmentLinks);
                }

                if (product.getProduct().getAccessories().getAccessories_items().length > 0) {
                    showAccessoriesFragment(product.getProduct());
                }

                // Click listeners are attached last, so the buttons only act after the other
                // sections loaded without throwing. The wishlist listener is attached only when
                // the wishlist feature is active ("1").
                setAddToCartListener();
                if (AppPreferences.getWishlistActiveStatus(appContext).equalsIgnoreCase("1")) {
                    setAddToWishlistListener();
                    addToWishlistButton.setVisibility(View.VISIBLE);
                } else {
                    addToWishlistButton.setVisibility(View.GONE);
                }
                // Content and bottom buttons become visible only on full success; both catch
                // blocks hide them instead.
                scrollView.setVisibility(View.VISIBLE);
                overflowButtonsLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                CommonMethods.handleException(ProductActivity.this, e);
                scrollView.setVisibility(LinearLayout.GONE);
                overflowButtonsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonMethods.handleException(ProductActivity.this, e);
            scrollView.setVisibility(LinearLayout.GONE);
            overflowButtonsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends, so a second call would add duplicates alongside the existing entries.
     */
    private void addCombinations(Combinations[] combinations) {
        for (Combinations combinations1 : combinations) {
            combinationList.add(combinations1);
        }
    }

    /**
     * Gathers the selectedId of each option fragment in tag order, skipping empty selections, then
     * compares that list with each combination_code split on "_". Each match sets
     * selectedAttributeId and updates price, stock and minimal quantity; with several matches the
     * last one wins.
     */
    public void updateSelectedCombination() {
        ArrayList<String> idsList = new ArrayList<>();
        for (String tag : optionFragmentTags) {
            RadioSelectionPopupFragment optionFragment = (RadioSelectionPopupFragment) getSupportFragmentManager().findFragmentByTag(tag);
            JSONObject jsonObject = new JSONObject();
            if (optionFragment != null) {
                // An option with nothing selected adds no id, so the list is shorter than a full
                // combination code and matches nothing.
                if (!optionFragment.selectedId.isEmpty()) {
                    idsList.add(optionFragment.selectedId);
                }
            }
        }
        int selectionStatus = 0;
        // Selections "12" then "45" give [12, 45], which equals code "12_45" split on "_". The
        // comparison is order-sensitive, so "45_12" does not match.
        for (Combinations combinations : combinationList) {
            String[] ids = combinations.getCombination_code().split("_");
            if (idsList.equals(new ArrayList<String>(Arrays.asList(ids)))) {
                selectionStatus++;
                selectedAttributeId = combinations.getId_product_attribute();
                updateDisplayedPrice(combinations.getPrice(), combinations.getQuantity(), combinations.getMinimal_quantity());
                updateMinimalQuantity(combinations.getMinimal_quantity());
            }
        }
        // The button is recoloured here only when the product is orderable and needs no file. No
        // match greys it and sets combinationAvailable to "0"; any match restores the accent
        // colour and sets "1".
        if (availableForOrder.equalsIgnoreCase("1")) {
            if (!hasFileCustomization) {
                if (selectionStatus == 0) {
                    combinationAvailable = "0";
                    addToCartButton.setBackgroundResource(R.color.button_disable);
                } else {
                    combinationAvailable = "1";
                    addToCartButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
                }
            }
        }
        // Ends by simulating a tap on add-to-cart, which runs whatever AddToCartClickListener does
        // with the new selection.
        addToCartButton.performClick();
    }

    /**
     * Shows a combination's price and refreshes the stock badge. A price of "0" means "no
     * override", so currentPrice is shown. A non-zero price also shows a toast.
     */
    public void updateDisplayedPrice(String price, String quantity, String minQty) {
        String correctedPrice;
        if (!price.trim().equalsIgnoreCase("0")) {
            correctedPrice = price.trim();
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_product_price), Toast.LENGTH_SHORT).show();
        } else correctedPrice = currentPrice;
        // Writes to the discount view when it has text, which after loading is the case whenever
        // currentPrice is non-empty. Otherwise the base price view is used.
        if (discountPriceView.getText() != null && !discountPriceView.getText().toString().isEmpty()) {
            discountPriceView.setText(correctedPrice);
        } else priceText.setText(correctedPrice);
        // A quantity or minimal quantity that is not an integer skips the stock update and keeps
        // the previous badge and button state.
        try {
            updateStockStatus(Integer.parseInt(quantity.trim()), Integer.parseInt(minQty.trim()));
        } catch (Exception e) {
        }
        // Scrolls back to the top so the changed price is in view.
        scrollView.scrollTo(0, scrollView.getTop());
    }

    /**
     * Stores the stock figures and sets the in/out-of-stock badge and, for orderable products
     * without a file customization, the button colour. Stock counts as available only when
     * available ≥ minimum and available is not 0.
     */
    private void updateStockStatus(int available, int minimum) {
        minimalQuantity = minimum;
        stockQuantity = available;
        minimalQuantityText = String.valueOf(minimum);
        // available 5, minimum 1 gives in stock. available 2, minimum 3 gives out of stock.
        // available 0, minimum 0 is also out of stock because of the non-zero check.
        if (available >= minimum && available != 0) {
            outOfStockFlag = "0";
            if (availableForOrder.equalsIgnoreCase("1")) {
                if (!hasFileCustomization) {
                    addToCartButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
                }
            }
            stockStatusView.setBackgroundResource(R.drawable.in_stock_shape);
            stockStatusView.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_instock));
            stockStatusView.setTextColor(ContextCompat.getColor(appContext, R.color.in_stock_color));
        } else {
            // Out of stock keeps the accent colour only when allowOutOfStock is "1"; otherwise the
            // button takes the disabled colour.
            outOfStockFlag = "1";
            if (availableForOrder.equalsIgnoreCase("1")) {
                if (!hasFileCustomization) {
                    if (allowOutOfStock.equalsIgnoreCase("1")) {
                        addToCartButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
                    } else {
                        addToCartButton.setBackgroundResource(R.color.button_disable);
                    }
                }
            }
            stockStatusView.setBackgroundResource(R.drawable.out_of_stock_shape);
            stockStatusView.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_outstock));
            stockStatusView.setTextColor(ContextCompat.getColor(appContext, R.color.out_of_stock_color));
        }
        stockStatusView.setVisibility(LinearLayout.VISIBLE);
    }

    private void updateMinimalQuantity(String minQuantity) {
        // Finds the minimal quantity row by its view tag, the localized key the description
        // fragment was given.
        ProductInformationFragment descriptionFragment = (ProductInformationFragment) getSupportFragmentManager().findFragmentByTag("descriptionFragment");
        // Nothing changes if the description fragment or a row with that tag cannot be found.
        if (descriptionFragment != null) {
            View view = descriptionFragment.getView();
            TextView minQuantityText = (TextView) view.findViewWithTag(CommonMethods.getLocalizedString(appContext, R.string.app_text_minimal_quantity));
            if (minQuantityText != null) {
                minQuantityText.setText(minQuantity);
            }
        }
    }

    /**
     * Fills the view with the accent colour from preferences and rounds it with a 40-pixel corner
     * radius.
     */
    private void applyRoundedBackground(View billBgView) {
        PaintDrawable pd = new PaintDrawable(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
        pd.setCornerRadius(40);
        billBgView.setBackground(pd);
    }

    /**
     * Each booking picker gets the product id and the booking id as strings plus its serialised
     * model. Its tag names the picker type.
     */
    private void showAppointmentFragment(Appointment appointment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new AppointmentDateTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("id_booking_product", String.valueOf(bookingProductId));
        bundle.putSerializable("appointment", appointment);
        fragment.setArguments(bundle);
        // add() on fragmentContainer, a LinearLayout, stacks fragments in commit order. This is
        // why the call order in loadProductDetails decides the layout order.
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "FragmentAppointment");
        fragmentTransaction.commit();
    }

    /**
     * Passes the period type alongside the daily rental data, so the fragment knows which date and
     * time selection to offer.
     */
    private void showDailyRentalFragment(DailyRental dailyRental, String timeSelection) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new DateTimeRentalsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("id_booking_product", String.valueOf(bookingProductId));
        bundle.putString("period_type", timeSelection);
        bundle.putSerializable("dailyRental", dailyRental);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "FragmentDailyRental");
        fragmentTransaction.commit();
    }

    /**
     * Hourly rentals use RentalDateTimeFragment under the tag "FragmentHourlyRentals".
     */
    private void showHourlyRentalFragment(HourlyRental hourlyRental) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RentalDateTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("id_booking_product", String.valueOf(bookingProductId));
        bundle.putSerializable("hourlyRental", hourlyRental);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "FragmentHourlyRentals");
        fragmentTransaction.commit();
    }

    /**
     * Each option becomes a radio popup fragment. The heading is the option title, and the popup
     * title is the localized "select" word plus that title.
     */
    private void showOptionFragment(Options productOptions) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RadioSelectionPopupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", productOptions.getTitle());
        bundle.putString("headingPopup", CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_select) + " " + productOptions.getTitle());
        bundle.putSerializable("optionItems", productOptions.getItems());
        fragment.setArguments(bundle);
        // The tag combines a fixed prefix with the option id and is recorded in
        // optionFragmentTags. Two options with the same id would share a tag, and
        // findFragmentByTag would return only one of them.
        String fragmentTag = "optionFragment_" + productOptions.getId();
        optionFragmentTags.add(fragmentTag);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    /**
     * Copies each pack item's display fields into the Products model the horizontal list expects.
     * The list gets this activity's class name for its click handling and the device width for
     * sizing.
     */
    private void showPackProductsFragment(Product product) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ArrayList<Products> productList = new ArrayList<>();
        for (Pack_items packItems : product.getPack_products().getPack_items()) {
            Products products = new Products();
            products.setId(packItems.getId());
            products.setName(packItems.getName());
            products.setSrc(packItems.getSrc());
            products.setPrice(packItems.getPrice());
            products.setDiscount_price(packItems.getDiscount_price());
            products.setDiscount_percentage(packItems.getDiscount_percentage());
            products.setIs_in_wishlist(packItems.getIs_in_wishlist());
            productList.add(products);
        }
        Fragment fragment = new HorizontalProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", CommonMethods.getLocalizedString(appContext, R.string.app_text_pack_content));
        bundle.putSerializable("sproductDetails", productList);
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.ProductActivity");
        bundle.putInt("deviceWidth", deviceWidth);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "packProductFragment");
        fragmentTransaction.commit();
    }

    /**
     * Builds the attribute map from the localized minimal-quantity label plus each product info
     * name/value pair. An info entry with the same name as that label replaces its value.
     */
    private void showDescriptionFragment(Product product, String minQuantity) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HashMap<String, String> mapInformation = new HashMap<>();
        // This key must stay the localized minimal-quantity label, since updateMinimalQuantity
        // finds the row by that same string as its view tag.
        mapInformation.put(CommonMethods.getLocalizedString(appContext, R.string.app_text_minimal_quantity), minQuantity);
        for (Product_info productInfo : product.getProduct_info()) {
            mapInformation.put(productInfo.getName(), productInfo.getValue());
        }
        Fragment fragment = new ProductInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", CommonMethods.getLocalizedString(appContext, R.string.app_text_product_info_and_care));
        bundle.putString("shortTextDescription", product.getShortDescription());
        bundle.putString("textDescription", product.getDescription());
        bundle.putSerializable("attributesHashMap", mapInformation);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "descriptionFragment");
        fragmentTransaction.commit();
    }

    /**
     * Adds one fragment per call. Every seller shares the tag "sellerDetailFragment", so a tag
     * lookup would return only one of them.
     */
    private void showSellerDetailsFragment(Seller_details seller) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SellerInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", CommonMethods.getLocalizedString(appContext, R.string.app_text_seller_details));
        bundle.putSerializable("sellerDetails", seller);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "sellerDetailFragment");
        fragmentTransaction.commit();
    }

    /**
     * putFloat takes primitive floats, so a null latitude or longitude throws while unboxing.
     */
    private void showGoogleMapsFragment(Float latitude, Float longitude) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putFloat("Latitude", latitude);
        bundle.putFloat("Longitude", longitude);
        Fragment fragment = new GoogleMapFragment();
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "GoogleMapsFragment");
        fragmentTransaction.commit();
    }

    /**
     * The attachment list goes into the bundle as a Serializable ArrayList under
     * "productAttachment".
     */
    private void showAttachmentsFragment(ArrayList<Product_attachments> productAttachments) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new DownloadAttachmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", CommonMethods.getLocalizedString(appContext, R.string.app_text_download));
        bundle.putSerializable("productAttachment", productAttachments);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "product attachment array");
        fragmentTransaction.commit();
    }

    /**
     * Hotel products show room categories through DateTimeRentalsFragment2. onItemSelected then
     * receives the chosen room type id.
     */
    private void showHotelBookingFragment(Categories[] categories) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new DateTimeRentalsFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        bundle.putString("id_booking_product", String.valueOf(bookingProductId));
        bundle.putSerializable("categories", categories);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "FragmentHotelBooking");
        fragmentTransaction.commit();
    }

    /**
     * Same conversion and arguments as the pack list, but filled from the accessories items and
     * headed with the accessories label.
     */
    private void showAccessoriesFragment(Product product) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ArrayList<Products> productList = new ArrayList<>();
        for (Accessories_items accessoriesItems : product.getAccessories().getAccessories_items()) {
            Products products = new Products();
            products.setId(accessoriesItems.getId());
            products.setName(accessoriesItems.getName());
            products.setSrc(accessoriesItems.getSrc());
            products.setPrice(accessoriesItems.getPrice());
            products.setDiscount_price(accessoriesItems.getDiscount_price());
            products.setDiscount_percentage(accessoriesItems.getDiscount_percentage());
            products.setIs_in_wishlist(accessoriesItems.getIs_in_wishlist());
            productList.add(products);
        }
        Fragment fragment = new HorizontalProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", CommonMethods.getLocalizedString(appContext, R.string.app_text_accessories));
        bundle.putSerializable("sproductDetails", productList);
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.ProductActivity");
        bundle.putInt("deviceWidth", deviceWidth);
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "accessoriesFragment");
        fragmentTransaction.commit();
    }

    /**
     * Passes the customizable items array. getCustomizationJson reads it back through the
     * fragment's customizableItems field.
     */
    private void showCustomizationFragment(Product product) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new CustomizationFieldsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headingFragment", CommonMethods.getLocalizedString(appContext, R.string.app_text_customization));
        bundle.putSerializable("customizableItems", product.getCustomization_fields().getCustomizable_items());
        fragment.setArguments(bundle);
        fragmentTransaction.add(fragmentContainer.getId(), fragment, "customizationFieldsFragment");
        fragmentTransaction.commit();
    }

    /**
     * Feeds the gesture detector every touch outside the image slider and the horizontal scroller.
     * If the detector consumes the event, normal dispatch is skipped; otherwise the event flows on
     * as usual.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (gestureDetector != null && !isTouchInsideViews(ev, imageSlider, horizontalScroll)) {
            if (gestureDetector.onTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A touch counts as inside a view when its Y lies strictly between the view's top and bottom
     * on screen; X is not checked. Null views are skipped, and the loop stops at the first hit.
     */
    private boolean isTouchInsideViews(MotionEvent event, View... views) {
        boolean result = false;
        for (View view : views) {
            if (view != null) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                if (event.getY() > location[1] && event.getY() < location[1] + view.getHeight()) {
                    result = true;
                } else {
                    result = false;
                }
                if (result == true) break;
            }
        }
        return result;
    }

    /**
     * Shows the loading dialog and posts seller_id, title, comment and rating to the
     * save-seller-review endpoint, with ProductSuccessCallback as the reply target. Inputs are
     * trimmed but not validated here.
     */
    final void submitReview(String sellerId) {
        showLoadingDialog();
        HashMap<String, String> mapReviewData = new HashMap<>();
        mapReviewData.put("seller_id", sellerId);
        mapReviewData.put("title", reviewTitleInput.getText().toString().trim());
        mapReviewData.put("text", reviewCommentInput.getText().toString().trim());
        // The float rating is sent as its string form, so four stars goes as "4.0".
        mapReviewData.put("rating", String.valueOf(reviewRatingBar.getRating()));
        NetworkModel model = new NetworkModel(getApplicationContext()).setActivity(this).setContext(getApplicationContext()).
                setURL(AppConstants.endpointSaveSellerReview).setMessage("ProductActivity.java - saveUserDetails - Save User Reviews for the seller").
                setHeaderParams(null).setParams(mapReviewData).setVolleyCallback(new ProductSuccessCallback(this));

        NetworkManager.getInstance(appContext).sendRequest(model);
    }

    /**
     * Hiding the soft keyboard needs the window token of the focused view, so nothing happens when
     * no view has focus.
     */
    final void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the loading dialog, then branches on install_module and status. "success" toasts the
     * server message and closes and clears the form. "failure" toasts the message but keeps the
     * form open; any other status shows a generic error.
     */
    final void handleReviewResponse(String response) {
        try {
            hideLoadingDialog();
            JSONObject responseJsonObj = new JSONObject(response);
            String error = responseJsonObj.getString("install_module");
            if (!error.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(ProductActivity.this, error.toString().trim());
            } else {
                String review = responseJsonObj.getString("status");
                String message = responseJsonObj.getString("message");
                if (review.equalsIgnoreCase("success")) {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                    hideReviewPanel();
                    clearReviewForm();
                } else if (review.equalsIgnoreCase("failure")) {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            CommonMethods.handleException(ProductActivity.this, e);
        }
    }

    /**
     * Empties both text fields and sets the rating back to 0, which validateRating treats as
     * missing.
     */
    final void clearReviewForm() {
        reviewTitleInput.setText("");
        reviewCommentInput.setText("");
        reviewRatingBar.setRating(0);
    }

    /**
     * A rating of exactly 0 counts as not chosen; it shows a toast and returns false.
     */
    final boolean validateRating() {
        if (reviewRatingBar.getRating() == 0) {
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_rating), Toast.LENGTH_SHORT).show();
            return false;
        } else return true;
    }

    /**
     * Whitespace-only input counts as empty. A valid field has any earlier error cleared.
     */
    boolean validateRequiredText(EditText editTextView) {
        if (editTextView.getText().toString().trim().isEmpty()) {
            editTextView.setError(CommonMethods.getLocalizedString(appContext, R.string.app_text_required));
            return false;
        } else {
            editTextView.setError(null);
            return true;
        }
    }

    /**
     * Builds a showcase sequence for this screen covering the visible add-to-cart and wishlist
     * buttons. The sequence id is AppConstants.screenProductAct, and the start delay is
     * AppConstants.imageSizeSmall.
     */
    private void showFeatureTour() {
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(AppConstants.imageSizeSmall);
        ShowcaseSequence sequence = new ShowcaseSequence(this, AppConstants.screenProductAct);
        sequence.setConfig(config);
        String tempText;
        // The add-to-cart step's button reads "next" only when a wishlist step follows; otherwise
        // it reads "okay".
        if (addToCartButton != null) {
            if (addToCartButton.getVisibility() == View.VISIBLE) {
                if (addToWishlistButton != null) {
                    if (addToWishlistButton.getVisibility() == View.VISIBLE) {
                        tempText = CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next);
                    } else {
                        tempText = CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay);
                    }
                } else {
                    tempText = CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay);
                }
                sequence.addSequenceItem(addToCartButton, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_add_cart), tempText);
            }
        }
        if (addToWishlistButton != null) {
            if (addToWishlistButton.getVisibility() == View.VISIBLE) {
                sequence.addSequenceItem(addToWishlistButton, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_add_wishlist), CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
            }
        }
        sequence.start();
    }

    /**
     * Touches that reach the activity itself go only to the gesture detector, which is created
     * near the end of onCreate.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The DualActionCallback action that moves to the next product in productIds.
     */
    @Override
    public void onShow() {
        if (productIds != null) {
            openNextProduct();
        }
    }

    /**
     * The DualActionCallback action that moves to the previous product in productIds.
     */
    @Override
    public void onHide() {
        if (productIds != null) {
            openPreviousProduct();
        }
    }

    /**
     * Starts a new ProductActivity for the previous id and finishes this one, wrapping from the
     * first to the last. With ids [a, b, c] and current a, index 0 becomes 3, giving c. The wrap
     * relies on productId being present in productIds.
     */
    private void openPreviousProduct() {
        Intent intent = new Intent(this, ProductActivity.class);
        Bundle bundle = new Bundle();
        int currentIndex = productIds.indexOf(productId);
        if (currentIndex == 0) currentIndex = productIds.size();
        bundle.putString(AppConstants.extraProductId, productIds.get(currentIndex - 1));
        bundle.putStringArrayList("productIdsList", productIds);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Mirror of openPreviousProduct: the last index becomes -1, so with [a, b, c] and current c
     * the next id is a. The full list is passed on so the new activity can keep navigating.
     */
    private void openNextProduct() {
        Intent intent = new Intent(this, ProductActivity.class);
        Bundle bundle = new Bundle();
        int currentIndex = productIds.indexOf(productId);
        if (currentIndex == productIds.size() - 1) currentIndex = -1;
        bundle.putString(AppConstants.extraProductId, productIds.get(currentIndex + 1));
        bundle.putStringArrayList("productIdsList", productIds);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Any slide opens the full-screen viewer with every image URL, not just the tapped one.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent(appContext, ProductImageViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(AppConstants.extraProductImageViewerArray, imageUrls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * When the remove-from-wishlist broadcast names this product (case-insensitive), it taps the
     * wishlist button so the normal wishlist click handling runs.
     */
    public class ProductRemoveFromWishlistReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String productId = intent.getStringExtra("productID");
            if (productId.equalsIgnoreCase(ProductActivity.this.productId)) {
                addToWishlistButton.performClick();
            }
        }
    }

    /**
     * Returns a JSON array with one object per customizable item: text_value,
     * id_customization_field and type. Along the way it marks empty required fields with an error
     * and sets customizationValid. An empty array is returned when the customization fragment is
     * absent.
     */
    final JSONArray getCustomizationJson() {
        JSONArray customizationJson = new JSONArray();
        customizationValid = true;
        CustomizationFieldsFragment customizationFieldsFragment = (CustomizationFieldsFragment) getSupportFragmentManager().findFragmentByTag("customizationFieldsFragment");
        if (customizationFieldsFragment != null) {
            Customizable_items[] customizable_items = customizationFieldsFragment.customizableItems;
            if (customizable_items.length > 0) {
                for (Customizable_items items : customizable_items) {
                    try {
                        JSONObject customizationJsonField = new JSONObject();
                        View view = customizationFieldsFragment.getView();
                        // Fields are found by the tag id + "_" + required. Field 7 with required
                        // "1" is looked up as "7_1".
                        EditText temp = (EditText) view.findViewWithTag(items.getId_customization_field() + "_" + items.getRequired());
                        String textValue = "";
                        if (temp != null) {
                            if (items.getRequired().equalsIgnoreCase("1")) {
                                if (temp.getText().toString().trim().isEmpty()) {
                                    temp.setError(CommonMethods.getLocalizedString(appContext, R.string.app_text_required));
                                    customizationValid = false;
                                } else {
                                    temp.setError(null);
                                }
                            } else {
                                temp.setError(null);
                            }
                            textValue = temp.getText().toString().trim();
                        }
                        // An item whose EditText is not found is still sent, with an empty
                        // text_value, and is never marked invalid.
                        customizationJsonField.put("text_value", textValue);
                        customizationJsonField.put("id_customization_field", items.getId_customization_field());
                        customizationJsonField.put("type", items.getType());
                        customizationJson.put(customizationJsonField);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        return customizationJson;
    }

    /**
     * Posting to the ScrollView's queue delays the scroll until pending layout work has run.
     */
    public void scrollToTop() {
        scrollView.post(new ProductScrollRunnable(this));
    }

    /**
     * The share click listener captures the product name and URL at the time it is set.
     */
    public void setShareListener(String productName, String productURL) {
        shareButton.setOnClickListener(new ProductShareClickListener(this, productName, productURL));
    }

    /**
     * Handles the booking price reply and hides the loading dialog first. On "success",
     * display_price goes to whichever price view is in use and rawPrice stores the plain price.
     * Any other status sets priceFetched false and shows the server message.
     */
    public void onPriceFetched(String response) {
        try {
            hideLoadingDialog();
            JSONObject jsonObject;
            jsonObject = new JSONObject(response);
            String error = jsonObject.getString("install_module");
            jsonObject = jsonObject.getJSONObject("result");
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                String price = jsonObject.getString("display_price");
                rawPrice = jsonObject.getString("price");
                if (discountPriceView.getText() != null && !discountPriceView.getText().toString().isEmpty()) {
                    discountPriceView.setText(price);
                } else priceText.setText(price);
                priceFetched = true;
            } else {
                priceFetched = false;
                CommonMethods.showFailureDialog(ProductActivity.this, getApplicationContext(), jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the hotel booking screen for the chosen room type. The booking id is passed as an int
     * extra here, not the string used in fragment bundles.
     */
    @Override
    public void onItemSelected(int id_room_type) {
        Intent intent = new Intent(this, HotelBookingActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("id_booking_product", bookingProductId);
        intent.putExtra("id_room_type", id_room_type);
        startActivity(intent);
    }

    /**
     * Stores the chosen check-in/check-out parts, then asks the server to validate the booking.
     * The request sends the stepper's current quantity, the product and booking ids, product type,
     * time slot, period type and session token.
     */
    @Override
    public void onBookingDataSelected(String checkin_date, String checkin_month, String checkin_year, String checkout_date, String checkout_month, String checkout_year,
                                      String checkin_hours, String checkin_minutes, String checkin_seconds, String checkout_hours, String checkout_minutes, String checkout_seconds,
                                      String time_slot) {
        this.checkinDate = checkin_date;
        this.checkinMonth = checkin_month;
        this.checkinYear = checkin_year;

        this.checkinHours = checkin_hours;
        this.checkinMinutes = checkin_minutes;
        this.checkinSeconds = checkin_seconds;

        this.checkoutDate = checkout_date;
        this.checkoutMonth = checkout_month;
        this.checkoutYear = checkout_year;

        this.checkoutHours = checkout_hours;
        this.checkoutMinutes = checkout_minutes;
        this.checkoutSeconds = checkout_seconds;

        // Quantity is read from the stepper text at this moment, so it reflects the value shown
        // when the dates were picked.
        String product_quantity = quantityText.getText().toString().trim();
        String temp_id_booking_product = String.valueOf(bookingProductId);
        String temp_id_product = productId;
        String temp_product_type = productType;
        timeSlot = time_slot;

        // The validation request goes out only when the caller passed non-null checkout seconds.
        // Otherwise the fields are stored and no request is sent.
        if (checkoutSeconds != null) {
            showLoadingDialog();
            HashMap<String, String> bookingParams = new HashMap<>();
            bookingParams.put("checkin_date", checkinDate);
            bookingParams.put("checkin_month", checkinMonth);
            bookingParams.put("checkin_year", checkinYear);
            bookingParams.put("checkin_hours", checkin_hours);
            bookingParams.put("checkin_minutes", checkin_minutes);
            bookingParams.put("checkin_seconds", checkin_seconds);

            bookingParams.put("checkout_date", checkout_date);
            bookingParams.put("checkout_month", checkout_month);
            bookingParams.put("checkout_year", checkout_year);
            bookingParams.put("checkout_hours", checkout_hours);
            bookingParams.put("checkout_minutes", checkout_minutes);
            bookingParams.put("checkout_seconds", checkout_seconds);

            bookingParams.put("quantity", product_quantity);
            bookingParams.put("id_booking_product", temp_id_booking_product);
            bookingParams.put("id_product", temp_id_product);
            bookingParams.put("product_type", productType);
            bookingParams.put("time_slot", timeSlot);
            bookingParams.put("period_type", periodType);
            bookingParams.put("session_data", globalApp.getAuthToken());
            NetworkModel model = new NetworkModel(getApplicationContext()).setActivity(this).setContext(getApplicationContext()).
                    setURL(AppConstants.endpointValidateBookingData).setMessage("ProductActivity.java - appValidateBookingData - Validate Booking Product Data").
                    setHeaderParams(null).setParams(bookingParams).setVolleyCallback(new ProductVolleyCallback(this));
            NetworkManager.getInstance(appContext).sendRequest(model);
        }
    }

    /**
     * On success it stores the new session token and updates the cart count and badges. It removes
     * the item from the wishlist when needed, then optionally opens the cart. On "failure" it
     * toasts the localized failure text followed by the server message.
     */
    final void handleAddToCartResponse(String response) {
        try {
            JSONObject responseJsonObj = new JSONObject(response);
            String error = responseJsonObj.getString("install_module");
            if (!error.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(ProductActivity.this, error.toString().trim());
            } else {
                String response1 = responseJsonObj.getString("status");
                if (response1.equalsIgnoreCase("success")) {
                    // The returned session_data replaces the in-memory token and the saved cart
                    // session, so the next cart request uses it.
                    String updatedSessionData = responseJsonObj.getString("session_data");
                    globalApp.setAuthToken(updatedSessionData);
                    AppPreferences.setCartSessionData(appContext, updatedSessionData);
                    String message = responseJsonObj.getString("message");
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                    try {
                        // A missing or non-numeric total_cart_items leaves the badge count
                        // unchanged; parse errors are swallowed.
                        if (responseJsonObj.has("total_cart_items")) {
                            int cartCount = Integer.parseInt(responseJsonObj.getString("total_cart_items"));
                            globalApp.setCartCount(cartCount);
                            AppPreferences.setCartItemCount(appContext, cartCount);
                            CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, ProductActivity.this);
                        }
                    } catch (Exception exp) {
                    }
                    // Remove from wishlist if needed
                    if (globalApp.isLoggedIn()) {
                        // Only when logged in and opened from the wishlist screen. sourceId comes
                        // from the launch extra under extraIdProductAttribute.
                        if (sourceActivityName.equalsIgnoreCase("com.jaldeza.woocommercegenericapp.WishlistActivity")) {
                            CommonMethods.removeProductFromWishlist(appContext, ProductActivity.this, productId, sourceId, "", new ProductCallback(this));
                        }
                    }
                    hideLoadingDialog();
                    // The cart screen is opened only when the add-to-cart redirect is set.
                    if (globalApp.isAddToCartRedirect()) {
                        Intent showCart = new Intent(ProductActivity.this, ShoppingBagActivity.class);
                        startActivity(showCart);
                    }
                } else if (response1.equalsIgnoreCase("failure")) {
                    hideLoadingDialog();
                    String message = responseJsonObj.getString("message");
                    Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_failure) + message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            hideLoadingDialog();
            CommonMethods.handleException(ProductActivity.this, e);
        }
    }

    public void setAddToCartListener() {
        addToCartButton.setOnClickListener(new AddToCartClickListener(this));
    }

    public void setAddToWishlistListener() {
        addToWishlistButton.setOnClickListener(new WishlistClickListener(this));
    }

    /**
     * Normal products go to the add-to-cart endpoint and every booking type to the booking-cart
     * endpoint. Both receive cart_products as given, plus the session token, and reply to
     * ProductCartResponseListener.
     */
    void addProductToCart(String cart_products) {
        String cartUrl;
        if (productType.equalsIgnoreCase("Normal")) {
            cartUrl = AppConstants.endpointAddToCart;
        } else {
            cartUrl = AppConstants.endpointAddBookingProductToCart;
        }
        showLoadingDialog();
        HashMap<String, String> mapProductToCart = new HashMap<>();
        mapProductToCart.put("cart_products", cart_products);
        mapProductToCart.put("session_data", globalApp.getAuthToken());
        NetworkModel model = new NetworkModel(getApplicationContext()).setActivity(this).setContext(getApplicationContext()).
                setURL(cartUrl).setMessage("ProductActivity.java - addProductToCart - Adding product to cart").
                setHeaderParams(null).setParams(mapProductToCart).setVolleyCallback(new ProductCartResponseListener(this));

        NetworkManager.getInstance(appContext).sendRequest(model);
    }

    /**
     * The save listener captures sellerId when loadProductDetails wires it, which is the last
     * seller listed.
     */
    private void setSaveReviewListener(String sellerId) {
        saveReviewButton.setOnClickListener(new ProductCheckClickListener(this, sellerId));
    }

    private void setCancelReviewListener() {
        cancelReviewButton.setOnClickListener(new ProductActionClickListener(this));

    }

    /**
     * Tapping the review layout is handled by ProductClickListener, set only in marketplace mode
     * with sellers present.
     */
    private void setWriteReviewListener() {
        reviewLayout.setOnClickListener(new ProductClickListener(this));
    }

    /**
     * Shows the dim frame and the panel, then slides the panel up with the bottom_up animation.
     */
    public void showReviewPanel() {
        writeReviewFrame.setVisibility(View.VISIBLE);
        reviewLayout.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(appContext, R.anim.bottom_up);
        reviewLayout.startAnimation(bottomUp);
        bottomUp.setDuration(AppConstants.imageSizeLarge);
    }

    /**
     * Closes the keyboard first, then hides the panel with the slide-down animation and removes
     * the frame.
     */
    public void hideReviewPanel() {
        hideKeyboard();
        reviewLayout.setVisibility(View.GONE);
        Animation bottomDown = AnimationUtils.loadAnimation(appContext, R.anim.bottom_down);
        reviewLayout.startAnimation(bottomDown);
        bottomDown.setDuration(AppConstants.imageSizeLarge);
        writeReviewFrame.setVisibility(View.GONE);
    }

    /**
     * Checks whether enough dates are stored for the current booking type. Hourly rentals need
     * both check-in and check-out dates; daily rentals and appointments need only check-in. Hotel
     * and "Normal" products always return false.
     */
    public boolean isBookingDataComplete() {
        boolean result = false;
        if (productType.equalsIgnoreCase("hourly_rental")) {
            if (checkinDate != null && checkoutDate != null) {
                result = true;
            }
        } else if (productType.equalsIgnoreCase("daily_rental")) {
            if (checkinDate != null) {
                result = true;
            }
        } else if (productType.equalsIgnoreCase("appointment")) {
            if (checkinDate != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Adds one slide per map entry, using the error drawable for a null URL. Every slide is
     * center-cropped and calls onSliderClick.
     */
    public void setupImageSlider(HashMap<String, String> image) {
        imageSlider = (SliderLayout) findViewById(R.id.slider);
        for (String name : image.keySet()) {
            BaseSliderView sliderView = new DefaultSliderView(this);
            if (image.get(name) != null) {
                sliderView.image(image.get(name));
            } else sliderView.image(R.drawable.error);
            sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderView.setOnSliderClickListener(ProductActivity.this);
            imageSlider.addSlider(sliderView);
        }
        imageSlider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = imageSlider.getLayoutParams();
        // Setting the height to the display width makes the slider square on any screen.
        params.height = display.getWidth();
        imageSlider.setLayoutParams(params);
    }

    /**
     * Safe to call when no dialog was ever built or it is already closed.
     */
    public void hideLoadingDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any current dialog before building a new indeterminate one, so repeated requests
     * never stack dialogs.
     */
    public void showLoadingDialog() {
        hideLoadingDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The stored font path has its "fonts/" prefix removed, so "fonts/x.ttf" becomes "x.ttf".
        // The same font is used for both title and content.
        builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),
                AppPreferences.getFontType(appContext).replace("fonts/", ""));
        builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_wait));
        builder.content(CommonMethods.getLocalizedString(appContext, R.string.app_text_loading));
        builder.progress(true, 0);
        progressDialog = builder.build();
        progressDialog.show();
    }

    /**
     * Keeps the menu in optionsMenu so cart replies and onResume can refresh the cart and wishlist
     * badges.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the bar if it is present.
        getMenuInflater().inflate(R.menu.menu_only_cart, menu);
        optionsMenu = menu;
        menu.findItem(R.id.action_wishlist).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_wishlist));
        menu.findItem(R.id.action_cart).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cart));
        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, ProductActivity.this);
        return true;
    }

    /**
     * Home finishes the screen. Wishlist and cart open their screens only after a detail reply
     * arrived; everything else goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (productLoaded) {
            if (id == R.id.action_wishlist) {
                startActivity(new Intent(ProductActivity.this, WishlistActivity.class));
            }
        }
        if (productLoaded) {
            if (id == R.id.action_cart) {
                startActivity(new Intent(ProductActivity.this, ShoppingBagActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dismisses any open dialog and unregisters the receiver that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        unregisterReceiver(removeFromWishlistReceiver);
    }

    /**
     * Sets the locale before inflating the layout. Binds and styles the views, reads the launch
     * extras and sends the detail request, then registers the wishlist receiver and the gesture
     * detector.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_product);
        appContext = getApplicationContext();
        globalApp = (GlobalClass) appContext;
        ActionBar actionBar = getActionBar();
        CommonMethods.setActionBarColor(appContext, actionBar);
        CommonMethods.setupActionBarTitleWithFallback(actionBar, this,
                CommonMethods.getLocalizedString(appContext, R.string.app_text_product));
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        mapsContainer = (FrameLayout) findViewById(R.id.googleMapsFragment);
        findViewById(R.id.product_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(appContext)));
        webView = (TouchyWebView) findViewById(R.id.webView);
        facilitiesLabel = (TextView) findViewById(R.id.tvFacilities);
        facilitiesDivider = findViewById(R.id.viewFacilities);
        webViewProgressFrame = (FrameLayout) findViewById(R.id.webViewProgressBar);
        webView.setOnTouchListener(new ProductTouchListener(this));

        webView.setWebViewClient(new ProductWebViewClient(this));

        // Built from the store URL, the add-to-cart path and the default locale.
        addToCartUrl = AppPreferences.getViewStoreURL(appContext) + addToCartUrl + CommonMethods.getDefaultLocale(appContext);

        // Without a connection, the no-internet screen opens and none of the product views below
        // are bound, so they stay null.
        if (!CommonMethods.isNetworkConnected(appContext)) {
            CommonMethods.openNoInternet(ProductActivity.this);
        } else {
            // Every extra is optional. A missing product id leaves productId null, and that null
            // is sent in the detail request.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey(AppConstants.extraProductId)) {
                    productId = bundle.getString(AppConstants.extraProductId);
                }
                if (bundle.containsKey(AppConstants.extraIdProductAttribute)) {
                    sourceId = bundle.getString(AppConstants.extraIdProductAttribute);
                }
                if (bundle.containsKey(AppConstants.extraActivityNameForSuccessfulLogin)) {
                    sourceActivityName = bundle.getString(AppConstants.extraActivityNameForSuccessfulLogin);
                }
                if (bundle.containsKey("productIdsList")) {
                    productIds = bundle.getStringArrayList("productIdsList");
                }
                if (bundle.containsKey(AppConstants.pushNotificationKey)) {
                    if (bundle.getString(AppConstants.pushNotificationKey).equals("Push_Notification")) {
                        fromNotification = true;
                    }
                }
            }
            // The review panel views are bound here but get their listeners only after a
            // marketplace product with sellers has loaded.
            reviewLayout = (RelativeLayout) findViewById(R.id.relativeLayoutWriteReview);
            writeReviewFrame = (FrameLayout) findViewById(R.id.frameLayoutWriteReview);
            productFrame = (FrameLayout) findViewById(R.id.frameLayout);
            scrollView = (ScrollView) findViewById(R.id.scrollViewProductInfo);
            scrollView.setVisibility(LinearLayout.GONE);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            fragmentContainer = (LinearLayout) findViewById(R.id.lnrLayoutLoadFragments);
            overflowButtonsLayout = (LinearLayout) findViewById(R.id.linearLayoutOverFlowButtons);
            priceRuleLayout = (LinearLayout) findViewById(R.id.linearLayoutPriceRule);
            addToCartButton = (Button) findViewById(R.id.buttonAddToCart);
            addToWishlistButton = (Button) findViewById(R.id.buttonAddToWishlist);
            productNameText = (TextView) findViewById(R.id.textViewProductName);
            priceText = (TextView) findViewById(R.id.textViewPrice);
            discountPriceView = (TextView) findViewById(R.id.textViewDiscountPrice);
            discountPercentageView = (TextView) findViewById(R.id.textViewDiscountPercentage);
            newProductLabel = (TextView) findViewById(R.id.textViewNewProduct);
            onSaleLabel = (TextView) findViewById(R.id.textViewOnSaleProduct);
            stockStatusView = (TextView) findViewById(R.id.textViewStockStatus);
            centerLine = findViewById(R.id.viewCenterHorizontalLine);
            discountAppliedLayout = (LinearLayout) findViewById(R.id.linearLayoutDiscountApplied);
            reviewRatingBar = (RatingBar) findViewById(R.id.ratingBar);
            reviewTitleInput = (EditText) findViewById(R.id.editTextTitle);
            reviewCommentInput = (EditText) findViewById(R.id.editTextComment);
            cancelReviewButton = (Button) findViewById(R.id.buttonCancelUserDetails);
            saveReviewButton = (Button) findViewById(R.id.buttonSaveUserDetails);
            writeReviewLabel = (TextView) findViewById(R.id.textViewWriteReview);
            ratingLabel = (TextView) findViewById(R.id.textViewRating);
            writeReviewLabel.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_write_review));
            ratingLabel.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_rating));
            reviewTitleInput.setHint(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_title));
            reviewCommentInput.setHint(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_review_comment));
            saveReviewButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_save));
            cancelReviewButton.setText(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cancel));
            shareButton = (ImageView) findViewById(R.id.shareProductImageButton);
            priceRuleText = (TextView) findViewById(R.id.textViewPriceRule);
            priceRuleApplicableText = (TextView) findViewById(R.id.textViewPriceRuleApplicable);
            // The quantity stepper is an included layout, so its parts are found inside it. Its
            // container gets the rounded accent background.
            quantityStepper = findViewById(R.id.product_quantity_stepper);
            quantityStepperContainer = (LinearLayout) quantityStepper.findViewById(R.id.quantity_stepper_container_ll);
            applyRoundedBackground(quantityStepperContainer);
            quantityText = (TextView) quantityStepper.findViewById(R.id.quantity_stepper_quantity_value_tv);
            quantityMinusButton = (Button) quantityStepper.findViewById(R.id.quantity_stepper_minus_btn);
            quantityPlusButton = (Button) quantityStepper.findViewById(R.id.quantity_stepper_plus_btn);
            // The quantity starts at 1 and is shown in the stepper text, which the booking request
            // reads back.
            selectedQuantity = 1;
            quantityText.setText(String.valueOf(selectedQuantity));
            quantityMinusButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
            quantityPlusButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
            CommonMethods.animateFadeIn(quantityMinusButton);
            CommonMethods.animateFadeIn(quantityPlusButton);
            quantityMinusButton.setOnClickListener(new QuantityDecrementListener(this));
            quantityPlusButton.setOnClickListener(new QuantityIncrementListener(this));
            youtubeCard = (LinearLayout) findViewById(R.id.youtubeCard);
            CommonMethods.setButtonBackgroundByTheme(appContext, addToCartButton);
            addToCartButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(appContext)));
            CommonMethods.setButtonIconTint(appContext, addToCartButton, AppPreferences.getButtonTextColor(appContext));
            CommonMethods.animateFadeIn(addToCartButton);
            CommonMethods.animateFadeIn(cancelReviewButton);
            CommonMethods.animateFadeIn(saveReviewButton);
            CommonMethods.setTextViewStyle(appContext, productNameText);
            CommonMethods.clearTextViewStyle(appContext, priceText);
            CommonMethods.clearTextViewStyle(appContext, newProductLabel);
            CommonMethods.clearTextViewStyle(appContext, onSaleLabel);
            CommonMethods.setButtonStyle(appContext, addToCartButton);
            newProductLabel.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_new));
            onSaleLabel.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_sale));
            addToWishlistButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_add_to_wishlist));
            addToCartButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_add_to_cart));
            CommonMethods.setupBottomNavigation(ProductActivity.this, (ViewGroup) findViewById(R.id.bottom_navigation_view_product_activity), "Others");
            CommonMethods.addBottomPaddingToViews(ProductActivity.this, R.id.bottom_navigation_view_product_activity, new int[]{R.id.linearLayoutOverFlowButtons});

            // The wishlist button appears only when the wishlist feature status is "1".
            // loadProductDetails checks the same flag again when it attaches the listener.
            if (AppPreferences.getWishlistActiveStatus(appContext).equalsIgnoreCase("1")) {
                CommonMethods.animateFadeIn(addToWishlistButton);
                CommonMethods.setButtonStyle(appContext, addToWishlistButton);
                addToWishlistButton.setVisibility(View.VISIBLE);
            } else {
                addToWishlistButton.setVisibility(View.GONE);
            }

            // The detail request carries the product id and, when logged in, the session token.
            // Its reply goes to ProductResponseListener.
            HashMap<String, String> mapProductDetails = new HashMap<>();
            mapProductDetails.put("product_id", productId);
            // The session token is sent with the detail request only when isLoggedIn is
            // true.
            if (globalApp.isLoggedIn()) {
                mapProductDetails.put("session_data", globalApp.getAuthToken());
            }
            NetworkModel model = new NetworkModel(getApplicationContext()).setActivity(this).setContext(getApplicationContext()).
                    setURL(fetchUrl).setMessage("ProductActivity.java - onCreate - Fetch product details").
                    setHeaderParams(null).setParams(mapProductDetails).setVolleyCallback(new ProductResponseListener(this));

            NetworkManager.getInstance(appContext).sendRequest(model);
        }

        // Registered whether or not the network was available, which matches the unconditional
        // unregister in onDestroy.
        IntentFilter removeFromWishlistFilter = new IntentFilter();
        removeFromWishlistFilter.addAction(getString(R.string.action_remove_from_wishlist));
        removeFromWishlistReceiver = new ProductRemoveFromWishlistReceiver();
        registerReceiver(removeFromWishlistReceiver, removeFromWishlistFilter);
        // The swipe listener is built with this activity, which is the DualActionCallback whose
        // onShow/onHide change products.
        gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
        // Width comes from the default display's metrics and is passed to the horizontal product
        // lists.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        // The quantity views are only set up when a network connection is available
        if (quantityText != null) {
            quantityText.addTextChangedListener(new QuantityTextWatcher(this));
        }
    }

    /**
     * Reapplies the saved language and refreshes the badges each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, ProductActivity.this);
    }

    /**
     * Clears needsRefresh and redraws the menu if it already exists, so the badges match the
     * current cart and wishlist.
     */
    @Override
    public void onStart() {
        super.onStart();
        needsRefresh = false;
        if (optionsMenu != null) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Back first closes an open review panel and clears it. Otherwise it leaves normally, and a
     * screen opened from a notification starts MainActivity before finishing.
     */
    @Override
    public void onBackPressed() {
        if (reviewLayout != null && reviewLayout.getVisibility() == View.VISIBLE) {
            hideReviewPanel();
            clearReviewForm();
        } else {
            super.onBackPressed();
            if (fromNotification) {
                Intent openMain = new Intent(ProductActivity.this, MainActivity.class);
                startActivity(openMain);
                finish();
            }
        }
    }
}
