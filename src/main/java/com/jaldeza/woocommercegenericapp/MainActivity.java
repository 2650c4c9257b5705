package com.jaldeza.woocommercegenericapp;

import showcase.tutorial.view.core.ShowcaseConfig;
import showcase.tutorial.view.core.ShowcaseSequence;
import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.EventHandler;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ItemInfo;
import com.jaldeza.woocommercegenericapp.database.LanguageDatabase;
import com.jaldeza.woocommercegenericapp.fragments.CountdownBannerFragment;
import com.jaldeza.woocommercegenericapp.fragments.CustomBannerFragment;
import com.jaldeza.woocommercegenericapp.fragments.DrawerFragment;
import com.jaldeza.woocommercegenericapp.fragments.ExpandableGridFragment;
import com.jaldeza.woocommercegenericapp.fragments.GridBannerFragment;
import com.jaldeza.woocommercegenericapp.fragments.HorizontalProductsFragment;
import com.jaldeza.woocommercegenericapp.fragments.HorizontalSlidingBannerFragment;
import com.jaldeza.woocommercegenericapp.fragments.SquareBannerFragment;
import com.jaldeza.woocommercegenericapp.fragments.TopCategoryFragment;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.home.CountdownBanner;
import com.jaldeza.woocommercegenericapp.models.home.CustomBanner;
import com.jaldeza.woocommercegenericapp.models.home.Fourth_children;
import com.jaldeza.woocommercegenericapp.models.home.GridBanner;
import com.jaldeza.woocommercegenericapp.models.home.Home;
import com.jaldeza.woocommercegenericapp.models.home.HorizontalSlidingBanner;
import com.jaldeza.woocommercegenericapp.models.home.Menu_Categories;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.jaldeza.woocommercegenericapp.models.home.RecursiveCategoryItem;
import com.jaldeza.woocommercegenericapp.models.home.Second_children;
import com.jaldeza.woocommercegenericapp.models.home.SpinWinResponse;
import com.jaldeza.woocommercegenericapp.models.home.SquareBanner;
import com.jaldeza.woocommercegenericapp.models.home.Third_children;
import com.jaldeza.woocommercegenericapp.models.home.TopCategory;
import com.jaldeza.woocommercegenericapp.models.language.Languages_Record;
import com.jaldeza.woocommercegenericapp.models.language.Main_Language;
import com.jaldeza.woocommercegenericapp.models.language.Translated_texts;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        GoogleApiClient.OnConnectionFailedListener, EventHandler {

    /**
     * Menu Items
     */
    public static Menu optionsMenu;
    public DrawerFragment navigationDrawer;
    Boolean chatEnabled = false;
    int count = 0;
    GlobalClass globalApp;
    ArrayList<ItemInfo> BasicInfoUnitArrayList = new ArrayList<ItemInfo>();
    ItemInfo placeholderItem;
    ProgressBar mProgressBar;
    NestedScrollView scrollView;
    /**
     * TextView for Home Screen Title
     */
    TextView homeTitleText;
    /**
     * ImageView for Profile image
     */
    ImageView imageUserImage;
    /**
     * Boolean variable for back pressed to exit
     */
    boolean backPressedOnce = false;
    /**
     * WhatsApp chat enabled, from the store config
     */
    boolean whatsAppChatEnabled;
    /**
     * String variable for storing Title of toolbar
     */
    private String title = "";
    /**
     * String variable for storing Text of toolbar
     */
    private String text = "";
    /**
     * String variable for storing color
     */
    private String color = "";
    /**
     * WhatsApp chat number, from the store config
     */
    String whatsAppNumber;
    /**
     * View variable
     */
    View productLookTarget, searchProductTarget, viewCartTarget;
    /**
     * GoogleApiClient
     */
    private GoogleApiClient googleApiClient;
    /**
     * Context of application
     */
    Context appContext;
    /**
     * FloatingActionButton
     */
    FloatingActionButton chatSupportFab;
    private FloatingActionButton fabFeedbackBtn;
    /**
     * Loading dialog
     */
    MaterialDialog alertDialogHelper;
    /**
     * Edittext for feedback title
     */
    EditText inputTitle;
    /**
     * Edittext for feedback message
     */
    EditText inputMessage;
    /**
     * Logged User Name
     */
    TextView loggedUserName;
    /**
     * Boolean variable for data loaded
     */
    boolean isDataLoaded = false;
    /**
     * TextView for No Data Found Text
     */
    TextView textViewNoData, textViewContactAdmin;
    /**
     * String variable for storing the Share Feedback Title
     */
    private String shareLogTitle;
    /**
     * LinearLayout for loading View if empty
     */
    LinearLayout linearLayoutEmptyHomePage, linearLayoutspecialproducts, linearLayoutnewproducts;
    /**
     * Count of the elements added in the home screen, for checking if any elements added to the screen or not
     */
    private int elementCount = 0;
    /**
     * URL to fetch the data for the home screen
     */
    private String apiURL = AppConstants.endpointGetHome;
    /**
     * Variable for receiving the changes of network connectivity
     */
    private BroadcastReceiver networkReceiver;
    /**
     * Order placed status received after the successful completion of order placing site
     */
    private String orderPlacedStatus = "";
    /**
     * Screen height
     */
    private int screenHeight;
    /**
     * Screen width
     */
    private int screenWidth;
    /**
     * Positions of the recent products elements in the home screen
     */
    private ArrayList<Integer> recentProductPositions = new ArrayList<>();
    /**
     * Heading of the recent products element
     */
    private String recentProductsHeading = "";

    /**
     * To inflate Custom Slider Fragment for Home Screen
     *
     * @param position     Position of the Slider
     * @param heading      Heading of the Slider
     * @param isSliding    If the slider is sliding or not
     * @param spanCount    Number of columns
     * @param arrayPrimary This is the arraylist of the details of Slider
     */
    private void addCustomSliderData(int position, String heading, String isSliding, String spanCount, ArrayList<CustomBanner> arrayPrimary) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment is already in the container, so calling this again for
        // the same position refreshes the section instead of stacking it.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Custom banner fragment which will be added dynamically
         */
        Fragment fragment = new CustomBannerFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the data from activity to fragment
         */
        bundle.putString("heading", heading);
        bundle.putString("isSliding", isSliding);
        bundle.putString("spanCount", spanCount);
        bundle.putSerializable("bannersList", arrayPrimary);
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Adding the bundle data to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(position).getId(), fragment, "square_banner" + position);

        /**
         * Commits the transaction
         */
        transaction.commit();
    }

    /**
     * To inflate Countdown Slider Fragment for Home Screen
     *
     * @param position  Position of the Slider
     * @param heading   Heading of slider
     * @param arrayTags This is the arraylist of the details of Slider
     */
    private void addCountdownSliderData(int position, String heading, ArrayList<CountdownBanner> arrayTags) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Countdown banner fragment which will be added dynamically
         */
        Fragment fragment = new CountdownBannerFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the object from activity to fragment
         */
        bundle.putInt("fragmentPosition", position);
        bundle.putString("heading", heading);
        bundle.putSerializable("countdownBannersList", arrayTags);
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Sending the data in the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(position).getId(), fragment, "countdown_banner" + position);

        /**
         * Commits the transaction
         */
        transaction.commit();
    }

    /**
     * Add ProductsList to home screen which will have Banner and ProductsList
     *
     * @param sequence     The position of where to add the fragment
     * @param heading      The name of the category
     * @param arrayPrimary Products list
     * @param columnCount  number of columns in square slider
     */
    private void addSquareProductData(int sequence, String heading,
                                      ArrayList<Products> arrayPrimary, int columnCount) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Expandable Grid fragment which will be added dynamically
         */
        Fragment fragment = new ExpandableGridFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the object from activity to fragment
         */
        bundle.putString("headingFragment", heading);
        bundle.putSerializable("fproductDetails", arrayPrimary);
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.ProductActivity");
        bundle.putInt("spanCount", columnCount);
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Adds the Bundle data to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(sequence).getId(), fragment, "square_products" + sequence);

        /**
         * Commits the transaction
         */
        transaction.commit();

    }

    /**
     * Add Category List to Home Screen
     *
     * @param sequence  The position of where to add the fragment
     * @param arrayList The Category list
     */
    private void addHorizontalCategoryData(int sequence, ArrayList<TopCategory> arrayList) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Top Category fragment which will be added dynamically
         */
        Fragment fragment = new TopCategoryFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the data from activity to fragment
         */
        bundle.putSerializable("topCategoryList", arrayList);
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.ProductActivity");
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Setting the arguments to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(sequence).getId(), fragment, "top_category" + sequence);

        /**
         * Commits the transaction
         */
        transaction.commit();
    }

    /**
     * Attach the layout change listener to the toolbar
     */
    private void scrollToolbar(final Toolbar toolbar) {
        toolbar.addOnLayoutChangeListener(new ToolbarLayoutListener(this, toolbar));
    }

    /**
     * Method to load languages
     *
     * @param strLastViewDate Response received from the api
     * @param strIsoCode      Country code of the language
     */
    void loadLanguages(String strLastViewDate, String strIsoCode) {

        try {

            // Despite its name, strLastViewDate is the raw API response.
            JSONObject jsonObject = new JSONObject(strLastViewDate);
            String strInstallModule = jsonObject.getString("install_module");

            // Means Exception
            if (!strInstallModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(MainActivity.this, strInstallModule.toString().trim());
            } else {

                Main_Language main_language = new Gson().fromJson(strLastViewDate.toString(), Main_Language.class);

                // Check to see if the response given is translated texts or iso code list
                if (main_language.getTranslated_texts().length > 0) {

                    // The ISO code is taken from the first text only, so all texts in one response
                    // are treated as one language.
                    LanguageLoadTask languageLoadTask = new LanguageLoadTask(main_language.getTranslated_texts()[0].getIso_code(), main_language.getTranslated_texts());
                    languageLoadTask.execute();

                } else {

                    String arrayObject = jsonObject.getString("languages_record");
                    JSONArray jsonArray = new JSONArray(arrayObject);

                    List<Languages_Record> languages_records;
                    languages_records = new ArrayList<Languages_Record>();

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);
                        Languages_Record languages_record = new Gson().fromJson(object.toString(), Languages_Record.class);

                        languages_records.add(languages_record);
                    }

                    // Check to see if the iso code languages list contains any data
                    if (languages_records.size() > 0) {

                        for (int i = 0; i < languages_records.size(); i++) {

                            String strCode = languages_records.get(i).getIso_code();
                            String strDate = languages_records.get(i).getTimestamp();

                            // Check the language code passed is equal to any language code in the arraylist of language code
                            if (strIsoCode != null && !strIsoCode.isEmpty()) {

                                if (strIsoCode.equalsIgnoreCase(strCode)) {

                                    String strUrl;

                                    // Language is not present in the shared preference
                                    if (AppPreferences.getPreferenceValue(getApplicationContext(), strCode).isEmpty()) {

                                        AppPreferences.setPreferenceValue(getApplicationContext(), strCode, strDate);
                                        strUrl = AppPreferences.getViewStoreURL(getApplicationContext());

                                    } else {

                                        // Timestamps are compared as integers, so both the stored
                                        // and the server value must be numeric. For example,
                                        // stored 100 and server 120 triggers a fresh download,
                                        // while stored 120 and server 120 restarts the activity
                                        // with the cached texts.
                                        if (Integer.parseInt(AppPreferences.getPreferenceValue(getApplicationContext(), strCode)) < Integer.parseInt(strDate)) {

                                            AppPreferences.setPreferenceValue(getApplicationContext(), strCode, strDate);
                                            strUrl = AppPreferences.getViewStoreURL(getApplicationContext());

                                        } else {

                                            // Stored texts are up to date
                                            CommonMethods.restartActivity(this);
                                            continue;
                                        }
                                    }

                                    // Fetch the language details
                                    fetchLanguageDetails(strUrl, strIsoCode, false);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            CommonMethods.handleException(MainActivity.this, ex);
        }

    }

    /**
     * Method to build the category tree with the data received from the json
     *
     * @param menu_categories Category list from the json
     */
    private void buildCategoryTree(Menu_Categories[] menu_categories) {

        ArrayList<RecursiveCategoryItem> categoryItemArrayList = new ArrayList<>();

        // 1st level nodes
        for (Menu_Categories items : menu_categories) {

            RecursiveCategoryItem rootItem = new RecursiveCategoryItem();
            rootItem.setId(items.getId());
            rootItem.setName(items.getName());
            rootItem.setImageUrl(items.getImageUrl());

            // Check to see if any more levels present
            if (items.getSecond_children().length > 0) {

                // Means level 1 heading has some more levels
                // Add this level ("All") also
                RecursiveCategoryItem categoryItem = new RecursiveCategoryItem();
                categoryItem.setId(items.getId());
                categoryItem.setName(CommonMethods.getLocalizedString(appContext, R.string.app_text_all));
                categoryItem.setImageUrl(null);

                rootItem.getCategoryItemList().add(categoryItem);
            }

            // 2nd level nodes
            for (Second_children items1 : items.getSecond_children()) {

                RecursiveCategoryItem rootItem1 = new RecursiveCategoryItem();
                rootItem1.setId(items1.getId());
                rootItem1.setName(items1.getName());
                rootItem1.setImageUrl(items1.getImageUrl());

                // Check to see if any more levels present
                if (items1.getThird_children().length > 0) {

                    // Means level 2 heading has some more levels
                    // Add this level ("All") also
                    RecursiveCategoryItem categoryItem1 = new RecursiveCategoryItem();
                    categoryItem1.setId(items1.getId());
                    categoryItem1.setName(CommonMethods.getLocalizedString(appContext, R.string.app_text_all));
                    categoryItem1.setImageUrl(null);

                    rootItem1.getCategoryItemList().add(categoryItem1);
                }

                // 3rd level nodes
                for (Third_children items2 : items1.getThird_children()) {

                    RecursiveCategoryItem rootItem2 = new RecursiveCategoryItem();
                    rootItem2.setId(items2.getId());
                    rootItem2.setName(items2.getName());
                    rootItem2.setImageUrl(items2.getImageUrl());

                    if (items2.getFourth_children().length > 0) {

                        // Means level 3 heading has some more levels
                        // Add this level ("All") also
                        RecursiveCategoryItem categoryItem2 = new RecursiveCategoryItem();
                        categoryItem2.setId(items2.getId());
                        categoryItem2.setName(CommonMethods.getLocalizedString(appContext, R.string.app_text_all));
                        categoryItem2.setImageUrl(null);

                        rootItem2.getCategoryItemList().add(categoryItem2);
                    }

                    // 4th level nodes
                    for (Fourth_children items3 : items2.getFourth_children()) {

                        RecursiveCategoryItem rootItem3 = new RecursiveCategoryItem();
                        rootItem3.setId(items3.getId());
                        rootItem3.setName(items3.getName());
                        rootItem3.setImageUrl(items3.getImageUrl());

                        // Fourth-level nodes are leaves. No "All" entry is added beneath them.
                        rootItem2.getCategoryItemList().add(rootItem3);
                    }

                    rootItem1.getCategoryItemList().add(rootItem2);
                }

                rootItem.getCategoryItemList().add(rootItem1);
            }

            categoryItemArrayList.add(rootItem);
        }

        globalApp.setCategoryTree(categoryItemArrayList);

    }

    /**
     * Method to check if the Spin & Win popup is to be shown or not
     *
     * @param spinWinResponse Response from the api
     * @return Boolean value - Show the popup or not
     */
    private boolean shouldShowSpinWin(SpinWinResponse spinWinResponse) {

        // Both stored times must parse as longs. The caller only reaches this method when the
        // display time is not empty.
        long lastDisplayTime = Long.parseLong(AppPreferences.getSpinWinDisplayTime(appContext));
        long lastUsedTime = Long.parseLong(AppPreferences.getSpinWinUsedTime(appContext));

        // Elapsed milliseconds are turned into fractional days. For example, 36 hours gives
        // 129,600,000 / 86,400,000 = 1.5 days.
        long diffDisplay = System.currentTimeMillis() - lastDisplayTime;
        long diffUsed = System.currentTimeMillis() - lastUsedTime;

        // Difference in days
        float daysDisplay = diffDisplay / (24 * 60 * 60 * 1000F);
        float daysUsed = diffUsed / (24 * 60 * 60 * 1000F);

        // Do not show the popup if the wheel was used within the display interval set in the backend
        if (daysUsed != 0 && daysUsed < Float.parseFloat(spinWinResponse.getWheelDisplayInterval())) {
            return false;
        }

        // Show the popup only if the days since the last display are not less than the maximum display frequency set in the backend
        return !(daysDisplay < Float.parseFloat(spinWinResponse.getMaximumDisplayFrequency()));

    }

    /**
     * Method to get the linearLayout Container id based on the position given
     *
     * @param sequence Sequence number of the fragment
     * @return Returns the LinearLayout
     */
    private LinearLayout getContainerLinearLayout(int sequence) {

        /**
         * LinearLayout where the fragment is to be inflated or added
         */
        LinearLayout linearLayout;

        // Maps a home element's index to one of the fixed containers in the layout. Indexes 0 to
        // 19 each get their own container. Index 20 and above, and any negative index, all fall to
        // container 20, so the later of those elements replaces the earlier one there.
        switch (sequence) {
            case 0:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_0);
                return linearLayout;
            case 1:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_1);
                return linearLayout;
            case 2:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_2);
                return linearLayout;
            case 3:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_3);
                return linearLayout;
            case 4:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_4);
                return linearLayout;
            case 5:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_5);
                return linearLayout;
            case 6:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_6);
                return linearLayout;
            case 7:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_7);
                return linearLayout;
            case 8:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_8);
                return linearLayout;
            case 9:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_9);
                return linearLayout;
            case 10:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_10);
                return linearLayout;
            case 11:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_11);
                return linearLayout;
            case 12:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_12);
                return linearLayout;
            case 13:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_13);
                return linearLayout;
            case 14:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_14);
                return linearLayout;
            case 15:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_15);
                return linearLayout;
            case 16:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_16);
                return linearLayout;
            case 17:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_17);
                return linearLayout;
            case 18:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_18);
                return linearLayout;
            case 19:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_19);
                return linearLayout;
            default:
                linearLayout = (LinearLayout) this.findViewById(R.id.design_fragment_linear_layout_20);
                return linearLayout;
        }
    }

    /**
     * To inflate Grid Slider Fragment for Home Screen
     *
     * @param position     Position of the Slider
     * @param heading      Heading of the Slider
     * @param arrayPrimary This is the arraylist of the details of Slider
     */
    private void addGridSliderData(int position, String heading, ArrayList<GridBanner> arrayPrimary) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Grid banner fragment which will be added dynamically
         */
        Fragment fragment = new GridBannerFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the data from activity to fragment
         */
        bundle.putString("heading", heading);
        bundle.putSerializable("gridBannersList", arrayPrimary);
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Adding the bundle data to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(position).getId(), fragment, "grid_banner" + position);

        /**
         * Commits the transaction
         */
        transaction.commit();
    }

    /**
     * Method to open Whatsapp chat with entered number
     *
     * @param phoneNumberWithCountryCode Number entered as admin chat settings
     */
    void openWhatsApp(String phoneNumberWithCountryCode) {

        // Check to see if the country code contains +, if yes remove it
        if (phoneNumberWithCountryCode.startsWith("+")) {
            phoneNumberWithCountryCode = phoneNumberWithCountryCode.substring(1);
        }

        // Check to see if Whatsapp is installed or not
        if (isPackageInstalled("com.whatsapp")) {

            // Opens Whatsapp with the package com.whatsapp
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);

            // Set package
            sendIntent.setComponent(new ComponentName("com.whatsapp",
                    "com.whatsapp.Conversation"));

            sendIntent.putExtra("jid", PhoneNumberUtils
                    // Strip separators from number
                    .stripSeparators(phoneNumberWithCountryCode)
                    + "@s.whatsapp.net");

            // Start the intent
            startActivity(sendIntent);

        } else {

            // Opens playstore to the Whatsapp href link
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * To inflate the ProductsList Fragment for Home Screen
     *
     * @param sequence     The position of where to add the fragment
     * @param heading      The name of the category
     * @param arrayPrimary Products List
     */
    private void addHorizontalProductData(int sequence, String heading, ArrayList<Products> arrayPrimary) {

        // Adding products list at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Products fragment which will be added dynamically
         */
        Fragment fragment = new HorizontalProductsFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the data from activity to fragment
         */
        bundle.putString("headingFragment", heading);
        bundle.putSerializable("sproductDetails", arrayPrimary);
        bundle.putString("activityNameForClickEvent", "com.jaldeza.woocommercegenericapp.ProductActivity");
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Adding bundle data to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(sequence).getId(), fragment, "horizontal_products" + sequence);

        /**
         * Commits the transaction
         */
        transaction.commit();
    }

    /**
     * Method to parse and display home screen elements
     *
     * @param jsonReponse The response from the json
     */
    private void parseHomeScreenDetails(String jsonReponse) {

        JSONObject jsonObject;

        try {

            jsonObject = new JSONObject(jsonReponse);
            JSONArray jsonArray = jsonObject.getJSONArray("elements");

            // The element's index i becomes its container position. The screen therefore keeps the
            // order the server sends, and the container and fragment tag for each element are
            // fixed by that index.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);
                String strElementType = object.getString("element_type");

                // Check the type of the element
                if (strElementType.equalsIgnoreCase("categories_top")) {

                    // To store the list of top category
                    ArrayList<TopCategory> topCategoryList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        TopCategory topCategory = new Gson().fromJson(catObject.toString(), TopCategory.class);
                        topCategoryList.add(topCategory);
                    }

                    // Adding top category fragment
                    addHorizontalCategoryData(i, topCategoryList);

                } else if (strElementType.equalsIgnoreCase("banners_square")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of square banner
                    ArrayList<SquareBanner> squareBannerList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        SquareBanner squareBanner = new Gson().fromJson(catObject.toString(), SquareBanner.class);
                        squareBannerList.add(squareBanner);
                    }

                    // Adding square banner fragment
                    addSquareBannerFragment(i, strHeading, squareBannerList);

                } else if (strElementType.equalsIgnoreCase("banners_horizontal_sliding")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of horizontal sliding banner
                    ArrayList<HorizontalSlidingBanner> horizontalSlideBannerlList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        HorizontalSlidingBanner horizontalSlidingBanner = new Gson().fromJson(catObject.toString(), HorizontalSlidingBanner.class);
                        horizontalSlideBannerlList.add(horizontalSlidingBanner);
                    }

                    // Adding horizontal sliding banner fragment
                    addHorizontalSlidingBannerFragment(i, strHeading, horizontalSlideBannerlList);

                } else if (strElementType.equalsIgnoreCase("banners_grid")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of grid banner
                    ArrayList<GridBanner> gridBannerList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        GridBanner gridBanner = new Gson().fromJson(catObject.toString(), GridBanner.class);
                        gridBannerList.add(gridBanner);
                    }

                    // Adding grid banner fragment
                    addGridSliderData(i, strHeading, gridBannerList);

                } else if (strElementType.equalsIgnoreCase("banners_countdown")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of countdown banner
                    ArrayList<CountdownBanner> countdownBannerList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        CountdownBanner countdownBanner = new Gson().fromJson(catObject.toString(), CountdownBanner.class);
                        countdownBannerList.add(countdownBanner);
                    }

                    // Adding countdown banner fragment
                    addCountdownSliderData(i, strHeading, countdownBannerList);

                } else if (strElementType.equalsIgnoreCase("products_square")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of square products
                    ArrayList<Products> squareProductsList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        Products products = new Gson().fromJson(catObject.toString(), Products.class);
                        squareProductsList.add(products);
                    }

                    // A column count of 1 is used for square products. products_grid below uses
                    // the same fragment with 2 columns.
                    addSquareProductData(i, strHeading, squareProductsList, 1);

                } else if (strElementType.equalsIgnoreCase("products_horizontal")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of horizontal products
                    ArrayList<Products> horizontalProductsList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        Products products = new Gson().fromJson(catObject.toString(), Products.class);
                        horizontalProductsList.add(products);
                    }

                    // Adding horizontal products fragment
                    addHorizontalProductData(i, strHeading, horizontalProductsList);

                } else if (strElementType.equalsIgnoreCase("products_grid")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // To store the list of grid products
                    ArrayList<Products> gridProductsList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        Products products = new Gson().fromJson(catObject.toString(), Products.class);
                        gridProductsList.add(products);
                    }

                    addSquareProductData(i, strHeading, gridProductsList, 2);

                } else if (strElementType.equalsIgnoreCase("products_recent")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // Get the recently viewed products
                    ArrayList<Products> recentProductsList = CommonMethods.getRecentProducts(MainActivity.this);

                    // Check to see if there are any products to display
                    if (recentProductsList.size() > 0) {

                        // Adding horizontal products fragment
                        addHorizontalProductData(i, strHeading, recentProductsList);
                    }

                    // Set the recent products heading
                    recentProductsHeading = strHeading;

                    // Adding this position to the arraylist
                    recentProductPositions.add(i);

                } else if (strElementType.equalsIgnoreCase("banners_custom")) {

                    // Get heading
                    String strHeading = object.getString("heading");

                    // Check the slider or not
                    String isSliding = object.getString("is_sliding");
                    // The span count is always "0" for custom banners. Only is_sliding comes from
                    // the server.
                    String spanCount = String.valueOf(0);

                    // To store the customSliderlList
                    ArrayList<CustomBanner> customSliderlList = new ArrayList<>();

                    JSONArray dataArray = object.getJSONArray("data");

                    for (int j = 0; j < dataArray.length(); j++) {

                        JSONObject catObject = dataArray.getJSONObject(j);
                        CustomBanner countdownBanner = new Gson().fromJson(catObject.toString(), CustomBanner.class);
                        customSliderlList.add(countdownBanner);
                    }

                    // Add the banner
                    addCustomSliderData(i, strHeading, isSliding, spanCount, customSliderlList);
                }

                // This counts every element, including unknown types and a recent-products element
                // that had nothing to show. It only decides whether the empty-page view is shown,
                // not how many sections are visible.
                elementCount++;
            }
        } catch (JSONException e) {
            // A malformed element stops the loop here. Fragments already committed for earlier
            // elements stay on screen, and elementCount keeps the number reached so far.
            e.printStackTrace();
        }
    }

    /**
     * Method to add the square banner to home screen
     *
     * @param sequence     The position of where to add the fragment
     * @param heading      The heading of the banner
     * @param arrayPrimary Square banners list
     */
    private void addSquareBannerFragment(int sequence, String heading, ArrayList<SquareBanner> arrayPrimary) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Square banner fragment which will be added dynamically
         */
        Fragment fragment = new SquareBannerFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the object from activity to fragment
         */
        bundle.putString("heading", heading);
        bundle.putSerializable("squareBannersList", arrayPrimary);
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Adds the Bundle data to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(sequence).getId(), fragment, "square_banner" + sequence);

        /**
         * Commits the transaction
         */
        transaction.commit();

    }

    /**
     * Method to check if the package is installed or not
     *
     * @param targetPackage The package name for which to check
     * @return Boolean value of whether the package is installed or not
     */
    private boolean isPackageInstalled(String targetPackage) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            // Any installed version counts. Only a missing package returns false.
            pm.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Method to inflate the Horizontal Slider Fragment for Home Screen
     */
    private void addHorizontalSlidingBannerFragment(int sequence, String heading, ArrayList<HorizontalSlidingBanner> arrayPrimary) {

        // Adding fragment at runtime
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        /**
         * Horizontal sliding banner fragment which will be added dynamically
         */
        Fragment fragment = new HorizontalSlidingBannerFragment();

        /**
         * To send the data from activity to fragment
         */
        Bundle bundle = new Bundle();

        /**
         * Sending the data from activity to fragment
         */
        bundle.putString("heading", heading);
        bundle.putSerializable("horizontalSlidingBannersList", arrayPrimary);
        bundle.putInt("deviceWidth", screenWidth);

        /**
         * Adding the bundle data to the fragment
         */
        fragment.setArguments(bundle);

        /**
         * Adding fragment in the transaction
         */
        transaction.replace(getContainerLinearLayout(sequence).getId(), fragment, "horizontal_sliding_banner" + sequence);

        /**
         * Commits the transaction
         */
        transaction.commit();
    }

    /**
     * Method to render the home screen with the data in it
     *
     * @param storeUrl Home screen response received from the api
     */
    private void renderHomeScreen(String storeUrl) {

        try {

            HashMap<String, Object> json = new HashMap<String, Object>();

            List<Object> productList;
            productList = new ArrayList<Object>();

            JSONObject jsonObject = new JSONObject(storeUrl);

            Home mainHome = new Gson().fromJson(jsonObject.toString(), Home.class);

            String strThemeColor = jsonObject.getString("app_theme_color");
            String strButtonColor = jsonObject.getString("app_button_color");
            String strBackColor = jsonObject.getString("app_background_color");

            AppPreferences.setThemeColor(appContext, AppConstants.themeCustom);

            // Hardcoded font style
            mainHome.setFontStyle("Cairo-Regular.ttf");

            String strFontStyle = "fonts/" + mainHome.getFontStyle();

            // If any of the color doesnt match
            if (!AppPreferences.getColorPrimary(appContext).equalsIgnoreCase(strThemeColor)
                    || !AppPreferences.getColorAccent(appContext).equalsIgnoreCase(strButtonColor)
                    || !AppPreferences.getBackgroundColor(appContext).equalsIgnoreCase(strBackColor)
                    || !AppPreferences.getButtonTextColor(appContext).equalsIgnoreCase("ffffff")
                    || !AppPreferences.getFontType(appContext).equalsIgnoreCase(strFontStyle)) {

                AppPreferences.setColorPrimary(appContext, strThemeColor);
                AppPreferences.setColorAccent(appContext, strButtonColor);
                AppPreferences.setBackgroundColor(appContext, strBackColor);
                AppPreferences.setButtonTextColor(appContext, "ffffff");

                // Apply the font style
                CommonMethods.changeFont(this, mainHome.getFontStyle());

            }

            globalApp.setTabBarEnabled("1".equals(mainHome.getIsTabBarEnabled()));

            // Apply the bottom navigation settings
            CommonMethods.setupBottomNavigation(MainActivity.this, (ViewGroup) findViewById(R.id.bottom_navigation_view_main_activity), "Home");

            // These views receive bottom padding so they are not covered by the bottom navigation
            // bar.
            int[] views = {R.id.linearLayoutAboveBottomNavigationViewContainer, R.id.relativeLayoutChatFab, R.id.relativeLayoutFeedbackFab};

            // Call the method to apply the bottom padding
            CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_main_activity, views);

            // get the menu category tree object and build the cateogry tree
            Menu_Categories[] menu_categories = mainHome.getMenu_Categories();
            buildCategoryTree(menu_categories);

            if (navigationDrawer != null)
                navigationDrawer.applyHomeSettings(mainHome);

            // Get Spin and Win option from the json, if not null
            SpinWinResponse spinWinResponse = mainHome.getSpinWinResponse();

            if (spinWinResponse != null) {

                // If spin and win is enabled
                if (spinWinResponse.isSpinWinEnabled()) {

                    // Check to see if the spin win popup should be shown or not
                    boolean shouldShowSpin;

                    // If the status is enabled, check if controllers have to be checked or not
                    if (AppPreferences.getSpinWinDisplayTime(appContext).equalsIgnoreCase("")) {

                        // First time
                        shouldShowSpin = true;
                    } else {

                        shouldShowSpin = shouldShowSpinWin(spinWinResponse);
                    }

                    if (shouldShowSpin) {
                        showSpinWinPopup();
                    }
                }
            }

            // Apply the add to cart redirect setting
            if (mainHome.getAddToCartRedirectEnabled() != null && mainHome.getAddToCartRedirectEnabled().equalsIgnoreCase("1")) {
                globalApp.setAddToCartRedirect(true);
            } else {
                globalApp.setAddToCartRedirect(false);
            }

            if (mainHome.getDisplayLogoOnTitleBar() != null && mainHome.getDisplayLogoOnTitleBar().equalsIgnoreCase("1")) {

                String titleLogoUrl = mainHome.getTitleBarLogoUrl();

                // Load the url into the toolbar
                LogoLoadTask logoLoadTask = new LogoLoadTask(MainActivity.this);
                logoLoadTask.execute(titleLogoUrl);

            } else {

                // Show the Home text manually
                homeTitleText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_home));
            }

            // Parse the home screen data and show it
            parseHomeScreenDetails(storeUrl);

            // Check if the wishlist is enabled or not
            if (mainHome.getWishlist_active() != null) {

                if (mainHome.getWishlist_active().equalsIgnoreCase("1")) {

                    // Set the wishlist status to the preferences
                    AppPreferences.setWishlistActiveStatus(appContext, mainHome.getWishlist_active().trim());
                } else {

                    // Set the wishlist status to the preferences
                    AppPreferences.setWishlistActiveStatus(appContext, "0");
                }
            } else {

                // Set the wishlist status to the preferences
                AppPreferences.setWishlistActiveStatus(appContext, "0");
            }

            // Checks to see if there is any addition of elements happened to the linear layout
            if (elementCount == 0) {
                linearLayoutEmptyHomePage.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                linearLayoutEmptyHomePage.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }

            // Hide the progress bar once the data is fetched
            mProgressBar.setVisibility(View.GONE);

        } catch (Exception ex1) {

            CommonMethods.handleException(MainActivity.this, ex1);
            // On failure, both the list and the progress bar are hidden, so the screen shows
            // neither loading nor content.
            scrollView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Get configurations that the mobile app needs to check whether they are enabled or disabled
     */
    private void getConfigurations() {

        showLoadingDialog();

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(MainActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetConfig)
                .setMessage("MainActivity.java - getConfigurations")
                .setHeaderParams(null)
                .setVolleyCallback(new ConfigResponseListener(MainActivity.this));

        NetworkManager.getInstance(appContext).sendRequest(networkModel);

        // This runs right after the request is handed off, not when the response arrives.
        hideLoadingDialog();
    }

    /**
     * Handle the click on the user name
     */
    private void setOnUserNameClick() {

        loggedUserName.setOnClickListener(new MainLoginClickListener(MainActivity.this));
    }

    /**
     * Handle the click on the profile image
     */
    private void setOnProfileImageClick() {

        imageUserImage.setOnClickListener(new MainLoginClickListener2(MainActivity.this));
    }

    /**
     * To show hints in the home screen
     */
    final void showAppTutorial() {

        // Showcase configuration
        ShowcaseConfig config = new ShowcaseConfig();

        config.setDelay(AppConstants.imageSizeSmall);

        ShowcaseSequence sequence = new ShowcaseSequence(MainActivity.this, AppConstants.screenMainAct);
        sequence.setConfig(config);

        if (productLookTarget != null) {

            sequence.addSequenceItem(
                    productLookTarget,
                    CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_product_look),
                    CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next));
        }

        if (searchProductTarget != null) {

            sequence.addSequenceItem(
                    searchProductTarget,
                    CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_search_product),
                    CommonMethods.getLocalizedString(appContext, R.string.app_text_text_next));
        }

        if (viewCartTarget != null) {

            sequence.addSequenceItem(
                    viewCartTarget,
                    CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_view_cart),
                    CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
        }

        sequence.start();
    }

    /**
     * Order Placed Dialog
     */
    private void getOrderPlacedDialog() {

        // To show the order placed dialog
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.typeface(AppPreferences.getFontType(appContext).replace(
                "fonts/", ""), AppPreferences.getFontType(
                appContext).replace("fonts/", ""));

        builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_congratulations));
        builder.titleColorRes(R.color.intro_social_color);
        builder.content(CommonMethods.getLocalizedString(appContext, R.string.app_text_msg_order_placed_email));
        builder.contentColorRes(R.color.dark_black);
        builder.positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
        builder.show();
    }

    /**
     * Method for displaying the spin and win options in the popup box
     */
    private void showSpinWinPopup() {

        // Hide loading dialog before setting up the dialog box
        hideLoadingDialog();

        // Inflating the Dialog View
        final View mView = LayoutInflater.from(appContext).inflate(R.layout.spin_win_webview_popup, null);

        // Initializing the dialog with context
        final Dialog alertDialog = new Dialog(MainActivity.this);

        // Attaching layout view to the dialog
        alertDialog.setContentView(mView);

        // Makes the dialog not cancelable
        alertDialog.setCancelable(false);
        alertDialog.show();

        // Cookies are cleared before the spin-win page loads, so it starts with no earlier
        // session. The call with a null callback is used from API 21 up; older devices use the
        // deprecated call.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            cookieManager.removeAllCookies(null);

        } else {

            cookieManager.removeAllCookie();
        }

        /**
         * Webview variable to load the url of spin win
         */
        WebView mWebView = (WebView) mView.findViewById(R.id.spin_win_webview);
        mWebView.getSettings().setLoadsImagesAutomatically(true);

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.requestFocusFromTouch();

        // Enable html5 feature in webview
        mWebView.getSettings().setDomStorageEnabled(true);

        // Enable pinch to zoom
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");

        mWebView.setWebChromeClient(new WebChromeClient());

        // The POST body is form-encoded: "version=1.2" to <store>wp-json/wmab/v1.2/appGetSpinWin.
        String request = "version=" + AppConstants.apiVersion;
        mWebView.postUrl(AppPreferences.getViewStoreURL(appContext) + AppConstants.wpJsonApiPath + "appGetSpinWin", request.getBytes());

        mWebView.setWebViewClient(new SpinWinWebViewClient(MainActivity.this));

        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Getting the close button to set onclick listener
        ImageView closeButton = (ImageView) mView.findViewById(R.id.spin_win_webview_popup_close_btn);

        // The listener receives the dialog so the close button can dismiss it.
        closeButton.setOnClickListener(new DialogDismissClickListener(MainActivity.this, alertDialog));
    }

    @Override
    public void onSliderClick(final BaseSliderView arg0) {
    }

    @Override
    public void onConnectionFailed(final ConnectionResult arg0) {
    }

    /**
     * Method for to process the data received after the success of api
     *
     * @param jsonString Data string which is received from the api
     */
    public void processHomeResponse(String jsonString) {

        try {

            JSONObject jsonObject = new JSONObject(jsonString);
            String strInstallModule = jsonObject.getString("install_module");

            // It means exception
            if (!strInstallModule.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, strInstallModule.toString().trim());
            } else {

                // Data is fetched
                isDataLoaded = true;

                // Order has been placed
                if (orderPlacedStatus.equalsIgnoreCase("success")) {

                    // Show dialog
                    getOrderPlacedDialog();

                    // Set the status back to empty string
                    orderPlacedStatus = "";
                }

                // Check if cart id is received here or not
                if (jsonObject.has("cart_id")) {

                    String jsession = jsonObject.getString("cart_id");

                    globalApp.setAuthToken(jsession);
                    AppPreferences.setCartSessionData(appContext, jsession);

                    // In the response received there is no cart data, so set the cart value as 0. And empty the cart list available
                    globalApp.setCartCount(0);
                    globalApp.setCartItemIds(new ArrayList<String>());
                    AppPreferences.setCartItemsList(appContext, new ArrayList<>());
                    AppPreferences.setCartItemCount(appContext, 0);
                }

                // Reinitialize the shipping method code
                globalApp.setShippingMethodCode("");

                // Apply guest checkout setting
                globalApp.setGuestCheckout(false);
                AppPreferences.setIsLoginGuest(appContext, false);

                // Initialize the user e-mail variable
                if (!globalApp.isLoggedIn()) {
                    globalApp.setUserEmail("");
                }

                // The already parsed object is passed on as text, because renderHomeScreen and
                // parseHomeScreenDetails each parse it again.
                renderHomeScreen(jsonObject.toString());

                // Handle the click of the user name and profile picture
                setOnProfileImageClick();
                setOnUserNameClick();

            }
        } catch (Exception ex) {

            CommonMethods.handleException(MainActivity.this, ex);
        }
    }

    /**
     * Method to fetch the detail of selected language
     *
     * @param strUrl     The url of the language to be fetched
     * @param strIsoCode Country Code of the language
     * @param timestamp  Whether to fetch the language timestamp record instead of the texts
     */
    public void fetchLanguageDetails(String strUrl, String strIsoCode, boolean timestamp) {

        HashMap<String, String> postParams = new HashMap<String, String>();

        // Check if it is language record list or text list, based on it set the param accordingly
        if (timestamp) {

            postParams.put("get_lang_timestamp_record", "true");
        } else {

            postParams.put("all_app_texts", "true");
        }

        showLoadingDialog();

        NetworkModel networkModel = new NetworkModel(getApplicationContext())
                .setActivity(MainActivity.this)
                .setContext(getApplicationContext())
                .setURL(AppConstants.endpointGetTranslations)
                .setMessage("MainActivity.java - setLanaguageDetails - Fetch language details/Check Timestamp")
                .setHeaderParams(null)
                .setParams(postParams)
                .setVolleyCallback(new MainVolleyCallback(MainActivity.this, strIsoCode));

        NetworkManager.getInstance(appContext).sendRequest(networkModel);

    }

    @Override
    public void handleEvent(Object... data) {

        // An event with "hide" first must carry the container position as an Integer in data[1].
        // That container is hidden so an empty section takes no space.
        if (data.length > 0) {
            if (((String) data[0]).equalsIgnoreCase("hide")) {

                // Hide the linear layout
                getContainerLinearLayout(((Integer) data[1]).intValue()).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Method to validate the inputs given by the user
     *
     * @param v The view object which contains the views
     * @return Boolean value to see of entered values are valid or not
     */
    public boolean validateForms(View v) {

        inputTitle = (EditText) v.findViewById(R.id.editTextTitle);
        inputMessage = (EditText) v.findViewById(R.id.editTextMessage);

        boolean isValid = true;

        inputTitle.setError(null);
        inputMessage.setError(null);

        String strTitle = inputTitle.getText().toString().trim();
        String strMessage = inputMessage.getText().toString().trim();

        // To validate the title
        if (strTitle.isEmpty()) {

            isValid = false;
            inputTitle.setError(CommonMethods.getLocalizedString(appContext, R.string.app_text_required));
            inputTitle.requestFocus();
        }

        // To validate message
        if (strMessage.isEmpty()) {

            isValid = false;
            inputMessage.setError(CommonMethods.getLocalizedString(appContext, R.string.app_text_required));
            inputMessage.requestFocus();
        }

        return isValid;

    }

    /**
     * Hide the loading dialog
     */
    public void hideLoadingDialog() {

        try {

            if (alertDialogHelper != null && alertDialogHelper.isShowing()) {

                alertDialogHelper.hide();
                alertDialogHelper.dismiss();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Method to open Feedback Dailog
     */
    public void showFeedbackDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(MainActivity.this);
        builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_share_feedback));
        builder.customView(R.layout.layout_feedback_form, true);
        builder.positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_share_intent_title));
        builder.negativeText(CommonMethods.getLocalizedString(appContext, R.string.app_text_cancel));
        builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
        builder.autoDismiss(true);
        builder.cancelable(false);

        builder.onPositive(new MainApplyListener(MainActivity.this));

        builder.onNegative(new MainDismissListener(MainActivity.this));

        MaterialDialog alertFeedBackDailog = builder.build();

        View view = alertFeedBackDailog.getCustomView();

        inputTitle = (EditText) view.findViewById(R.id.editTextTitle);
        inputMessage = (EditText) view.findViewById(R.id.editTextMessage);

        inputTitle.setHint(CommonMethods.getLocalizedString(appContext, R.string.app_text_review_title));
        inputMessage.setHint(CommonMethods.getLocalizedString(appContext, R.string.app_text_review_comment));

        alertFeedBackDailog.show();
    }

    /**
     * Method for sending the feedback email to the support team
     */
    public void sendFeedbackEmail() {

        // Sending the feedback by email
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");

        // EXTRA_SUBJECT is put twice. An intent keeps one value per key, so only the later subject
        // containing the title is sent.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailbox.example"});

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_text_exception));
        emailIntent.putExtra(Intent.EXTRA_TEXT, inputMessage.getText().toString().trim());
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Shop WooCommerce Feedback -" + inputTitle.getText().toString().trim());

        startActivity(Intent.createChooser(emailIntent, CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_send_email)));
    }

    /**
     * Show the loading dialog
     */
    public void showLoadingDialog() {

        // Any earlier dialog is closed first, so alertDialogHelper only ever refers to the dialog
        // on screen.
        hideLoadingDialog();

        try {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(MainActivity.this);

            builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""),
                    AppPreferences.getFontType(appContext).replace("fonts/", ""));

            builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_wait));
            builder.content(CommonMethods.getLocalizedString(appContext, R.string.app_text_loading));
            builder.cancelable(false);
            builder.progress(true, 0);

            alertDialogHelper = builder.build();

            alertDialogHelper.show();
        } catch (Exception ex) {
        }
    }

    /**
     * On Back Pressed Exit
     */
    @Override
    public void onBackPressed() {

        // A second back press within 3000 ms exits. The first press only arms the flag and shows a
        // hint until the delayed task resets it.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        // To make the boolean variable value to true and calls the handler
        this.backPressedOnce = true;

        // Resets the flag after the specified milliseconds
        new Handler().postDelayed(new MainActivityFlagResetTask(MainActivity.this), 3000);
        Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_press_back_again_to_exit), Toast.LENGTH_SHORT).show();
    }

    /**
     * App Initialization
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The application context must be the app's GlobalClass, or this cast fails at startup.
        appContext = getApplicationContext();
        globalApp = (GlobalClass) appContext;
        // The login state below is read before the online branch loads the preferences again.
        GlobalClass.loadPreferences(appContext);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_menu);
        setSupportActionBar(toolbar);

        // Set the background color based on the user selected theme
        CommonMethods.setBackgroundColorByTheme(appContext, toolbar);

        // Check for the device version here, if version is above is the above of mentioned version here apply transparent status bar on the activity
        CommonMethods.setupTransparentStatusBar(toolbar, getWindow(), getResources());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Creating the broadcast receiver
        networkReceiver = new RegistrationReceiver(MainActivity.this);

        // Subscribe the global mobile channel to the FCM server
        if (CommonMethods.isFirebaseInitialized()) {
            FirebaseMessaging.getInstance().subscribeToTopic("ANDROID_USERS");
        }

        title = CommonMethods.getLocalizedString(appContext, R.string.app_text_home);
        shareLogTitle = CommonMethods.getLocalizedString(appContext, R.string.app_text_share_log);

        // Initializing components
        loggedUserName = (TextView) findViewById(R.id.textViewUserName);
        homeTitleText = (TextView) findViewById(R.id.textViewHomeTitle);
        textViewNoData = (TextView) findViewById(R.id.textViewNoData);
        textViewContactAdmin = (TextView) findViewById(R.id.textViewContactAdmin);
        CommonMethods.clearTextViewStyle(appContext, loggedUserName);

        imageUserImage = (ImageView) findViewById(R.id.imageViewProfileImage);
        linearLayoutEmptyHomePage = (LinearLayout) findViewById(R.id.linearLayoutEmptyHomePage);
        linearLayoutspecialproducts = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentSpecialProducts);
        linearLayoutnewproducts = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentNewProducts);

        // Initiate the navigation drawer
        navigationDrawer = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer_fragment);
        navigationDrawer.setupDrawer((DrawerLayout) findViewById(R.id.drawerLayout), toolbar);

        // The stored background color must be a six-digit hex value without "#". Color.parseColor
        // throws on anything else.
        linearLayoutEmptyHomePage.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(appContext)));

        // Floating Action Buttons
        chatSupportFab = (FloatingActionButton) findViewById(R.id.chat_support_fab);
        fabFeedbackBtn = (FloatingActionButton) findViewById(R.id.fabFeedbackButton);

        // Hiding Floating Action Feedback Button
        fabFeedbackBtn.setVisibility(View.GONE);

        // Applying a color filter to a copy of the add icon
        Drawable drawable = getResources().getDrawable(android.R.drawable.ic_input_add);
        Drawable newDrawable = drawable.getConstantState().newDrawable();
        newDrawable.mutate().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        // Applying color filter to FloatingActionButton
        CommonMethods.setBackgroundTint(appContext, chatSupportFab);
        CommonMethods.setBackgroundTint(appContext, fabFeedbackBtn);

        // Setting onclick listener to the FloatingActionButton
        chatSupportFab.setOnClickListener(new ChatClickListener(MainActivity.this));
        fabFeedbackBtn.setOnClickListener(new MainActivityClickListener(MainActivity.this));

        // Text for No data
        textViewNoData.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_no_data_found));
        textViewContactAdmin.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_module_not_installed));

        // If off, show login/signup instead of the user name
        if (!globalApp.isLoggedIn()) {

            loggedUserName.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_login_signup));
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            // Check if the order placed status comes from the bundle
            if (bundle.containsKey("orderPlaced")) {

                orderPlacedStatus = bundle.getString("orderPlaced");
            }
        }

        // Checking internet connection
        boolean isNetworkStatus = CommonMethods.isNetworkConnected(appContext);

        // Without a network, the progress bar and scroll view are never looked up and no home
        // request is sent. Code that uses them depends on the response path only.
        if (!isNetworkStatus) {
            CommonMethods.openNoInternet(MainActivity.this);
        } else {

            // Initialize the ProgressBar
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

            scrollView = (NestedScrollView) findViewById(R.id.linearLayoutScrollView);

            // To get RGB value
            scrollView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(appContext)));

            scrollView
                    .getViewTreeObserver()
                    .addOnScrollChangedListener(new MainScrollListener(MainActivity.this));

            // Hiding the scroll view until the data is loaded
            scrollView.setVisibility(View.GONE);

            // Placing the progress bar in visible
            mProgressBar.setVisibility(View.VISIBLE);

            // Load the preferences
            GlobalClass.loadPreferences(appContext);

            // Placeholder item initialized
            placeholderItem = new ItemInfo("", "", "show", R.drawable.ic_launcher);

            // Get metrics of device
            DisplayMetrics metrics = new DisplayMetrics();
            // The width read here is used as deviceWidth in every section fragment's arguments.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;

            // Storing the width to the application class
            globalApp.setScreenWidth(screenWidth);

            // Initializing the networkmanager class to fetch the home api data
            // Create a map to store post parameters
            HashMap<String, String> postParams = new HashMap<String, String>();
            // The stored cart session is sent with the home request. A new cart_id in the reply
            // replaces it.
            postParams.put("session_data", globalApp.getAuthToken());

            NetworkModel networkModel = new NetworkModel(getApplicationContext())
                    .setURL(AppConstants.endpointGetHome)
                    .setActivity(MainActivity.this)
                    .setHeaderParams(null)
                    .setParams(postParams)
                    .setMessage("MainActivity - OnCreate - Fetching Home Screen Data")
                    .setVolleyCallback(new MainResponseCallback(MainActivity.this));

            NetworkManager.getInstance(appContext).sendRequest(networkModel);


            // Call the function to attach the methods on toolbar layout change
            scrollToolbar(toolbar);
        }
    }

    /**
     * Action Bar Initialization
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.main_toolbar, menu);
        // The menu is kept in a static field so badges can be refreshed from onResume and
        // elsewhere. It is null until the menu is first created.
        optionsMenu = menu;

        menu.findItem(R.id.action_search).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_search));
        menu.findItem(R.id.action_wishlist).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_wishlist));
        menu.findItem(R.id.action_cart).setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_cart));

        // Call the method to setup the cart/wishlist count badges
        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, MainActivity.this);

        return true;
    }

    /**
     * Destroy App
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * ActionBar Item Intents
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();
        // Toolbar actions are ignored until the home data has loaded.
        if (isDataLoaded && id == R.id.action_search) {

            // Opening R.id.action_search screen
            startActivity(new Intent(MainActivity.this, SearchActivity.class));

        }

        if (isDataLoaded && id == R.id.action_wishlist) {

            // Opening R.id.action_wishlist screen
            startActivity(new Intent(MainActivity.this, WishlistActivity.class));

        }

        if (isDataLoaded && id == R.id.action_cart) {

            // Opening R.id.action_cart screen
            startActivity(new Intent(MainActivity.this, ShoppingBagActivity.class));

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On Pause Mode
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(networkReceiver);
        if (googleApiClient != null) {
            // The client is only set up elsewhere. The null check makes this a no-op otherwise.
            googleApiClient.stopAutoManage((FragmentActivity) MainActivity.this);
            if (googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
        }
    }

    /**
     * onResume State
     */
    @Override
    public void onResume() {

        // Back from the no-internet screen after a successful retry: GlobalClass recreates this
        // screen in super.onResume, so this instance loads nothing.
        boolean retried = globalApp.isRetryPending();
        super.onResume();
        if (retried) {
            return;
        }

        // The FCM token service announces a new token with this broadcast.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(networkReceiver, new IntentFilter("registrationComplete"));

        // Set the app locale again
        CommonMethods.setAppLocale(MainActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
        getConfigurations();

        // Call the method to setup the cart/wishlist count badges
        CommonMethods.setupCartWishlistBadges(appContext, optionsMenu, MainActivity.this);

        // Each recorded recent-products position is refilled on resume. replace swaps in a fresh
        // fragment, so the list shows products viewed since the last visit. Recent products are
        // read again for each position.
        for (int i = 0; i < recentProductPositions.size(); i++) {

            // Get the recently viewed products
            ArrayList<Products> recentProductsList = CommonMethods.getRecentProducts(MainActivity.this);

            // Check to see if there are any products to display
            if (recentProductsList.size() > 0) {

                // Adding horizontal products fragment
                addHorizontalProductData(recentProductPositions.get(i), recentProductsHeading, recentProductsList);
            }

        }
    }

    /**
     * Start App
     */
    @Override
    public void onStart() {
        super.onStart();

        // Checking internet connection
        CommonMethods.isNetworkConnected(appContext);
    }

    /**
     * After Window Change
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Overriding onTouchEvent result
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the stored texts for one language off the main thread, then restarts the activity
     * so the new texts are applied.
     */
    public class LanguageLoadTask extends AsyncTask<String, Void, String> {

        String isoCode;
        Translated_texts[] translated_texts;

        public LanguageLoadTask(String strIsoCode, Translated_texts[] translatedTextsArray) {
            this.isoCode = strIsoCode;
            this.translated_texts = translatedTextsArray;
        }

        @Override
        protected String doInBackground(String... params) {

            // Clear the stored texts of the language
            LanguageDatabase.deleteByIsoCode(MainActivity.this.appContext, isoCode);

            // Now insert the translations
            LanguageDatabase.insertTranslations(MainActivity.this.appContext, translated_texts);

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            // This runs on the main thread after the database work has finished.
            CommonMethods.restartActivity(MainActivity.this);
        }
    }
}
