/*
 * Shows one bookable hotel room and adds a dated stay of it to the store cart. onCreate reads the
 * product and room ids from the launching intent, wires the views and requests room details.
 * handleEnabledDatesResponse takes the service type and selectable date range from that response,
 * then displayRoomDetails fills the labels, image slider, quantity stepper and facilities web
 * view. Any edit of check-in clears check-out, and a non-empty check-out text sends the dates and
 * quantity for validation, whose answer stores the price that submitBooking later sends with the
 * cart request. One progress dialog field is shared by these requests, each new dialog replacing
 * the last, and the cart response updates the session token and cart badges.
 */
package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;
import static com.vipspar.androidapp.R.string.*;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.interfaces.DualActionCallback;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.TouchyWebView;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.product.EnabledDates;
import com.jaldeza.woocommercegenericapp.models.product.RoomDetail;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the slider click listener, so any slide opens the image viewer, and as a
 * DualActionCallback whose onShow and onHide step to the next or previous product.
 */
public class HotelBookingActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, DualActionCallback {
    /**
     * Raw price string from the last successful validation response; it stays null until one
     * arrives and is what submitBooking sends.
     */
    String price;
    GlobalClass app;
    private Toolbar toolbar;
    private Context appContext;
    String productId;
    /**
     * Starts equal to productId and is the id used for product navigation and in the validation
     * and cart payloads.
     */
    String currentProductId;
    /**
     * Stepper count, kept equal to the quantity text view by the plus and minus handlers; requests
     * send the text, not this field.
     */
    int  quantity;

    ScrollView scrollView;
    FrameLayout progressBar;
    FrameLayout webViewProgress;
    ImageView loadingImage;
    private SliderLayout sliderLayout;
    FrameLayout sliderFrame;
    TextView maxAdultText;
    TextView maxChildText;
    TextView priceText;
    TextView roomTypeText;
    TextView roomCategoryText;
    TextView otherCheckInText;
    TextView otherCheckOutText;
    Button bookNowButton;
    TextView quantityText, otherInfoLabel, facilitiesLabel, guestLabel, checkInLabel, checkOutLabel;
    View facilitiesView;
    Button plusButton, minusButton;
    LinearLayout quantityContainer;
    View quantityStepper;

    private Menu optionsMenu;
    /**
     * Gates the wishlist and cart menu items; starts enabled.
     */
    private boolean menuEnabled = true;

