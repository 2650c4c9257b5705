/*
 * Runs the app's start screen: it shows the store, theme, language and font choices, checks a
 * store's configuration and loads its translated texts before handing off to MainActivity.
 * onCreate saves the previous store URL, writes the base URL, sets a default language and asks the
 * server for language timestamps only. Network answers come back through callback objects into
 * handleSiteConfig and handleLanguageData. These either refetch the full texts, store them through
 * TranslationTask, or open the main screen. The methods share state through AppPreferences, the
 * GlobalClass application object and the fields firstLaunch, storeUrl, mobileNumber and
 * previousStoreUrl.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldeza.woocommercegenericapp.database.LanguageDatabase;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.FontFormatAdapter;
import com.jaldeza.woocommercegenericapp.customs.LanguageFlagsAdapter;
import com.jaldeza.woocommercegenericapp.models.FontFormat;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.language.LanguageFlags;
import com.jaldeza.woocommercegenericapp.models.language.Languages_Record;
import com.jaldeza.woocommercegenericapp.models.language.Main_Language;
import com.jaldeza.woocommercegenericapp.models.language.SocialLogin;
import com.jaldeza.woocommercegenericapp.models.language.Translated_texts;
import com.vipspar.androidapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ColorPickerDialogListener so that onColorSelected receives the results of the two
 * color picker dialogs this activity opens, with IDs 1001 and 1002.
 */
public class SplashScreenActivity extends Activity implements ColorPickerDialogListener {
    /**
     * Both are set at the start of onCreate; globalClass is the same application object cast to
     * GlobalClass.
     */
    Context appContext;
    GlobalClass globalClass;

    EditText storeUrlField;
    Button viewStoreByUrlButton;
    Button viewYourStoreButton;
    Button viewDemoButton;
    ImageButton defaultThemeButton;
    ImageButton orangeThemeButton;
    ImageButton greenThemeButton;
    ImageButton customThemeButton;
    ImageButton blackThemeButton;
    TextView selectLanguageText;
    TextView selectFontText;
    TextView chooseThemeText;
    TextView storeHintText;
    TextView otpHintText;
    TextView otpMessageText;
    ImageView successIcon;
    LinearLayout viewYourStoreLayout;

    /**
     * Public so the callback and listener objects built with this activity can show or hide them.
     */
    public ProgressBar splashProgressBar;
    public ProgressBar storeUrlProgressBar;
    FrameLayout loadingFrame;
    ProgressBar otpProgressBar;
    /**
     * Set only by initFirebaseAuth, which onCreate calls only when socialLoginEnabled is true.
     */
    public FirebaseAuth firebaseAuth;
    public com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks authStateListener;
    Spinner languageSpinner;
    Spinner fontSpinner;
    /**
     * Set to true by loadFonts whenever a font type is stored, even if no font in the list matches
     * it.
     */
    boolean fontSelected = false;
    String verificationId;
    /**
     * Both lists are replaced by the Gson results in loadLanguages and loadFonts; the spinner
     * adapters hold these same lists.
     */
    ArrayList<LanguageFlags> languageFlags = new ArrayList<LanguageFlags>();
    ArrayList<FontFormat> fontFormats = new ArrayList<FontFormat>();
    /**
     * Guards the saveDemoUserData calls in handleSiteConfig and openMainActivity and the
     * loading-frame cleanup in handleSiteConfig's catch.
     */
    boolean firstLaunch = true;
    /**
     * Gates saving the verified phone number in onUserDataCaptured and the Firebase setup in
     * onCreate.
     */
    boolean socialLoginEnabled = false;
    private boolean otpSent = false;
    /**
     * Filled from the capture screen's result in onActivityResult; openMainActivity and
     * onUserDataCaptured read them. They stay empty until that result arrives.
     */
    String storeUrl = "";
    String mobileNumber = "";
    // The store in use before this launch: the callers write the new URL before validating it.
    String previousStoreUrl;


    /**
     * Logs the user out and empties the cart and wishlist in two places: the stored preferences
     * and the in-memory GlobalClass copy. Both must be cleared, or the running app would still see
     * the old session. Language, currency and the store URL are left alone. The method is static,
     * so it needs the context and GlobalClass passed in.
     */
    public static void resetPreferences(Context context, GlobalClass globalClass) {
        AppPreferences.setIsLogin(context, false);
        AppPreferences.setIsLoginGoogle(context, false);
        AppPreferences.setIsFacebookLogin(context, false);
        AppPreferences.setIsLoginGuest(context, false);
        AppPreferences.setIsLoginRegisteredUser(context, false);
        AppPreferences.setLoginUserEmail(context, "");
        AppPreferences.setLoginUserImageURI(context, "");
        AppPreferences.setWishlistItemCount(context, 0);
        AppPreferences.setCartSessionData(context, "");
        AppPreferences.setCartItemsList(context, new ArrayList());
        AppPreferences.setCartItemCount(context, 0);

        globalClass.setLoggedIn(false);
        globalClass.setGoogleLogin(false);
        globalClass.setFacebookLogin(false);
        globalClass.setGuestCheckout(false);
        globalClass.setEmailLogin(false);
        globalClass.setUserEmail("");
        globalClass.setUserImageUrl("");
        globalClass.setWishlistCount(0);
        globalClass.setCartCount(0);
        globalClass.setCartItemIds(new ArrayList<String>());
        globalClass.setAuthToken("");
        globalClass.setAppliedCouponCode("");
        globalClass.setAppliedVoucher("");
        globalClass.setShippingMethodCode("");
    }

