/*
 * Builds the view-your-store form: it applies the saved locale before inflating the layout, colors
 * headings and buttons from saved theme colors, localizes the labels, and prefills the last store
 * URL and mobile number from preferences. The two validators set a localized error on the field
 * and return false when input is rejected. Button clicks go to ViewYourStoreSubmitListener and
 * ViewYourStoreCloseListener, which are given this activity instance.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * View Your Store: lets the user enter a store URL, a mobile number and
 * an OTP. The last entered store URL and mobile number are prefilled.
 */
public class ViewYourStoreActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; both validators read it for localized strings, so they
     * must not run before onCreate.
     */
    private Context context;
    CountryCodePicker countryCodePicker;
    /**
     * Package-private, so the click listeners in this package can reach these views.
     */
    EditText storeUrlEditText, otpEditText;
    EditText mobileNumberEditText;
    Button cancelButton, submitButton;
    ProgressBar sendingOtpProgressBar;
    ImageView otpSentImageView;
    TextView otpInfoTextView;

    /**
     * Trims {@code et.getText()} and, when blank, sets the per-locale "required"
     * error on the field. Returns whether the field is non-empty.
     */
    final boolean validateRequiredField(EditText et) {
        // Whitespace-only input counts as empty, e.g. "   " fails; the field text itself is left
        // unchanged.
        if (et.getText().toString().trim().isEmpty()) {
            et.setError(CommonMethods.getLocalizedString(context, R.string.app_text_required));
            return false;
        }
        return true;
    }

    /**
     * Validates the store URL field using {@link CommonMethods#isValidUrl} and
     * sets the per-locale "invalid url" error when invalid.
     */
    final boolean validateStoreUrl() {
        // The URL is trimmed only for the check; the field keeps its untrimmed text.
        if (CommonMethods.isValidUrl(storeUrlEditText.getText().toString().trim())) {
            return true;
        }
        storeUrlEditText.setError(CommonMethods.getLocalizedString(context, R.string.app_text_invalid_url));
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout uses the saved
        // language.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_view_your_store);

        context = this;

        TextView screenHeadingTextView = (TextView) findViewById(R.id.capture_user_data_heading_tv);

        TextView storeUrlHeadingTextView = (TextView) findViewById(R.id.capture_user_data_store_url_tv);
        TextView mobileNumberHeadingTextView = (TextView) findViewById(R.id.capture_user_data_mobile_number_tv);
        TextView otpHeadingTextView = (TextView) findViewById(R.id.capture_user_data_otp_tv);

        countryCodePicker = (CountryCodePicker) findViewById(R.id.capture_user_data_country_code_picker);

        storeUrlEditText = (EditText) findViewById(R.id.capture_user_data_store_url_et);
        mobileNumberEditText = (EditText) findViewById(R.id.capture_user_data_mobile_number_et);
        otpEditText = (EditText) findViewById(R.id.capture_user_data_otp_et);

        cancelButton = (Button) findViewById(R.id.capture_user_data_cancel_btn);
        submitButton = (Button) findViewById(R.id.capture_user_data_submit_btn);
        sendingOtpProgressBar = (ProgressBar) findViewById(R.id.capture_user_data_sending_otp_pb);
        otpSentImageView = (ImageView) findViewById(R.id.capture_user_data_otp_sent_iv);
        otpInfoTextView = (TextView) findViewById(R.id.capture_user_data_otp_info_tv);

        // parseColorSafe converts the saved color strings; the accent color goes to the heading
        // and submit button, the primary color to the three field labels.
        screenHeadingTextView.setBackgroundColor(CommonMethods.parseColorSafe(AppPreferences.getColorAccent(context)));

        screenHeadingTextView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_view_your_store));
        storeUrlHeadingTextView.setTextColor(CommonMethods.parseColorSafe(AppPreferences.getColorPrimary(context)));
        mobileNumberHeadingTextView.setTextColor(CommonMethods.parseColorSafe(AppPreferences.getColorPrimary(context)));
        otpHeadingTextView.setTextColor(CommonMethods.parseColorSafe(AppPreferences.getColorPrimary(context)));

        storeUrlHeadingTextView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_enter_store_url));
        mobileNumberHeadingTextView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_mobile_number));
        otpHeadingTextView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_enter_otp));

        storeUrlEditText.setText(AppPreferences.getLastViewYourStoreURL(context).trim());
        String phoneWithExtension = AppPreferences.getLastViewYourStoreMobileNumber(context).trim();
        // The saved number is read as "+<code>-<number>": "+1-6505551234" splits into ["+1",
        // "6505551234"], substring(1) drops the plus to give country code 1, and the rest fills
        // the field. The limit of 2 keeps any further hyphens inside the number part.
        String[] split = phoneWithExtension.split("-", 2);
        // The country is set before split[1] is read, so a value without a hyphen such as "+44"
        // still changes the country and then throws; an empty saved value throws in substring
        // before anything is set.
        try {
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(split[0].substring(1)));
            mobileNumberEditText.setText(split[1]);
        } catch (Exception ex) {
            // Unparsable saved number: keep the default country selection.
        }

        // These hints are fixed literals and, unlike the labels, are not localized.
        storeUrlEditText.setHint("e.g. https://www.store.example/");
        mobileNumberEditText.setHint("e.g. 6505551234");
        otpEditText.setHint("- - - - - -");

        cancelButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_cancel));
        submitButton.setText(CommonMethods.getLocalizedString(context, R.string.app_text_submit));

        submitButton.setBackgroundColor(CommonMethods.parseColorSafe(AppPreferences.getColorAccent(context)));
        CommonMethods.setButtonStyle(cancelButton);
        CommonMethods.setButtonStyle(submitButton);

        // Both listeners get this activity, not the context field, so they can reach its views and
        // validators.
        cancelButton.setOnClickListener(new ViewYourStoreCloseListener(this));

        submitButton.setOnClickListener(new ViewYourStoreSubmitListener(this));
    }

}