    /**
     * Start values for the date picker, reset to today each time a picker opens.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    MaterialDialog progressDialog;

    int bookingProductId;
    int roomTypeId;
    TextView checkInText;
    TextView checkOutText;
    TouchyWebView facilitiesWebView;
    ArrayList<String> productIds;
    /**
     * Time parts sent with each booking date; they default to "0" because bookings here use
     * period_type "date".
     */
    String checkinHours = "0";
    String checkinMinutes = "0";
    String checkinSeconds = "0";
    String checkoutHours = "0";
    String checkoutMinutes = "0";
    String checkoutSeconds = "0";
    /**
     * Day, month and year parts of the chosen dates as strings, sent both to validation and in the
     * cart payload; the check-in watcher blanks checkoutDate when check-in text becomes non-empty.
     */
    String checkinDate, checkinMonth, checkinYear, checkoutDate, checkoutMonth, checkoutYear;
    EnabledDates enabledDates;
    /**
     * Epoch-millisecond bounds for the date pickers, parsed from the enabled-dates range; a
     * maxDate of 0 means no upper bound is applied.
     */
    Long minDate, maxDate;
    String serviceType;
    /**
     * Image URLs collected as slides are added, handed to the full-screen viewer on any slide
     * click; null entries are kept.
     */
    ArrayList<String > productImages = new ArrayList<>();
    /**
     * Previous text of whichever date view changed last, written by both date watchers.
     */
    String cachedValue;
    /**
     * Inclusive stepper bounds: at 1 the minus button only shows a toast, at 100 the plus button
     * does.
     */
    int minQuantity = 1;
    int maxQuantity = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_booking);


        // The stored background colour is a hex string without "#", so the prefix is added before
        // parsing.
        findViewById(R.id.activity_top_main_layout).setBackgroundColor(Color.parseColor("#"+AppPreferences.getBackgroundColor(HotelBookingActivity.this)));
        appContext = getApplicationContext();
        app = (GlobalClass) appContext;
        setupToolbar("Booking Room");
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        // Extras must be present, since getExtras is used without a null check; the product id
        // goes unchanged into the room-details request.
        productId = bundle.getString("product_id");


        currentProductId = productId;
        // Bundle.getInt gives 0 when a key is missing, so a launch without these ids requests
        // booking product 0 and room 0.
        bookingProductId = bundle.getInt("id_booking_product");
        roomTypeId = bundle.getInt("id_room_type");

        facilitiesWebView = (TouchyWebView) findViewById(R.id.webView);
        checkInText = (TextView) findViewById(R.id.textViewCheckIn);
        checkOutText = (TextView) findViewById(R.id.textViewCheckOut);
        maxAdultText = (TextView) findViewById(R.id.textViewMaxAllowedAdult);
        maxChildText = (TextView) findViewById(R.id.textViewMaxAllowedChild);
        priceText = (TextView) findViewById(R.id.textViewPrice);
        roomTypeText = (TextView) findViewById(R.id.textViewRoomType);
        roomCategoryText = (TextView) findViewById(R.id.textViewRoomCategory);
        otherCheckInText = (TextView) findViewById(R.id.textViewOtherCheckIn);
        otherCheckOutText = (TextView) findViewById(R.id.textViewOtherCheckOut);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        progressBar = (FrameLayout) findViewById(R.id.progressBar);
        webViewProgress = (FrameLayout) findViewById(R.id.webViewProgressBar);
        sliderFrame = (FrameLayout) findViewById(R.id.frameLayoutSlider);
        loadingImage = (ImageView) findViewById(R.id.gifShoppingBag);
        bookNowButton = (Button) findViewById(R.id.btnBookNow);
        guestLabel = (TextView) findViewById(R.id.tvAllowedGuest);
        checkInLabel = (TextView) findViewById(R.id.tvCheckIn);
        checkOutLabel = (TextView) findViewById(R.id.tvCheckOut);
        otherInfoLabel = (TextView) findViewById(R.id.tvOtherInformation);
        facilitiesLabel = (TextView) findViewById(R.id.tvFacilities);
        facilitiesView = findViewById(R.id.viewFacilities);
        quantityStepper = findViewById(R.id.product_quantity_stepper);
        // The stepper is an included layout, so its parts are looked up inside it rather than in
        // the activity.
        quantityContainer = (LinearLayout)quantityStepper.findViewById(R.id.quantity_stepper_container_ll);
        setRoundedBackground(quantityContainer);
        quantityText = (TextView)quantityStepper.findViewById(R.id.quantity_stepper_quantity_value_tv);
        minusButton = (Button) quantityStepper.findViewById(R.id.quantity_stepper_minus_btn);
        plusButton = (Button) quantityStepper.findViewById(R.id.quantity_stepper_plus_btn);

        facilitiesLabel.setText(getLocalizedString(appContext, app_text_facilities));
        checkInLabel.setText(getLocalizedString(appContext, app_text_check_in));
        checkOutLabel.setText(getLocalizedString(appContext, app_text_booking_check_out));
        guestLabel.setText(getLocalizedString(appContext, app_text_allowed_guest));
        otherInfoLabel.setText(getLocalizedString(appContext, app_text_other_information));
        bookNowButton.setText(getLocalizedString(appContext, app_text_book_now));

        // Colors follow the selected theme
        bookNowButton.setBackgroundColor(Color.parseColor("#"+AppPreferences.getColorAccent(appContext)));
        minusButton.setBackgroundColor(Color.parseColor("#"+AppPreferences.getColorAccent(appContext)));
        plusButton.setBackgroundColor(Color.parseColor("#"+AppPreferences.getColorAccent(appContext)));

        // Starts at minQuantity, so the first minus tap only shows the minimum-quantity toast.
        quantity = 1;
        quantityText.setText(String.valueOf(quantity));

        // Sent before the listeners below are attached; the answer arrives asynchronously through
        // a HotelBookingInfoListener holding this activity.
        fetchRoomDetails();

        checkInText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Records the check-in text before the change.
                        cachedValue = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // A non-empty check-in blanks checkoutDate, and the check-out text is
                        // cleared on every check-in edit, so a check-out never outlives a new
                        // check-in; the emptied check-out does not trigger validation.
                        if (!checkInText.getText().toString().equalsIgnoreCase("")) checkoutDate = "";
                        checkOutText.setText("");
                    }
                });

        checkOutText.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Records the check-out text before the change.
                        cachedValue = s.toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Both dates are set now: the store prices the stay before Book Now adds it.
                        if (!s.toString().trim().isEmpty()) validateBookingData();
                    }
                });


        // Book Now is handled by a separate listener object that holds this activity.
        bookNowButton.setOnClickListener(new HotelBookingClickListener(this));

        checkInText.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        // The tapped view is passed on, so the same picker code serves check-in.
                        showDatePicker((TextView)v);
                    }
                });

        checkOutText.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        // Check-out can be picked only after check-in; otherwise a dialog asks for
                        // the start date instead of opening the picker.
                        if(!checkInText.getText().toString().trim().isEmpty()) showDatePicker((TextView)v);
                        else{
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(HotelBookingActivity.this);
                            // The stored font path carries a "fonts/" prefix, stripped here for
                            // both typeface arguments.
                            builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
                            builder.title("Sorry!");
                            builder.content("Please Select Start Date");
                            builder.progress(false, 0);
                            MaterialDialog dialog = builder.build();
                            dialog.show();
                        }
                    }
                });

        minusButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Decrements only above minQuantity and updates the shown text, which is
                        // what requests send.
                        if (quantity > minQuantity)
                    {
                        quantity--;
                        quantityText.setText(String.valueOf(quantity));
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"You have reached the minimum quantity!",Toast.LENGTH_SHORT).show();
                    }
                    }
                });
        plusButton.setOnClickListener(
                new View.OnClickListener() {
            public void onClick(View v) {
                // Increments only below maxQuantity, so with the defaults the count stays within 1
                // to 100.
                if (quantity < maxQuantity)
                {
                    quantity++;
                    quantityText.setText(String.valueOf(quantity));
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"You have reached the maximum quantity!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        quantityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Opens a picker at today's date, bounded by the enabled range, whose
     * HotelBookingDateSetListener receives this activity and the tapped view, so one listener type
     * serves both check-in and check-out.
     */
    void showDatePicker(TextView view) {
        final Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(HotelBookingActivity.this, new HotelBookingDateSetListener(this, view), pickerYear, pickerMonth, pickerDay);
        // minDate must already be set by handleEnabledDatesResponse; if its date failed to parse
        // it is 0 and the lower bound is the epoch.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        // A 0 from parseDate leaves the upper end open.
        if(maxDate != 0) datePickerDialog.getDatePicker().setMaxDate(maxDate);

        datePickerDialog.show();
    }


    // Sets rounded corners on the background of the quantity view
    private void setRoundedBackground(View background)
    {
        // The accent colour fills the shape; setCornerRadius takes pixels, so the corners round by
        // 40 px at any density.
        PaintDrawable shape = new PaintDrawable(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
        shape.setCornerRadius(40.0f);
        background.setBackground(shape);
    }

    /**
     * Posts the JSON cart string under cart_products with the current session token; the progress
     * dialog shown first is closed when a HotelBookingAddToCartListener holding this activity
     * passes on the answer.
     */
    private void addToCart(String requestData) {

        showProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cart_products", requestData);
        params.put("session_data", app.getAuthToken());
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointAddBookingToCart)
                .setMessage("ProductActivity.java - addProductToCart - Adding product to cart")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new HotelBookingAddToCartListener(this));

        NetworkManager.getInstance(appContext).sendRequest(networkModel);
    }

    private void setupToolbar(String name) {
        // The up arrow enabled below is handled in onOptionsItemSelected, where home finishes this
        // screen.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // enabling action bar app icon and behaving it as toggle button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(name);

        // Toolbar colour, fonts and a transparent status bar come from the shared theme helpers.
        CommonMethods.setBackgroundColorByTheme(getApplicationContext(), toolbar);
        CommonMethods.setToolbarFonts(toolbar, this);
        CommonMethods.setupTransparentStatusBar(toolbar, this.getWindow(), this.getResources());
    }

    /**
     * A non-empty install_module text is shown as an error dialog in place of any result;
     * otherwise status "success" stores the returned session token in both the app object and
     * preferences so later requests carry it, and "failure" shows the localized failure prefix
     * joined to the server message.
     */
    final void handleAddToCartResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String installModule = jsonObject.getString("install_module");
            if (!installModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(HotelBookingActivity.this, installModule.toString().trim());
            } else {
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    String sessionData = jsonObject.getString("session_data");
                    app.setAuthToken(sessionData);
                    AppPreferences.setCartSessionData(appContext, sessionData);
                    String message = jsonObject.getString("message");
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                    // The cart count is optional in the response; when present, the stored count
                    // and the menu badges are updated together.
                    if (jsonObject.has("total_cart_items")) {
                        int cartCount = jsonObject.getInt("total_cart_items");
                        app.setCartCount(cartCount);
                        AppPreferences.setCartItemCount(appContext, cartCount);
                        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, this);
                    }
                    hideProgressDialog();
                    // Opens the shopping bag only when the app is set to redirect after adding.
                    if (app.isAddToCartRedirect()) {
                        Intent intent = new Intent(HotelBookingActivity.this, ShoppingBagActivity.class);
                        startActivity(intent);
                    }
                } else if (status.equalsIgnoreCase("failure")) {
                    hideProgressDialog();
                    String message = jsonObject.getString("message");
                    Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, app_text_msg_failure) + message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any parse error or missing key closes the dialog and goes to the shared exception
            // handler.
            hideProgressDialog();
            CommonMethods.handleException(HotelBookingActivity.this, e);
        }
    }

    /**
     * Reads service type and the enabled date range before checking install_module, so the picker
     * bounds are set even when the module error is shown; the same full response is then passed on
     * to displayRoomDetails.
     */
    final void handleEnabledDatesResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String installModule = jsonObject.getString("install_module");
            serviceType = jsonObject.getString("service_type");
            // getString returns the nested enabled_dates value as JSON text, which Gson maps onto
            // EnabledDates.
            enabledDates = new Gson().fromJson(jsonObject.getString("enabled_dates"), EnabledDates.class);
            // Both range ends are year-month-day strings; either one that fails to parse becomes
            // 0.
            minDate = parseDate(enabledDates.getFrom_date());
            maxDate = parseDate(enabledDates.getTo_date());
            if (!installModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(HotelBookingActivity.this, installModule.toString().trim());
            } else {
                displayRoomDetails(response.toString());
            }
        } catch (Exception e) {
            CommonMethods.handleException(HotelBookingActivity.this, e);
        }
    }


    /* Prev And Next Functionality Start */

    private void navigateToNextProduct() {
        // Restarts this activity on the following id in productIds and finishes the current one;
        // the list wraps, so with three ids and the current at index 2 the next is index 0. The
        // list is passed along so later steps can continue.
        Intent intent = new Intent(HotelBookingActivity.this, HotelBookingActivity.class);
        Bundle bundle = new Bundle();
        int indexOfCurrentProductId = productIds.indexOf(currentProductId);
        bundle.putString(AppConstants.extraProductId, (indexOfCurrentProductId == (productIds.size() - 1)) ? productIds.get(0) : productIds.get(indexOfCurrentProductId + 1));
        bundle.putStringArrayList("productIdsList", productIds);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void navigateToPreviousProduct() {
        Intent intent = new Intent(HotelBookingActivity.this, HotelBookingActivity.class);
        Bundle bundle = new Bundle();
        int indexOfCurrentProductId = productIds.indexOf(currentProductId);
        // Wraps the other way: with the current id at index 0 the last id in the list is chosen.
        bundle.putString(AppConstants.extraProductId, (indexOfCurrentProductId == 0) ? productIds.get(productIds.size() - 1) : productIds.get(indexOfCurrentProductId - 1));
        bundle.putStringArrayList("productIdsList", productIds);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onShow() {
        // Stepping only happens once a product id list has been set.
        if(productIds != null) navigateToNextProduct();
    }

    @Override
    public void onHide() {
        // Same guard as onShow, but steps backwards.
        if(productIds != null) navigateToPreviousProduct();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Opens the viewer with every collected image, whichever slide was tapped.
        Intent intent = new Intent(appContext, ProductImageViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(AppConstants.extraProductImageViewerArray, productImages);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /* Prev And Next Functionality Eng */

    public long parseDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date inputDate = null;
        try {
            inputDate = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return inputDate.getTime();
    }

    /**
     * Swaps the loading image for the slider and adds one slide per entry, each opening the image
     * viewer on click.
     */
    public void showSliderImages(String[] images) {

        loadingImage.setVisibility(View.GONE);
        sliderFrame.setVisibility(View.VISIBLE);
        sliderLayout = (SliderLayout) findViewById(R.id.slider);

        for (String img : images) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            // A null entry shows the error drawable but is still added to productImages, so list
            // positions match slide positions.
            if (img != null) {
                sliderView.image(img);
            } else {
                sliderView.image(R.drawable.error);
            }
            sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            sliderView.setOnSliderClickListener(this);
            sliderLayout.addSlider(sliderView);
            productImages.add(img);
        }

        sliderLayout.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));

        // set slider size dynamically
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams params = sliderLayout.getLayoutParams();
        // Height is half the display width, for example 540 px on a 1080 px wide screen.
        params.height = (display.getWidth() / 2);
        sliderLayout.setLayoutParams(params);
    }

    /**
     * Fills the screen from the room-details JSON: after entity replacement the whole response is
     * mapped to RoomDetail, and each label gets a localized caption, ": " and its value.
     */
    public void displayRoomDetails(String jsonData) {
        try {

            // Entities are decoded before JSON parsing; a quote is escaped so the JSON text stays valid.
            jsonData = jsonData.replaceAll("&quot;", "\\\\\"");
            // Runs after the quote step, so a text like "&amp;quot;" ends up as "&quot;" rather
            // than an escaped quote.
            jsonData = jsonData.replaceAll("&amp;", "&");
            JSONObject result = new JSONObject(jsonData);
            RoomDetail roomDetail = null;

            // Rendering errors go to the shared handler before the progress frame is hidden, so
            // the content view stays hidden.
            try {
                roomDetail = new Gson().fromJson(result.toString(), RoomDetail.class);

                // This first price comes from the room details; a later validation response
                // overwrites it with display_price.
                priceText.setText(roomDetail.getRoom_details().getPrice());
                maxChildText.setText(getLocalizedString(appContext, app_text_maximum_allowed_child) + ": "+roomDetail.getRoom_details().getGuest().getChild());
                maxAdultText.setText(getLocalizedString(appContext, app_text_maximum_allowed_adult) + ": "+roomDetail.getRoom_details().getGuest().getAdult());
                roomTypeText.setText(getLocalizedString(appContext, app_text_room_type) + ": "+roomDetail.getRoom_details().getOther().getRoom_type());
                roomCategoryText.setText(getLocalizedString(appContext, app_text_room_category) + ": "+roomDetail.getRoom_details().getOther().getRoom_category());
                otherCheckInText.setText(getLocalizedString(appContext, app_text_check_in) + ": "+roomDetail.getRoom_details().getOther().getCheck_in());
                otherCheckOutText.setText(getLocalizedString(appContext, app_text_booking_check_out) + ": "+roomDetail.getRoom_details().getOther().getCheck_out());

                // showSliderImages is called only for a non-empty image array.
                if(roomDetail.getRoom_details().getImages().length > 0){
                    showSliderImages(roomDetail.getRoom_details().getImages());
                }

                // A flag of 0 hides the stepper; any other value shows it.
                if(roomDetail.getRoom_details().getIs_quantity_enabled() == 0) {
                    quantityStepper.setVisibility(View.GONE);
                }
                else {
                    quantityStepper.setVisibility(View.VISIBLE);
                }

                // Facilities HTML is shown only when the flag is 1; the web view loads it as UTF-8
                // HTML with no base URL, with JavaScript on and its own scrollbars off.
                if(roomDetail.getRoom_details().getIs_facility_html() == 1){
                    facilitiesLabel.setVisibility(View.VISIBLE);
                    facilitiesView.setVisibility(View.VISIBLE);
                    webViewProgress.setVisibility(View.VISIBLE);
                    facilitiesWebView.getSettings().setLoadsImagesAutomatically(true);
                    facilitiesWebView.getSettings().setJavaScriptEnabled(true);
                    facilitiesWebView.setVerticalScrollBarEnabled(false);
                    facilitiesWebView.setHorizontalScrollBarEnabled(false);
                    facilitiesWebView.getSettings().setUseWideViewPort(true);
                    facilitiesWebView.setScrollContainer(false);
                    facilitiesWebView.loadDataWithBaseURL(null, roomDetail.getRoom_details().getFacility_html(), "text/html", "UTF-8", null);


                    // Touches go to a HotelBookingTouchBlocker and page events to a
                    // HotelBookingWebViewClient, both holding this activity.
                    facilitiesWebView.setOnTouchListener(new HotelBookingTouchBlocker(this));
                    facilitiesWebView.setWebViewClient(new HotelBookingWebViewClient(this));
                }

                // The content replaces the progress frame only after every field above has been
                // set.
                progressBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                CommonMethods.handleException(HotelBookingActivity.this, e);
            }
        } catch (Exception e) {
            CommonMethods.handleException(HotelBookingActivity.this, e);
        }
    }

    /**
     * Builds the cart payload only when both date texts are non-empty; otherwise a long toast asks
     * for all details.
     */
    public void submitBooking(){

        if(!checkInText.getText().toString().trim().isEmpty() && !checkOutText.getText().toString().trim().isEmpty()) {
            JSONObject checkin = new JSONObject();
            JSONObject checkout = new JSONObject();
            JSONObject roomDetails = new JSONObject();
            JSONArray cartArray = new JSONArray();
            JSONObject cart_products = new JSONObject();



            try {

                // Check-in and check-out are each sent as an object of date parts, with the day
                // under both "date" and "day".
                checkin.put("date", checkinDate);
                checkin.put("day", checkinDate);
                checkin.put("months", checkinMonth);
                checkin.put("year", checkinYear);

                checkin.put("hours", checkinHours);
                checkin.put("minutes", checkinMinutes);
                checkin.put("seconds", checkinSeconds);



                checkout.put("date", checkoutDate);
                checkout.put("day", checkoutDate);
                checkout.put("months", checkoutMonth);
                checkout.put("year", checkoutYear);

                checkout.put("hours", checkoutHours);
                checkout.put("minutes", checkoutMinutes);
                checkout.put("seconds", checkoutSeconds);

                roomDetails.put("kb_checkin_selected", checkin);
                roomDetails.put("kb_checkout_selected", checkout);
                roomDetails.put("id_booking_product", bookingProductId);
                roomDetails.put("id_product", currentProductId);
                roomDetails.put("product_type", "hotel_booking");
                roomDetails.put("period_type", "date");
                // The raw price from the last successful validation; if none has arrived it is
                // null, and org.json leaves the key out.
                roomDetails.put("price", price);
                roomDetails.put("service_type", serviceType);
                roomDetails.put("id_hotel_room", roomTypeId);
                // Quantity is read from the stepper text, kept equal to the quantity field by the
                // buttons.
                roomDetails.put("quantity", quantityText.getText().toString().trim());
                roomDetails.put("time_slot",  "");

                cartArray.put(roomDetails);
                // The payload has the shape {"cart_products":[room]}, and addToCart nests this
                // string again under a cart_products form parameter.
                cart_products.put("cart_products", cartArray);

                addToCart(cart_products.toString());
            } catch (JSONException e) {
                // On a JSON error nothing is sent and no dialog is shown.
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(getApplicationContext(), "Please Fill All Details", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Closes the validation dialog first, then reads the nested result: "success" shows
     * display_price and keeps price for submitBooking; any other status shows the server message
     * in a failure dialog.
     */
    public void handlePriceResponse(String response) {
        try {
            hideProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            String installModule = jsonObject.getString("install_module");
            JSONObject result = jsonObject.getJSONObject("result");
            String status = result.getString("status");
            if (status.equalsIgnoreCase("success")){
                String displayPrice = result.getString("display_price");
                price = result.getString("price");
                priceText.setText(displayPrice);
            }
            else {
                CommonMethods.showFailureDialog(this,  getApplicationContext(), result.getString("message"));
            }
        } catch (JSONException e){
            // A missing key only shows a generic toast, and the previously stored price stays in
            // place.
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Requests the room page data for the ids from the intent; the numeric ids go as decimal
     * strings.
     */
    public void fetchRoomDetails() {
        HashMap<String, String> params = new HashMap<>();

        params.put("product_id", productId);
        params.put("id_booking_product", String.valueOf(bookingProductId));
        params.put("id_room_type", String.valueOf(roomTypeId));
        // The session token is sent only when logged in.
        if( app.isLoggedIn()) params.put("session_data", app.getAuthToken());
        // The answer goes to a HotelBookingInfoListener holding this activity.
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetRoomDetailsPage)
                .setMessage("HotelBookingActivity.java - onCreate - Fetch Romm Details")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new HotelBookingInfoListener(this));

        NetworkManager.getInstance(appContext).sendRequest(networkModel);
    }

    /**
     * Dismisses the dialog, and the same object stays referenced until it is
     * replaced.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
    /**
     * Closes any dialog still showing before building a new indeterminate one, so this field
     * always points at the latest dialog and earlier ones are not left on screen.
     */
    public void showProgressDialog() {
        hideProgressDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(HotelBookingActivity.this);
        builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
        builder.title(getLocalizedString(appContext, app_text_wait));
        builder.content(getLocalizedString(appContext, app_text_loading));
        builder.progress(true, 0);
        progressDialog = builder.build();
        progressDialog.show();
    }

    /**
     * Sends the chosen date parts, quantity and ids for pricing, always with the session token,
     * unlike fetchRoomDetails; the answer goes to a HotelBookingPriceListener holding this
     * activity.
     */
    public void validateBookingData(){
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("checkin_date", checkinDate);
        params.put("checkin_month", checkinMonth);
        params.put("checkin_year", checkinYear);
        params.put("checkout_date", checkoutDate);
        params.put("checkout_month", checkoutMonth);
        params.put("checkout_year", checkoutYear);
        params.put("quantity", quantityText.getText().toString().trim());
        params.put("id_booking_product", String.valueOf(bookingProductId));
        params.put("id_product", currentProductId);
        params.put("product_type", "hotel_booking");
        params.put("period_type", "date");
        params.put("id_hotel_room", String.valueOf(roomTypeId));

        params.put("session_data", app.getAuthToken());
        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointValidateBookingData)
                .setMessage("HotelBookingActivity.java - appValidateBookingData - Validate Booking Product Data")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new HotelBookingPriceListener(this));

        NetworkManager.getInstance(appContext).sendRequest(networkModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_cart, menu);
        // Kept so the cart response, onResume and onStart can refresh badges or rebuild the menu
        // later.
        optionsMenu = menu;
        menu.findItem(R.id.action_wishlist).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), app_text_wishlist));
        menu.findItem(R.id.action_cart).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), app_text_cart));
        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemPosition = item.getItemId();
        // Home finishes this screen; wishlist and cart open their screens when menuEnabled is set,
        // then fall through to the default handling.
        switch (itemPosition) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_wishlist:
                if (menuEnabled) {
                    Intent wishlistIntent = new Intent(HotelBookingActivity.this, WishlistActivity.class);
                    startActivity(wishlistIntent);
                }
                break;
            case R.id.action_cart:
                if (menuEnabled) {
                    Intent cartActivityIntent = new Intent(HotelBookingActivity.this, ShoppingBagActivity.class);
                    startActivity(cartActivityIntent);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes badges each time the screen returns to the foreground, using whatever menu has
        // been created so far.
        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds an existing menu on restart, so onCreateOptionsMenu sets the titles and badges
        // again.
        if (optionsMenu != null) invalidateOptionsMenu();
    }
}