    /**
     * Starts the store check: it shows the given progress bar and requests the home endpoint with
     * no parameters and with network error dialogs turned off. The candidate url is not sent in
     * the request. It travels inside ValidateUrlCallback so the answer can be handed to
     * handleSiteConfig together with the same url and progress bar.
     */
    void validateSiteUrl(final String url, final ProgressBar silentLoadingProgressBar) {
        silentLoadingProgressBar.setVisibility(View.VISIBLE);
        String URL1 = AppConstants.endpointGetHome;
        HashMap<String, String> params1 = new HashMap<>();

        NetworkModel requestModel = new NetworkModel(getApplicationContext()).setURL(URL1).setActivity(this).setHeaderParams(null).setShowNetworkError(false).setParams(params1).setMessage("SplashScreenActivity.java - validateSiteURL - Validate the site url").setVolleyCallback(new ValidateUrlCallback(this, silentLoadingProgressBar, url));

        //Send The request to server and get the result
        NetworkManager.getInstance(appContext).sendRequest(requestModel);

    }

    /**
     * Reads the store's home response. A non-empty "install_module" value is an error text and is
     * shown as a dialog. Otherwise it saves the default language and currency, wipes the session
     * if the store changed, records the URL, and then either opens MainActivity or fetches
     * language texts. After that it saves the server's theme colors. Any missing key or bad JSON
     * falls through to the outer catch.
     */
    void handleSiteConfig(String result, ProgressBar silentLoadingProgressBar, final String url) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            // getString throws if the key is absent, so a response without "install_module" goes
            // to the outer catch rather than being treated as no error.
            String installError = jsonResult.getString("install_module");
            if (!installError.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, installError.toString().trim());
                if (firstLaunch) {
                    saveDemoUserData(url, installError, false);
                }
            } else {
                String defaultLanguage = jsonResult.getJSONObject("languages").getString("default_lang");
                AppPreferences.setDefaultLanguageCode(appContext, defaultLanguage);
                String defaultCurrency = jsonResult.getJSONObject("currencies").getString("default_currency_id");
                AppPreferences.setDefaultCurrencyId(appContext, defaultCurrency);
                // The new URL is compared with the store used before it (previousStoreUrl).
                // When the user moves to a different store, login, cart and session state from the
                // old store is wiped. A matching URL, compared case-insensitively, keeps it.
                if (previousStoreUrl != null) {
                    if (!url.equalsIgnoreCase(previousStoreUrl)) {
                        resetPreferences(appContext, globalClass);
                    }
                }
                // Stored after the session check, so previousStoreUrl and the saved URL both point
                // to this store for the next comparison.
                AppPreferences.setViewStoreURL(appContext, url);
                previousStoreUrl = url;
                String fetchLangKey;
                // No stored language (null or empty): the texts are fetched with an empty language
                // key, so handleLanguageData skips setting the locale.
                if (AppPreferences.getLanguageCode(appContext) == null || AppPreferences.getLanguageCode(appContext).isEmpty()) {
                    fetchLangKey = "";
                    fetchLanguageTexts(url, fetchLangKey, silentLoadingProgressBar, false);

                } else {
                    // The stored language is checked against the server default. For example,
                    // stored "pt" and default "pt" goes straight to MainActivity. Stored "pt" and
                    // default "en" fetches the full texts for "pt".
                    String testLang = jsonResult.getJSONObject("languages").getString("default_lang");
                    if ((testLang == null || testLang.equalsIgnoreCase(AppPreferences.getLanguageCode(appContext)))) {
                        if (firstLaunch) {
                            saveDemoUserData(url, "yes", false);
                        }
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        // finish() does not end this method, so the theme colors below are still
                        // saved after MainActivity starts.
                        finish();
                    } else {
                        fetchLangKey = AppPreferences.getLanguageCode(appContext);
                        fetchLanguageTexts(url, fetchLangKey, silentLoadingProgressBar, false);
                    }

                }
                // Server colors switch the app to the custom theme. Colors are kept as hex without
                // "#", because every reader adds "#" before Color.parseColor; that is why the
                // button text color is stored as "ffffff".
                String primaryColor = jsonResult.getString("app_theme_color");
                String buttonColor = jsonResult.getString("app_button_color");
                String backgroundColor = jsonResult.getString("app_background_color");
                AppPreferences.setThemeColor(appContext, AppConstants.themeCustom);
                AppPreferences.setColorPrimary(appContext, primaryColor);
                AppPreferences.setColorAccent(appContext, buttonColor);
                AppPreferences.setBackgroundColor(appContext, backgroundColor);
                AppPreferences.setButtonTextColor(appContext, "ffffff");

                // Its own try keeps a missing "fontStyle" key from reaching the outer catch and
                // undoing the steps already done.
                try {
                    String fontStyle = jsonResult.getString("fontStyle");
                    String font = "fonts/" + fontStyle;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            // The error path hides the splash progress bar, and on a first launch also the loading
            // frame. Any exception while hiding the frame is ignored so that the error handling
            // above still completes.
            splashProgressBar.setVisibility(View.INVISIBLE);
            CommonMethods.handleException(this, e);
            if (firstLaunch) {
                try {
                    loadingFrame.setVisibility(View.GONE);
                } catch (Exception e2) {
                }
            }
        }
    }


    /**
     * Handles both kinds of translation answer. If the response carries translated texts, they are
     * written to the database by TranslationTask. If it carries only per-language timestamp
     * records, the stored timestamp decides between refetching the full texts and opening the main
     * screen. The language argument is the one passed to fetchLanguageTexts and reaches here
     * through LanguageTextsCallback.
     */
    void handleLanguageData(String result, String language, ProgressBar silentLoadingProgressBar) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            String error = jsonResult.getString("install_module");
            if (!error.toString().trim().isEmpty()) {
                CommonMethods.showErrorDialog(this, error.toString().trim());
            } else {
                Main_Language mainLngRecords = new Gson().fromJson(result.toString(), Main_Language.class);
                // Social login counts as on when the key is absent. It is off only when the key is
                // present and Gson turns its value into null; in that case configureApp is
                // skipped.
                boolean isSocialLogin = true;
                if (jsonResult.has("social_login")) {
                    SocialLogin socialLogin = new Gson().fromJson(jsonResult.getString("social_login"), SocialLogin.class);
                    if (socialLogin == null) {
                        isSocialLogin = false;
                    }
                }
                if (isSocialLogin) {
                    configureApp();
                }
                // The language is saved only when no code is stored at all (null). An empty stored
                // code, as written by onUserDataCaptured, is not overwritten here. The locale is
                // still applied.
                if (!language.isEmpty()) {
                    if (AppPreferences.getLanguageCode(appContext) == null) {
                        AppPreferences.setLanguageCode(appContext, language);
                    }

                    CommonMethods.setAppLocale(SplashScreenActivity.this, language);
                }
                // Full texts are present. TranslationTask clears database rows only for the first
                // entry's iso code, so every entry in the array is treated as belonging to that
                // one language.
                if (mainLngRecords.getTranslated_texts().length > 0) {
                    new TranslationTask(mainLngRecords.getTranslated_texts()[0].getIso_code(), mainLngRecords.getTranslated_texts()).execute();
                } else {
                    // Timestamp-only answer: each element of "languages_record" is turned into a
                    // Languages_Record object so its iso code and timestamp can be compared.
                    String arr = jsonResult.getString("languages_record");
                    JSONArray arr1 = new JSONArray(arr);

                    List<Languages_Record> language_records = new ArrayList<Languages_Record>();
                    for (int i = 0; i < arr1.length(); i++) {
                        JSONObject jsonRecordObj = arr1.getJSONObject(i);
                        Languages_Record language_record = new Gson().fromJson(jsonRecordObj.toString(), Languages_Record.class);
                        language_records.add(language_record);
                    }

                    boolean matched = false;
                    if (language_records.size() > 0) {
                        for (int i = 0; i < language_records.size(); i++) {
                            String cur_iso_code = language_records.get(i).getIso_code();
                            String cur_timestamp = language_records.get(i).getTimestamp();
                            // Only the record whose iso code matches the requested language,
                            // ignoring case, is acted on. A null or empty language matches nothing
                            // and leads to openMainActivity below.
                            if (language != null && !language.isEmpty() && language.equalsIgnoreCase(cur_iso_code)) {
                                matched = true;

                                // No timestamp is saved yet for this language. The server's
                                // timestamp is stored and the full texts are requested for the
                                // saved store URL and language code. That answer returns here with
                                // translated texts and takes the TranslationTask branch.
                                if (AppPreferences.getPreferenceValue(getApplicationContext(), cur_iso_code).isEmpty()) {
                                    AppPreferences.setPreferenceValue(getApplicationContext(), cur_iso_code, cur_timestamp);

                                    fetchLanguageTexts(AppPreferences.getViewStoreURL(getApplicationContext()), AppPreferences.getLanguageCode(getApplicationContext()),
                                            silentLoadingProgressBar, false);
                                } else if (Integer.parseInt(AppPreferences.getPreferenceValue(getApplicationContext(), cur_iso_code)) < Integer.parseInt(cur_timestamp)) {
                                    AppPreferences.setPreferenceValue(getApplicationContext(), cur_iso_code, cur_timestamp);

                                    fetchLanguageTexts(AppPreferences.getViewStoreURL(getApplicationContext()), AppPreferences.getLanguageCode(getApplicationContext()),
                                            silentLoadingProgressBar, false);

                                } else {
                                    openMainActivity();
                                }
                            } else {
                                continue;
                            }

                        }

                    }
                    // No record for the language (or none at all): the cached texts are used.
                    if (!matched) {
                        openMainActivity();
                    }
                }
            }
        } catch (Exception e) {
            CommonMethods.handleException(this, e);
        }
    }

    /**
     * Final step of every successful path. It reports a first-launch install with status "yes",
     * hides the splash bar, starts MainActivity, and finishes this activity so Back from the main
     * screen does not return here.
     */
    public void openMainActivity() {
        if (firstLaunch) {
            saveDemoUserData(storeUrl, "yes", false);
        }
        splashProgressBar.setVisibility(View.INVISIBLE);
        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
        // On the first run the intro shows over the home page.
        if (AppPreferences.getIsAppFirstRun(appContext)) {
            startActivity(new Intent(SplashScreenActivity.this, AppIntroActivity.class));
        }
        finish();
    }

    /**
     * Replaces one language's stored translations off the UI thread, then opens the main screen.
     * It is an inner class, so it uses the activity's appContext and openMainActivity directly.
     */
    public class TranslationTask extends AsyncTask<String, Void, String> {
        String isoCode;
        Translated_texts[] translatedTexts;

        public TranslationTask(String iso_Code, Translated_texts[] translated_texts) {
            isoCode = iso_Code;
            translatedTexts = translated_texts;
        }

        @Override
        protected String doInBackground(String... params) {
            // Deleting before inserting makes the new set replace the language's existing rows in
            // the database.
            LanguageDatabase.deleteByIsoCode(appContext, isoCode);
            LanguageDatabase.insertTranslations(appContext, translatedTexts);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the database work has finished, so MainActivity starts
            // only once the texts are stored.
            openMainActivity();
        }
    }

    /**
     * Requests translation data. With timestampOnly true only the per-language timestamp records
     * are asked for; with false, all app texts. The response is passed with the language and
     * progress bar to LanguageTextsCallback, which hands it to handleLanguageData.
     */
    private void fetchLanguageTexts(final String url, String language, ProgressBar silentLoadingProgressBar,
                                    boolean timestampOnly) {
        silentLoadingProgressBar.setVisibility(View.VISIBLE);
        String URL = AppConstants.endpointGetTranslations;
        String reqParams = buildTranslationRequest();
        HashMap<String, String> params = new HashMap<>();
        // onCreate passes true, so the first answer holds only timestamps. handleLanguageData then
        // calls back here with false when the cached texts are missing or older.
        if (timestampOnly) {
            params.put("get_lang_timestamp_record", "true");
        } else {
            params.put("all_app_texts", "true");
        }

        NetworkModel requestModel = new NetworkModel(getApplicationContext()).setURL(URL).setActivity(this).setHeaderParams(null).setParams(params).setMessage("SplashScreenActivity.java - setLanaguageDetails - Fetching " + "language Data").setVolleyCallback(new LanguageTextsCallback(this, language, silentLoadingProgressBar));

        //Send The request to server and get the result
        NetworkManager.getInstance(appContext).sendRequest(requestModel);
    }

    /**
     * Sends the store URL, mobile number and status to a fixed tracking address, and passes the
     * answer to SplashStoreUrlResponseListener with the same flag and URL. The loading frame is
     * shown, then hidden again unless appinstalled is not "yes" and viewyourStore is true. For
     * example, ("no", true) from onUserDataCaptured keeps it visible, while ("yes", false) and
     * ("no", false) hide it.
     */
    void saveDemoUserData(final String store_url, String appinstalled, boolean viewyourStore) {
        loadingFrame.setVisibility(View.VISIBLE);
        if (appinstalled.equalsIgnoreCase("yes") || (!viewyourStore && !appinstalled.equalsIgnoreCase("yes"))) {
            loadingFrame.setVisibility(View.GONE);
        }
        String URL = "https://tracker.example/demo.php";
        HashMap<String, String> params = new HashMap<>();
        params.put("store_url", store_url);
        params.put("platform", "Prestashop".toLowerCase());
        params.put("mobile_number", mobileNumber);
        params.put("request_type", "kb_mobile_app");
        params.put("os", "Android");
        // The status field is sent only for the non-view-your-store reports; onUserDataCaptured's
        // request goes out without it.
        if (!viewyourStore) {
            params.put("status", String.valueOf(appinstalled));
        }

        NetworkModel model = new NetworkModel(getApplicationContext()).setURL(URL).setActivity(this).setHeaderParams(null).setParams(params).setCompleteURL(true).setMessage("SplashScreenActivity.java - SaveUserData - Saving details of demo user").setVolleyCallback(new SplashStoreUrlResponseListener(this, viewyourStore, store_url));

        NetworkManager.getInstance(getApplicationContext()).sendRequest(model);
    }

    /**
     * Each click listener is given this activity so it can call the package-level methods here,
     * such as showStoreUrlField or showHeaderColorPicker.
     */
    private void bindDemoClick() {
        viewDemoButton.setOnClickListener(new SplashContinueClickListener(this));
    }

    private void bindViewStoreClick() {
        viewStoreByUrlButton.setOnClickListener(new SplashStoreUrlClickListener(this));
    }

    private void bindViewYourStoreClick() {
        viewYourStoreButton.setOnClickListener(new SplashStartClickListener(this));
    }

    /**
     * Builds a request listing every public R.string field whose name starts with "app_text_",
     * each tagged with the current language code. Returns "" if building fails.
     */
    private String buildTranslationRequest() {
        JSONObject translatedTextObj = new JSONObject();
        JSONArray object = new JSONArray();
        try {
            // Reflection over the generated R.string class finds every string resource, so new
            // "app_text_" strings are included without listing them by hand.
            Field[] allFields = R.string.class.getFields();
            for (Field field : allFields) {
                if (field.getName().startsWith("app_text_")) {
                    JSONObject eachText = new JSONObject();
                    eachText.put("unique_key", field.getName());
                    eachText.put("iso_code", AppPreferences.getLanguageCode(getApplicationContext()));
                    object.put(eachText);
                }
            }

            translatedTextObj.put("translations_text", object);
            return translatedTextObj.toString();
        } catch (Exception e) {
            Toast.makeText(appContext, CommonMethods.getLocalizedString(appContext, R.string.app_text_text_exception) + " " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Stores the payment merchant id, turns on the Facebook and Google login flags, and
     * initializes Firebase. The isFirebaseInitialized check keeps Firebase from being initialized
     * a second time.
     */
    public void configureApp() {
        AppPreferences.setPaymentMerchantId(getApplicationContext(), AppConstants.paymentMerchantId);
        AppPreferences.setIsFacebookLoginEnabled(getApplicationContext(), true);
        AppPreferences.setIsGoogleLoginEnabled(getApplicationContext(), true);
        if (!CommonMethods.isFirebaseInitialized()) {
            FirebaseApp.initializeApp(getApplicationContext());
        }

    }

    /**
     * Does nothing when no view has focus, because hiding the keyboard needs a focused view's
     * window token.
     */
    final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void bindBlackThemeClick() {
        blackThemeButton.setOnClickListener(new BlackThemeClickListener(this));
    }

    private void bindCustomThemeClick() {
        customThemeButton.setOnClickListener(new CustomThemeClickListener(this));
    }

    private void bindDefaultThemeClick() {
        defaultThemeButton.setOnClickListener(new SplashOptionOneClickListener(this));
    }

    private void bindGreenThemeClick() {
        greenThemeButton.setOnClickListener(new GreenThemeClickListener(this));
    }

    private void bindOrangeThemeClick() {
        orangeThemeButton.setOnClickListener(new SplashOptionTwoClickListener(this));
    }

    /**
     * Hides the one-time-code progress, success icon and message; showOtpSent shows the success
     * icon and message again.
     */
    final void hideLoadingViews() {
        otpProgressBar.setVisibility(View.GONE);
        successIcon.setVisibility(View.GONE);
        otpMessageText.setVisibility(View.GONE);
    }

    /**
     * Runs after the capture screen returns a store URL and phone number. It normalizes the URL
     * and clears the language and currency so the new store's defaults are used. It then saves the
     * URL as both the last and the current store and reports it with ("no", true), which keeps the
     * loading frame up while the report is in flight.
     */
    final void onUserDataCaptured() {
        if (socialLoginEnabled) {
            AppPreferences.addVerifiedPhoneNumber(appContext, mobileNumber);
        }

        String normalized = NetworkManager.normalizeUrl(storeUrl);
        // An empty code makes handleSiteConfig treat the language as unset and fetch texts with an
        // empty key.
        AppPreferences.setLanguageCode(appContext, "");
        AppPreferences.setCurrencyId(appContext, "");
        AppPreferences.setCurrencyCode(appContext, "");
        AppPreferences.setLastViewYourStoreURL(appContext, normalized);
        AppPreferences.setViewStoreURL(appContext, normalized);
        AppPreferences.setLastViewYourStoreMobileNumber(appContext, mobileNumber);
        saveDemoUserData(normalized, "no", true);
        loadingFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Reapplies the theme background to the three main buttons; onColorSelected calls it after
     * each color pick.
     */
    final void updateButtonStates() {
        CommonMethods.setButtonBackgroundByTheme(appContext, viewStoreByUrlButton);
        CommonMethods.setButtonBackgroundByTheme(appContext, viewYourStoreButton);
        CommonMethods.setButtonBackgroundByTheme(appContext, viewDemoButton);
    }

    /**
     * Opens the first of two chained pickers. It starts from the stored header color, to which "#"
     * is added because colors are kept without it. ID 1001 tells onColorSelected to save the
     * header color and then open the button picker.
     */
    final void showHeaderColorPicker() {
        ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
        //noinspection ResourceType
        colorPicker.setColor(Color.parseColor("#" + AppPreferences.getColorPrimary(appContext)));
        colorPicker.setAllowPresets(true);
        colorPicker.setAllowCustom(true);
        colorPicker.setColorShape(0);
        colorPicker.setDialogTitle(R.string.select_header_color);
        colorPicker.setDialogType(1);
        colorPicker.setShowAlphaSlider(false);
        colorPicker.setDialogId(1001);
        colorPicker.create().show(getFragmentManager(), "colorPrimary");
    }

    final void showWrongUrlDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // The stored font type has a "fonts/" prefix; removing it gives the builder bare font file
        // names for both the medium and regular typefaces.
        builder.typeface(AppPreferences.getFontType(appContext).replace("fonts/", ""), AppPreferences.getFontType(appContext).replace("fonts/", ""));
        builder.title(CommonMethods.getLocalizedString(appContext, R.string.app_text_login_failed));
        builder.titleColorRes(R.color.gplus_color_2);
        builder.content(CommonMethods.getLocalizedString(appContext, R.string.app_text_wrong_url_install_mab));
        builder.contentColorRes(R.color.dark_black);
        builder.positiveText(CommonMethods.getLocalizedString(appContext, R.string.app_text_install_module));
        builder.onPositive(new WrongUrlPositiveListener(this));
        builder.negativeText(CommonMethods.getLocalizedString(appContext, R.string.app_text_text_okay));
        builder.onNegative(new WrongUrlNegativeListener(this));
        builder.show();
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        //Do nothing
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        if (dialogId == 1001) {
            customThemeButton.setBackgroundColor(color);
            AppPreferences.setColorPrimary(appContext, Integer.toHexString(color));
            // Header color chosen, ask for the button color next
            ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
            //noinspection ResourceType
            colorPicker.setColor(Color.parseColor("#" + AppPreferences.getColorAccent(appContext)));
            colorPicker.setAllowPresets(true);
            colorPicker.setAllowCustom(true);
            colorPicker.setColorShape(0);
            colorPicker.setDialogTitle(R.string.select_button_color);
            colorPicker.setDialogType(1);
            colorPicker.setShowAlphaSlider(false);
            colorPicker.setDialogId(1002);
            colorPicker.create().show(getFragmentManager(), "colorAccent");
        } else {
            AppPreferences.setColorAccent(appContext, Integer.toHexString(color));
        }
        updateButtonStates();
    }

    final void showOtpSent() {
        // Marks the code as sent and swaps the progress bar for the success icon, message and
        // hint.
        otpSent = true;
        otpProgressBar.setVisibility(View.GONE);
        successIcon.setVisibility(View.VISIBLE);
        otpMessageText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_otp_sent_successfully));
        otpMessageText.setVisibility(View.VISIBLE);
        otpHintText.setVisibility(View.VISIBLE);
    }

    /**
     * Prefills the field with the last store entered, if there is one, and replaces the button
     * with the URL entry layout.
     */
    final void showStoreUrlField() {
        if (AppPreferences.getLastViewYourStoreURL(appContext) != null && !AppPreferences.getLastViewYourStoreURL(appContext).isEmpty()) {
            storeUrlField.setText(AppPreferences.getLastViewYourStoreURL(appContext));
        }
        viewYourStoreLayout.setVisibility(View.VISIBLE);
        viewYourStoreButton.setVisibility(View.GONE);
    }

    /**
     * Reads the "fonts" array from the fonts.json asset into FontFormat objects through a Gson
     * type token, then fills the font spinner. The selection starts at 0, so a stored font that
     * matches nothing selects the first entry. If several entries match, the last match wins. A
     * read or parse failure goes to CommonMethods.handleException.
     */
    public void loadFonts() {
        String json = CommonMethods.readAssetFile(getApplicationContext(), "fonts.json");
        JSONObject jObject;
        try {
            jObject = new JSONObject(json);
            Type listType = new FontListTypeToken(this).getType();
            fontFormats = new Gson().fromJson(jObject.getJSONArray("fonts").toString(), listType);
            ArrayAdapter<FontFormat> adapter = new FontFormatAdapter(appContext, R.layout.language_dropdown, fontFormats);
            adapter.setDropDownViewResource(R.layout.language_dropdown);
            fontSpinner.setAdapter(adapter);
            int curPos = 0;
            if (AppPreferences.getFontType(appContext) != null) {
                for (FontFormat eachFont : fontFormats) {
                    if (eachFont.getFontType().equalsIgnoreCase(AppPreferences.getFontType(appContext))) {
                        curPos = fontFormats.indexOf(eachFont);
                    }
                }
                if (curPos != -1) {
                    fontSelected = true;
                    fontSpinner.setSelection(curPos);
                }
            }
        } catch (Exception ex) {
            CommonMethods.handleException(SplashScreenActivity.this, ex);
        }
    }

    /**
     * Works like loadFonts for the "languages" array in country_language.json. The spinner is set
     * to the entry whose iso code matches the stored language, ignoring case, or to entry 0 when
     * none matches.
     */
    public void loadLanguages() {
        //Load the languages from the country_language.json file
        String json = CommonMethods.readAssetFile(getApplicationContext(), "country_language.json");
        JSONObject jObject;
        try {
            jObject = new JSONObject(json);
            Type listType = new LanguageListTypeToken(this).getType();
            languageFlags = new Gson().fromJson(jObject.getJSONArray("languages").toString(), listType);
            ArrayAdapter<LanguageFlags> adapter = new LanguageFlagsAdapter(appContext, R.layout.language_dropdown, languageFlags);
            adapter.setDropDownViewResource(R.layout.language_dropdown);
            languageSpinner.setAdapter(adapter);

            int curPos = 0;
            if (AppPreferences.getLanguageCode(appContext) != null) {
                for (LanguageFlags eachLanguage : languageFlags) {
                    if (eachLanguage.getLanguageIsoCode().equalsIgnoreCase(AppPreferences.getLanguageCode(appContext))) {
                        curPos = languageFlags.indexOf(eachLanguage);
                    }
                }
                if (curPos != -1) {
                    languageSpinner.setSelection(curPos);
                }
            }

        } catch (Exception ex) {
            CommonMethods.handleException(SplashScreenActivity.this, ex);
        }
    }

    /**
     * Creates the phone verification callbacks; SplashPhoneAuthCallbacks receives this activity to
     * update its one-time-code views.
     */
    public void initFirebaseAuth() {
        firebaseAuth = FirebaseAuth.getInstance();
        authStateListener = new SplashPhoneAuthCallbacks(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1021, from the capture screen, is handled.
        // Its two extras become storeUrl and mobileNumber before onUserDataCaptured uses them.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1021) {
                storeUrl = data.getStringExtra("capture_user_data_store_url_key");
                mobileNumber = data.getStringExtra("capture_user_data_mobile_number_key");
                onUserDataCaptured();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of calling super, so this activity is not
        // finished by Back.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        appContext = getApplicationContext();
        // The cast requires the application class to be GlobalClass; any other application class
        // throws a ClassCastException here.
        globalClass = (GlobalClass) appContext;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getIntent().getData();

        // Initialize UI elements
        splashProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        storeUrlProgressBar = (ProgressBar) findViewById(R.id.progressBarViewStoreByURL);
        loadingFrame = (FrameLayout) findViewById(R.id.capture_user_data_loading_pb);
        viewYourStoreLayout = (LinearLayout) findViewById(R.id.linearLayoutViewYourStore);
        viewStoreByUrlButton = (Button) findViewById(R.id.buttonViewStoreByURL);
        viewYourStoreButton = (Button) findViewById(R.id.buttonViewYourStore);
        viewDemoButton = (Button) findViewById(R.id.buttonViewDemo);
        storeUrlField = (EditText) findViewById(R.id.editTextStoreURL);
        defaultThemeButton = (ImageButton) findViewById(R.id.imageButtonDefaultTheme);
        orangeThemeButton = (ImageButton) findViewById(R.id.imageButtonOrangeTheme);
        greenThemeButton = (ImageButton) findViewById(R.id.imageButtonGreenTheme);
        blackThemeButton = (ImageButton) findViewById(R.id.imageButtonBlackTheme);
        customThemeButton = (ImageButton) findViewById(R.id.imageButtonCustomTheme);
        languageSpinner = (Spinner) findViewById(R.id.languagesSpinner);
        fontSpinner = (Spinner) findViewById(R.id.fontSpinner);
        // INVISIBLE rather than GONE hides the font spinner and labels but keeps their space in
        // the layout.
        fontSpinner.setVisibility(View.INVISIBLE);
        selectLanguageText = (TextView) findViewById(R.id.textViewSelectLanguage);
        selectFontText = (TextView) findViewById(R.id.textViewSelectFont);
        selectFontText.setVisibility(View.INVISIBLE);
        storeHintText = (TextView) findViewById(R.id.textViewStoreHint);
        chooseThemeText = (TextView) findViewById(R.id.textViewChooseYourTheme);
        chooseThemeText.setVisibility(View.INVISIBLE);

        storeHintText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_sample_store_url));
        viewStoreByUrlButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_view_your_store));
        viewYourStoreButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_view_your_store));
        viewDemoButton.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_view_demo));
        storeUrlField.setHint(CommonMethods.getLocalizedString(appContext, R.string.app_text_enter_store_url));
        selectLanguageText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_select_language));
        selectFontText.setText(CommonMethods.getLocalizedString(appContext, R.string.app_text_select_font));
        selectLanguageText.setTextColor(Color.WHITE);

        //Load Default Theme
        if (AppPreferences.getThemeColor(appContext) == null) {
            AppPreferences.setThemeColor(appContext, AppConstants.defaultThemeCustom);
            if (AppConstants.defaultThemeCustom == AppConstants.themeCustom) {
                AppPreferences.setColorPrimary(appContext, AppConstants.primaryColor);
                AppPreferences.setColorAccent(appContext, AppConstants.secondaryColor);
            }
            defaultThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
        } else {
            // The saved theme's button gets the check icon. The custom theme button is also
            // painted with the stored primary color.
            if (AppPreferences.getThemeColor(appContext).toString().equalsIgnoreCase(AppConstants.themeDefault)) {
                defaultThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
                defaultThemeButton.setPadding(10, 10, 10, 10);
            } else if (AppPreferences.getThemeColor(appContext).toString().equalsIgnoreCase(AppConstants.themeOrange)) {
                orangeThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
                orangeThemeButton.setPadding(10, 10, 10, 10);
            } else if (AppPreferences.getThemeColor(appContext).toString().equalsIgnoreCase(AppConstants.themeGreen)) {
                greenThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
                greenThemeButton.setPadding(10, 10, 10, 10);
            } else if (AppPreferences.getThemeColor(appContext).toString().equalsIgnoreCase(AppConstants.themeBlack)) {
                blackThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
                blackThemeButton.setPadding(10, 10, 10, 10);
            } else if (AppPreferences.getThemeColor(appContext).toString().equalsIgnoreCase(AppConstants.themeCustom)) {
                customThemeButton.setImageResource(R.drawable.ic_done_white_24dp);
                customThemeButton.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorPrimary(appContext)));
                customThemeButton.setPadding(10, 10, 10, 10);
            }
        }

        // Turns off the first-launch branches of the site checks (not the capture screen's).
        firstLaunch = false;
        if (socialLoginEnabled) {
            initFirebaseAuth();
        }
        updateButtonStates();
        // Animations
        CommonMethods.animateFadeIn(viewStoreByUrlButton);
        CommonMethods.animateFadeIn(viewYourStoreButton);
        CommonMethods.animateFadeIn(viewDemoButton);

        // Click listeners
        bindViewStoreClick();
        bindViewYourStoreClick();
        bindDemoClick();
        bindDefaultThemeClick();
        bindOrangeThemeClick();
        bindGreenThemeClick();
        bindBlackThemeClick();
        bindCustomThemeClick();

        // Initialize language database
        LanguageDatabase.openDatabase(appContext);

        // The old store URL is read before the base URL overwrites it, so handleSiteConfig can
        // later compare against it. The URL read back on the fetch line below is therefore the
        // base URL.
        previousStoreUrl = AppPreferences.getViewStoreURL(appContext);
        AppPreferences.setViewStoreURL(appContext, AppConstants.baseUrl);
        // When no language is stored, Portuguese is saved and applied to the locale before the
        // first translation request.
        if (AppPreferences.getLanguageCode(appContext) == null || AppPreferences.getLanguageCode(appContext).isEmpty()) {
            AppPreferences.setLanguageCode(appContext, AppConstants.localePortuguese);
            CommonMethods.setAppLocale(SplashScreenActivity.this, AppConstants.localePortuguese);
        }
        // Asks for timestamps only. handleLanguageData compares them with the saved ones and
        // either refetches the full texts or opens the main screen.
        fetchLanguageTexts(AppPreferences.getViewStoreURL(getApplicationContext()), AppPreferences.getLanguageCode(appContext), splashProgressBar, true);

        loadLanguages();
        loadFonts();
        // The listeners are attached after loadLanguages and loadFonts have set the adapters and
        // the initial selections.
        languageSpinner.setOnItemSelectedListener(new SplashLanguageSelectedListener(this));
        fontSpinner.setOnItemSelectedListener(new SplashSpinnerSelectedListener(this));

    }

    /**
     * Reapplies the stored language each time the activity comes to the front, so a language
     * changed on another screen is used here too.
     */
    @Override
    public void onResume() {
        super.onResume();
        CommonMethods.setAppLocale(SplashScreenActivity.this, AppPreferences.getLanguageCode(getApplicationContext()));
    }
}
