package com.jaldeza.woocommercegenericapp.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.isValidEmail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.SignUp.Main_Signup_Details;
import com.jaldeza.woocommercegenericapp.models.SignUp.Titles;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    public FirebaseAuth firebaseAuth;
    public CountryCodePicker countryCodePicker;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    public boolean mobileVerified;
    public boolean mobileValidationEnabled;
    public boolean mobileRequired;
    /**
     * Static variables
     */
    FragmentActivity activity;
    /* Name of the activity to switch on successful
     * registration
    */
    String successActivityName = "";
    EditText firstNameEditText;
    EditText lastNameEditText;
    EditText emailEditText;
    EditText usernameEditText;
    EditText dobEditText;
    EditText passwordEditText;
    EditText confirmPasswordEditText;
    EditText mobileEditText;

    TextInputLayout firstNameInputLayout;
    TextInputLayout lastNameInputLayout;
    TextInputLayout emailInputLayout;
    TextInputLayout usernameInputLayout;
    TextInputLayout dobInputLayout;
    TextInputLayout mobileInputLayout;
    TextInputLayout passwordInputLayout;
    TextInputLayout confirmPasswordInputLayout;

    TextView personalDetailsText;
    TextView passwordLabel;
    LinearLayout titlesLayout;
    LinearLayout mobileNumberLayout;
    Button signUpButton;
    FrameLayout passwordCard;
    HashMap<String, String> fieldMap = new HashMap<String, String>();
    String baseUrl = "";
    String placeholder = "";
    LinearLayout sellerLayout;
    CheckBox sellerCheckBox;
    GlobalClass globalClass;
    public String enteredMobile = "";
    String verificationId;
    boolean promptFingerprint = true;
    boolean fingerprintShown = false;
    MaterialDialog progressDialog;
    GdprView gdprView;

    /**
     * Flags telling which fields the server marks as required
     */
    private boolean emailRequired = false;
    private boolean usernameRequired = false;
    private boolean passwordRequired = false;
    /* Layout and views to support Fingerprint login feature
     */
    lib.fingerprint.auth.FingerprintAuthHelper fingerprintManager;
    AlertDialog fingerprintDialog;
    View fingerprintDialogView;

    public SignUpFragment() {
    }

    /**
     * Entry points used by the sign up response listener
     */
    static void onSignUpResponse(SignUpFragment fragment, String response) {
        fragment.handleSignUpResponse(response);
    }

    /**
     * Entry points used by the registration form response listener
     */
    static void onRegistrationFormResponse(SignUpFragment fragment, String response) {
        fragment.handleRegistrationFormResponse(response);
    }

    /**
     * Entry points used by the email mapping response listener
     */
    static void onMapEmailResponse(SignUpFragment fragment, String response) {
        fragment.handleMapEmailResponse(response);
    }

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept in an instance field, which every method here reads. It is set
        // before the super call so it is ready as soon as the fragment is attached.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    /**
     * This method inflates the layout for this fragment and
     * also includes required views
     **/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        /**
         * get instance of the global class that contains all the global variables
         */
        globalClass = (GlobalClass) activity.getApplicationContext();
        /**
         * Get the base url for GenericApp endpoints
         * */
        baseUrl = AppPreferences.getViewStoreURL(activity) + AppConstants.endpointRegisterUser + CommonMethods.getDefaultLocale(activity);
        /**
         * Get the params passed in the bundle
         */
        if (getArguments().containsKey("activityNameForSuccessfulLogin")) {
            // getArguments() must not be null. The fragment has to be created with an arguments
            // bundle.
            successActivityName = getArguments().getString("activityNameForSuccessfulLogin");
        }
        /*
         * Widget for First name edit text
         */
        firstNameEditText = (EditText) rootView.findViewById(R.id.editTextFirstName);
        /*
         * Widget for Last name edit text
         */
        lastNameEditText = (EditText) rootView.findViewById(R.id.editTextLastName);
        /*
         * Widget for Email address edit text
         */
        emailEditText = (EditText) rootView.findViewById(R.id.editTextEmailId);
        /*
         * Widget for Username edit text
         */
        usernameEditText = (EditText) rootView.findViewById(R.id.editTextUsername);
        /*
         * Widget for Mobile Number edit text
         */
        mobileEditText = (EditText) rootView.findViewById(R.id.editTextMobileNumber);
        /*
         * Widget for Date of Birth edit text
         */
        dobEditText = (EditText) rootView.findViewById(R.id.editTextDateOfBirth);
        /*
         * Widget for password edit text
         */
        passwordEditText = (EditText) rootView.findViewById(R.id.editTextPassword);
        /*
         * Widget for confirm password edit text
         */
        confirmPasswordEditText = (EditText) rootView.findViewById(R.id.editTextConfirmPassword);
        /*
         * Widget for Password input layout
         */
        passwordInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputPassword);
        /*
         * Widget for Confirm Password input layout
         */
        confirmPasswordInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputConfirmPassword);
        /*
         * Widget for First Name input layout
         */
        firstNameInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputFirstName);
        /*
         * Widget for Last name input layout
         */
        lastNameInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputLastName);
        /*
         * Widget for Email Address input layout
         */
        emailInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputEmailId);
        /*
         * Widget for Username input layout
         */
        usernameInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputUsername);
        /*
         * Widget for Date of birth input layout
         */
        dobInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputDateOfBirth);
        /*
         * Widget for Mobile number input layout
         */
        mobileInputLayout = (TextInputLayout) rootView.findViewById(R.id.textInputMobileNumber);
        /*
         * Widget for Phone country code selector
         */
        countryCodePicker = (CountryCodePicker) rootView.findViewById(R.id.sign_up_country_code_picker);
        /*
         * Layout holding the mobile number widgets
         */
        mobileNumberLayout = (LinearLayout) rootView.findViewById(R.id.enter_mobile_number_linear_layout);
        /**
         * Initialize the fingerprint manager if fingerprint login is enabled
         */
        if (AppPreferences.getFingerprintEnabledStatus(activity)) {
            fingerprintManager = lib.fingerprint.auth.FingerprintAuthHelper.getHelper(activity, new FingerprintCallback(SignUpFragment.this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fingerprintManager.startAuth();
            }
        }
        /**
         * Text View for personal details text
         */
        personalDetailsText = (TextView) rootView.findViewById(R.id.textViewPersonalDetails);
        /**
         * Text View for password label
         */
        passwordLabel = (TextView) rootView.findViewById(R.id.textViewPassword);
        /**
         * Button for Sign Up
         */
        signUpButton = (Button) rootView.findViewById(R.id.buttonSignUp);
        /**
         * Linear layout for titles options
         */
        titlesLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutTitles);
        /**
         * Seller layout in Signup Activity.
         */
        sellerLayout = rootView.findViewById(R.id.layout_register_as_seller_fragment_signup);
        /**
         * Check box layout for seller registration in Signup Activity.
         */
        sellerCheckBox = rootView.findViewById(R.id.checkbox_is_seller_fragment_signup);
        /**
         * Cardview Password
         */
        passwordCard = (FrameLayout) rootView.findViewById(R.id.cardViewPassword);

        /**
         * Setting the hint for the first name widget
         */
        firstNameInputLayout.setHint(getLocalizedString(activity, R.string.app_text_msg_first_name));
        /**
         * Setting the hint for the last name widget
         */
        lastNameInputLayout.setHint(getLocalizedString(activity, R.string.app_text_msg_last_name));
        /**
         * Setting the hint for the email widget
         */
        emailInputLayout.setHint(getLocalizedString(activity, R.string.app_text_email));
        /**
         * Setting the hint for the username widget
         */
        usernameInputLayout.setHint(getLocalizedString(activity, R.string.app_text_username));
        /**
         * Setting the hint for the date of birth widget
         */
        dobInputLayout.setHint(getLocalizedString(activity, R.string.app_text_msg_dob));
        /**
         * Setting the hint for the password widget
         */
        passwordInputLayout.setHint(getLocalizedString(activity, R.string.app_text_password));
        /**
         * Setting the hint for the confirm password widget
         */
        confirmPasswordInputLayout.setHint(getLocalizedString(activity, R.string.app_text_confirm_password));
        /**
         * Setting the text for the personal details text view label
         */
        personalDetailsText.setText(getLocalizedString(activity, R.string.app_text_msg_personal_details));
        /**
         * Setting the text for the password text view label
         */
        passwordLabel.setText(getLocalizedString(activity, R.string.app_text_password));
        /**
         * Setting the text for the sign up button
         */
        signUpButton.setText(getLocalizedString(activity, R.string.app_text_signup));
        /**
         * Setting the text for the seller registration check box
         */
        sellerCheckBox.setText(getLocalizedString(activity, R.string.app_text_register_as_seller));

        /**
         * Setting view visibility for Seller registration layout in Signup Activity
         */
        sellerLayout.setVisibility(AppPreferences.getIsSellerRegistrationEnabled(activity)
                ? View.VISIBLE : View.GONE);
        /**
         * Update the foreground of button signup button
         */
        CommonMethods.setButtonForeground(signUpButton);
        /**
         * Update the background of button signup button
         */
        CommonMethods.setViewBackground(activity, signUpButton);
        // The theme colour is stored without a leading "#", so one is added before parsing.
        signUpButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));
        /**
         * Update the color of the title text view
         */
        CommonMethods.setTitleColor(activity, personalDetailsText);
        /**
         * Update the color of the title text view
         */
        CommonMethods.setTitleColor(activity, passwordLabel);
        /**
         * Update background and text color for input layout to improve text visibility
         */
        CommonMethods.styleInputLayout(activity, confirmPasswordInputLayout);
        /**
         * Update background and text color for input layout to improve text visibility
         */
        CommonMethods.styleInputLayout(activity, passwordInputLayout);
        /**
         * Send a request to server to get settings for signup page which would include title
         * options and which fields are required
         */
        registerUser();
        /**
         * Calendar picker
         */
        setupDateOfBirthPicker();
        /**
         * Sign the user up when the button is pressed
         */
        setupSignUpButton();
        /**
         * Firebase phone verification
         */
        initFirebase();
        /**
         * GDPR Connection
         */
        gdprView = rootView.findViewById(R.id.gdprView);
        // The GDPR view is set up for the sign up page type, so the right consent text is used.
        CommonMethods.setupGdprView(activity, gdprView, AppConstants.PageType.SIGN_UP_PAGE);
        return rootView;
    }

    /**
     * Stop listening for fingerprints once the fragment is no longer
     * attached to its activity.
     */
    @Override
    public void onDetach() {
        /*
         * Release the fingerprint manager
         */
        if (fingerprintManager != null) {
            // Stop is only called when the manager was created, which happens only when
            // fingerprint login is enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fingerprintManager.stopAuth();
            }
        }
        super.onDetach();
    }

    /**
     * Adds a radio button for every title option received from the server
     */
    private void addTitleOptions(Titles[] titlesList) {
        RadioGroup titlesGroup = new RadioGroup(activity);
        // The "titles" tag is how getSelectedTitle finds this group again.
        titlesGroup.setTag("titles");
        titlesGroup.setOrientation(RadioGroup.HORIZONTAL);
        titlesGroup.setOnCheckedChangeListener(new RadioGroupCheckListener2(this, titlesGroup));
        int index = 0;
        for (Titles title : titlesList) {
            RadioButton titleButton = new RadioButton(activity);
            // The first title is selected by default
            if (index == 0) {
                // Only the first button is checked, so a title is always selected when titles
                // exist.
                titleButton.setChecked(true);
            }
            titleButton.setPadding(5, 5, 5, 5);
            // Button ids are the list indexes 0 to n-1, so getCheckedRadioButtonId can be matched
            // with findViewById inside the group.
            titleButton.setId(index);
            titleButton.setText(title.getLabel());
            // The tag holds the title id from the server, and that id is the value submitted.
            titleButton.setTag(title.getId());
            titlesGroup.addView(titleButton);
            index++;
        }
        titlesLayout.addView(titlesGroup);
    }

    /**
     * Handles the response of mapping the email with the device ID
     */
    private void handleMapEmailResponse(String response) {
        try {
            hideProgress();
            JSONObject responseObject = new JSONObject(response);
            String installModule = responseObject.getString("install_module");
            String message = responseObject.getString("message");
            // The email is stored and the user moves on only when install_module is empty and the
            // status is success. Otherwise the server message is shown as a toast.
            if (installModule.trim().isEmpty() && responseObject.getString("status").equalsIgnoreCase("success")) {
                AppPreferences.setFingerprintEnabledEmailId(activity, emailEditText.getText().toString().trim());
                goToSuccessActivity();
                return;
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            CommonMethods.handleException(getActivity(), e);
        }
    }

    /**
     * Handles the response containing the settings for the sign up page
     */
    private void handleRegistrationFormResponse(String response) {
        try {
            String installModule = new JSONObject(response).getString("install_module");
            // A non-empty install_module means the server needs a module installed. The message is
            // shown instead, and the form is not populated.
            if (!installModule.trim().isEmpty()) {
                CommonMethods.showModuleInstallMessage(getActivity(), installModule.trim());
            } else {
                populateSignUpForm(response);
            }
        } catch (Exception e) {
            CommonMethods.handleException(getActivity(), e);
        }
    }

    /**
     * Handles the response of the sign up request and stores the session of the new user
     */
    private void handleSignUpResponse(String response) {
        try {
            hideProgress();
            JSONObject responseObject = new JSONObject(response);
            String installModule = responseObject.getString("install_module");
            if (!installModule.trim().isEmpty()) {
                CommonMethods.showModuleInstallMessage(getActivity(), installModule.trim());
            } else {
                String status;
                String message;
                // The status and message can be at the top level or inside "signup_user". If
                // neither has them, the status is empty and nothing is shown.
                if (responseObject.has("status")) {
                    status = responseObject.getString("status");
                    message = responseObject.getString("message");
                } else if (responseObject.getJSONObject("signup_user").has("status")) {
                    status = responseObject.getJSONObject("signup_user").getString("status");
                    message = responseObject.getJSONObject("signup_user").getString("message");
                } else {
                    status = "";
                    message = "";
                }
                if (status.equalsIgnoreCase("success")) {
                    // The counts arrive as strings inside "signup_user" and are parsed into
                    // integers here.
                    int wishlistCount = Integer.parseInt(responseObject.getJSONObject("signup_user").getString("wishlist_count"));
                    String sessionData = responseObject.getJSONObject("signup_user").getString("session_data");
                    int cartCount = Integer.parseInt(responseObject.getJSONObject("signup_user").getString("cart_count"));
                    // The login state is written both to AppPreferences and to globalClass. The
                    // two must be kept in step, since both hold the same values.
                    AppPreferences.setIsLogin(activity, true);
                    AppPreferences.setIsLoginRegisteredUser(activity, true);
                    // The user logs in with the email if it is required, else with the username
                    String loginId;
                    // The stored login id is the email when the server requires an email;
                    // otherwise it is the username.
                    if (emailRequired) {
                        loginId = emailEditText.getText().toString().trim();
                    } else {
                        loginId = usernameEditText.getText().toString().trim();
                    }
                    AppPreferences.setLoginUserEmail(activity, loginId);
                    // Clearing the social, Facebook, Google and guest flags marks this as a plain
                    // account login.
                    AppPreferences.setLoginUserImageURI(activity, "");
                    AppPreferences.setIsFacebookLogin(activity, false);
                    AppPreferences.setIsLoginGoogle(activity, false);
                    AppPreferences.setIsLoginGuest(activity, false);
                    globalClass.setFacebookLogin(false);
                    globalClass.setGoogleLogin(false);
                    globalClass.setGuestCheckout(false);
                    globalClass.setLoggedIn(true);
                    globalClass.setEmailLogin(true);
                    globalClass.setUserEmail(loginId);
                    globalClass.setUserImageUrl("");
                    globalClass.setWishlistCount(wishlistCount);
                    globalClass.setAuthToken(sessionData);
                    globalClass.setCartCount(cartCount);
                    AppPreferences.setCartItemCount(activity, cartCount);
                    AppPreferences.setWishlistItemCount(activity, wishlistCount);
                    AppPreferences.setCartSessionData(activity, sessionData);
                    // When fingerprint login is enabled, the fingerprint dialog is shown instead
                    // of going straight to the success screen.
                    if (AppPreferences.getFingerprintEnabledStatus(activity) && promptFingerprint) {
                        showFingerprintDialog();
                    } else {
                        goToSuccessActivity();
                    }
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            CommonMethods.handleException(getActivity(), e);
        }
    }

    /**
     * Applies the sign up page settings received from the server
     */
    private void populateSignUpForm(String response) {
        try {
            // Entities are replaced in this order: "&quot;" first, becoming an escaped quote, then
            // "&amp;", becoming "&". The result is parsed as JSON and then mapped with Gson.
            String decodedResponse = response.replaceAll("&quot;", "\\\\\"").replaceAll("&amp;", "&");
            JSONObject responseObject = new JSONObject(decodedResponse);
            Main_Signup_Details signupDetails = new Gson().fromJson(responseObject.toString(), Main_Signup_Details.class);
            if (signupDetails.getSignup_details().getTitles() != null && signupDetails.getSignup_details().getTitles().length > 0) {
                addTitleOptions(signupDetails.getSignup_details().getTitles());
            }
            // The required flags are only ever set to true here, never back to false. A later
            // response with "no" leaves an earlier "yes" in place.
            if (signupDetails.getEmailRequired().equalsIgnoreCase("yes")) {
                emailRequired = true;
            }
            if (signupDetails.getUsernameRequired().equalsIgnoreCase("yes")) {
                usernameRequired = true;
            }
            if (signupDetails.getPasswordRequired().equalsIgnoreCase("yes")) {
                passwordRequired = true;
            }
            // This must run after the three flags are set, because it only reveals the fields
            // whose flag is true.
            showRequiredFields();
            // The settings are compared with the string "1". Any other value, including an empty
            // one, counts as disabled.
            if (AppPreferences.getPhoneNumberRegistrationEnabled(activity).equals("1")) {
                showMobileFields();
                mobileValidationEnabled = true;
            } else {
                hideMobileFields();
                mobileValidationEnabled = false;
            }
            if (AppPreferences.getPhoneNumberMandatory(activity).equals("1")) {
                mobileRequired = true;
                mobileEditText.setHint(getLocalizedString(activity, R.string.app_text_mobile_number));
            } else {
                mobileRequired = false;
                mobileEditText.setHint(getLocalizedString(activity, R.string.app_text_mobile_number_optional));
            }
        } catch (Exception e) {
            CommonMethods.handleException(getActivity(), e);
        }
    }

    /**
     * Sends the sign up details to the server
     */
    final void registerSignUpUser(String signUpData) {
        showProgress();
        HashMap<String, String> headerParams = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("signup", signUpData);
        // The current session data goes with the sign up, so the server can tie the new account to
        // this session.
        params.put("session_data", globalClass.getAuthToken());
        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointRegisterUser)
                .setActivity(getActivity())
                .setHeaderParams(headerParams)
                .setParams(params)
                .setMessage("FragmentSignUp.java - registerSignUpUser - Sign the user up")
                .setVolleyCallback(new SignUpCallback(SignUpFragment.this));
        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    /**
     * Signs in with the OTP code entered by the user
     */
    final void signInWithOtp(String code) {
        // verificationId must already hold the id from a verification attempt before an OTP code
        // can be turned into a credential.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new OtpSignInCompleteListener(this));
    }

    private void setupDateOfBirthPicker() {
        // The date of birth is set through the picker, which calls onDateSet, instead of by
        // typing.
        dobEditText.setOnTouchListener(new DatePickerTouchListener(this));
    }

    /**
     * Returns the id of the selected title or an empty string
     */
    final String getSelectedTitle() {
        // With no titles group, or nothing checked, an empty string is returned.
        RadioGroup titlesGroup = (RadioGroup) getView().findViewWithTag("titles");
        if (titlesGroup != null) {
            RadioButton selectedButton = (RadioButton) titlesGroup.findViewById(titlesGroup.getCheckedRadioButtonId());
            if (selectedButton != null) {
                return selectedButton.getTag().toString();
            }
        }
        return "";
    }

    /**
     * Maps the entered email with the ID of this device
     */
    final void mapEmailWithDeviceId() {
        showProgress();
        HashMap<String, String> headerParams = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("email_id", emailEditText.getText().toString().trim());
        // The device id is sent with the email so the server can map the two together.
        params.put("unique_id", CommonMethods.getDeviceId(activity));
        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointMapEmailWithUuid)
                .setActivity(getActivity())
                .setHeaderParams(headerParams)
                .setParams(params)
                .setMessage("FragmentSignUp.java - mapEmailWithDeviceID - Map the email with device ID")
                .setVolleyCallback(new MapEmailResponseListener(SignUpFragment.this));
        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    private void setupSignUpButton() {
        signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    /**
     * Shows the dialog offering to register the fingerprint
     */
    private void showFingerprintDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fingerprintManager.startAuth();
        }
        fingerprintDialogView = LayoutInflater.from(activity).inflate(R.layout.fingerprint_dialog, null);
        TextView titleText = (TextView) fingerprintDialogView.findViewById(R.id.fingerprint_dialog_title_tv);
        titleText.setText(getLocalizedString(activity, R.string.app_text_register_for_fingerprint_details));
        titleText.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(activity)));
        titleText.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));
        fingerprintDialog = new AlertDialog.Builder(activity).setView(fingerprintDialogView)
                .setNegativeButton(getLocalizedString(activity, R.string.app_text_skip_and_continue),
                        new FingerprintSkipClickListener(this)).create();
        fingerprintDialog.show();
        // This records that the fingerprint dialog was shown during this sign up.
        fingerprintShown = true;
    }

    /**
     * Shows the dialog asking for the OTP sent to the mobile number
     */
    final void showOtpDialog() {
        View otpView = LayoutInflater.from(activity).inflate(R.layout.otp_verification_dialog_layout, null);
        EditText otpEditText = (EditText) otpView.findViewById(R.id.verify_otp_et);
        // The dialog cannot be cancelled, so the user has to choose Verify or Cancel.
        new AlertDialog.Builder(activity)
                .setTitle(getLocalizedString(activity, R.string.app_text_enter_otp))
                .setView(otpView)
                .setCancelable(false)
                .setPositiveButton(getLocalizedString(activity, R.string.app_text_verify),
                        new OtpVerifyClickListener(this, otpEditText))
                .setNegativeButton(getLocalizedString(activity, R.string.app_text_cancel),
                        new ResetVerifyingListener(this))
                .create().show();
    }

    /**
     * Shows the fields the server marks as required
     */
    private void showRequiredFields() {
        if (emailRequired) {
            emailInputLayout.setVisibility(View.VISIBLE);
            emailEditText.setVisibility(View.VISIBLE);
        }
        if (usernameRequired) {
            usernameInputLayout.setVisibility(View.VISIBLE);
            usernameEditText.setVisibility(View.VISIBLE);
        }
        if (passwordRequired) {
            passwordLabel.setVisibility(View.VISIBLE);
            passwordCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method checks if the entered passwords match
     *
     * @return a boolean indicating whether passwords entered by user match
     */
    private boolean checkPasswordsMatch(String password, String confirmPassword) {
        if (!password.equals(confirmPassword)) {
            /**
             * If entered passwords do not match display toast
             */
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_pass_not_matched), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean checkPasswordFields() {
        /**
         * If password is required in the form, validate the fields
         */
        if (passwordRequired) {
            // When a password is required, both the password and the confirmation must be
            // non-empty before they are compared.
            if (!validateRequired(passwordEditText) || !validateRequired(confirmPasswordEditText)) {
                // Invalid password fields
                return false;
            }
            // Check if passwords match
            if (!checkPasswordsMatch(passwordEditText.getText().toString().trim(),
                    confirmPasswordEditText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in form order and stop at the first failure, so only one field shows an error at
     * a time. The phone check comes last so an OTP is sent only after every other field is valid.
     */
    final boolean validateForm() {

        // Validate First Name
        if (!validateRequired(firstNameEditText)) {
            // Invalid value for First name
            return false;
        }
        // Validate Last Name
        if (!validateRequired(lastNameEditText)) {
            // Invalid value for Last name
            return false;
        }
        // Validate Email
        if (!validateEmail(emailEditText)) {
            // Invalid value for email
            return false;
        }
        // Validate Username
        if (!validateUsername(usernameEditText)) {
            // Invalid value for username
            return false;
        }
        // Check password fields
        if (!checkPasswordFields()) {
            // Invalid value for password fields
            return false;
        }
        // Validate Phone
        if (!validatePhone(mobileEditText)) {
            // Invalid value for phone
            return false;
        }
        return true;
    }

    private boolean validateRequired(EditText editText) {
        // If the field is empty, display error message
        if (editText != null && editText.getText().toString().trim().isEmpty()) {
            editText.setError(getLocalizedString(activity, R.string.app_text_required));
            return false;
        } else {
            editText.setError(null);
        }
        return true;
    }

    private boolean validateUsername(EditText editText) {
        // Check if username is required
        if (usernameRequired) {
            // If username is not entered, display error message
            if (editText != null && editText.getText().toString().trim().isEmpty()) {
                editText.setError(getLocalizedString(activity, R.string.app_text_required));
                return false;
            } else {
                editText.setError(null);
            }
        }
        return true;
    }

    private boolean validateEmail(EditText editText) {
        // Check if email is required
        if (emailRequired) {
            // If email is not entered, display error message or
            // if email entered but not valid, display error message
            if ((editText != null && editText.getText().toString().trim().isEmpty())) {
                editText.setError(getLocalizedString(activity, R.string.app_text_required));
                return false;
            } else if (!isValidEmail(editText.getText().toString().trim())) {
                editText.setError(getLocalizedString(activity, R.string.app_text_msg_enter_valid_email));
                return false;
            } else {
                editText.setError(null);
            }
        }
        // Return true if email is not required because validation would be passed anyway
        return true;
    }

    private boolean validatePhone(EditText editText) {
        boolean toReturn = false;
        // The number counts as verified once it matches the number that was last confirmed, so a
        // second submit with the same number skips the OTP step.
        if (enteredMobile.equalsIgnoreCase(countryCodePicker.getFullNumberWithPlus())) {
            mobileVerified = true;
        }
        if (mobileVerified) {
            return true;
        } else if ((editText != null) && (editText.getVisibility() == View.GONE)) {
            return true;
        } else if (mobileValidationEnabled && ((editText != null) && (!editText.getText().toString().trim().isEmpty()))) {
            if (countryCodePicker.isValidFullNumber()) {
                sendOtp(countryCodePicker.getFullNumberWithPlus());
            } else {
                Toast.makeText(activity,
                        getLocalizedString(activity, R.string.app_text_invalid_phone_number),
                        Toast.LENGTH_LONG).show();
            }
        } else if (mobileValidationEnabled && mobileRequired && ((editText != null) && (editText.getText().toString().trim().isEmpty()))) {
            editText.setError(getLocalizedString(activity, R.string.app_text_required));
        } else if (mobileValidationEnabled && (mobileRequired || ((editText != null) && (!editText.getText().toString().trim().isEmpty())))) {
            if (countryCodePicker.isValidFullNumber()) {
                sendOtp(countryCodePicker.getFullNumberWithPlus());
            } else {
                Toast.makeText(activity,
                        getLocalizedString(activity, R.string.app_text_invalid_phone_number),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // With mobile validation off, the result only depends on whether a required number was
            // left empty. An optional empty number passes.
            toReturn = !(mobileRequired && ((editText != null) && (editText.getText().toString().trim().isEmpty())));
        }
        return toReturn;
    }

    final void goToSuccessActivity() {
        Class<?> desiredSucceedActivityName = null;
        try {
            // If the class name is null or cannot be found, no activity is started.
            desiredSucceedActivityName = (successActivityName != null) ? Class.forName(successActivityName) : null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Go to the desired activity once login was successful
        if (desiredSucceedActivityName != null) {
            Intent succeedActivity = new Intent(activity, desiredSucceedActivityName);
            startActivity(succeedActivity);
        }
        // The host activity is finished so Back does not return to the sign up screen.
        activity.finish();
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment calendarDatePickerDialogFragment, int mYear, int mMonth, int mDay) {
        // The picker gives a zero-based month, so 1 is added. Day 5, month 0, year 1990 gives
        // "05/01/1990".
        String date = twoDigits(mDay) + "/" + (twoDigits(mMonth + 1)) + "/" + String.valueOf(mYear);

        dobEditText.setText(date);
    }

    public void sendOtp(String phoneNumber) {
        String appendedPhoneNumber = phoneNumber;
        // A number of four characters or fewer is taken to hold only the country code, so the
        // typed digits are appended. For example "+91" plus "9876543210" gives "+919876543210".
        if (phoneNumber.length() <= 4) {
            appendedPhoneNumber = phoneNumber + mobileEditText.getText().toString();
        }
        // The verification timeout is 60 seconds. Results arrive through verificationCallbacks, so
        // initFirebase must have run before this call.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(appendedPhoneNumber, 60, TimeUnit.SECONDS, activity, verificationCallbacks);
        showProgress();
    }

    public String twoDigits(int n) {
        // Values up to 9 get a leading zero, so 7 gives "07" and 12 stays "12".
        return (n <= 9) ? ("0" + String.valueOf(n)) : String.valueOf(n);
    }

    /**
     * This methods sends a request to the server to get settings for
     * the sign up page
     */
    public void registerUser() {

        HashMap<String, String> headerParams = null;
        HashMap<String, String> params = new HashMap<>();
        // The form settings request sends an empty email and an empty user type.
        params.put("email", "");
        params.put("user_type", "");
        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointGetRegistrationForm)
                .setActivity(getActivity())
                .setHeaderParams(headerParams)
                .setParams(params)
                .setMessage("FragmentSignUp.java - fillSignupDetails - Register User")
                .setVolleyCallback(new ShippingOptionsResponseListener(SignUpFragment.this));
        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }


    public void hideMobileFields() {
        countryCodePicker.setVisibility(View.GONE);
        mobileEditText.setVisibility(View.GONE);
        mobileInputLayout.setVisibility(View.GONE);
        mobileNumberLayout.setVisibility(View.GONE);
    }

    public void hideProgress() {
        // showProgress must have run first, because progressDialog is only assigned there.
        progressDialog.dismiss();
    }

    public void showMobileFields() {
        mobileNumberLayout.setVisibility(View.VISIBLE);
        countryCodePicker.setVisibility(View.VISIBLE);
        mobileInputLayout.setVisibility(View.VISIBLE);
        mobileEditText.setVisibility(View.VISIBLE);
        // Linking the edit text to the picker lets getFullNumberWithPlus and isValidFullNumber
        // read the typed digits.
        countryCodePicker.registerCarrierNumberEditText(mobileEditText);
    }

    public void showProgress() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.typeface(AppPreferences.getFontType(activity).replace("fonts/", ""), AppPreferences.getFontType(activity).replace("fonts/", ""));
        builder.title(getLocalizedString(activity, R.string.app_text_wait));
        builder.content(getLocalizedString(activity, R.string.app_text_loading));
        builder.progress(true, 0);
        // Each call builds a new dialog and replaces the reference, so hideProgress only dismisses
        // the latest one.
        progressDialog = builder.build();
        progressDialog.show();
    }

    public void initFirebase() {
        firebaseAuth = FirebaseAuth.getInstance();
        verificationCallbacks = new PhoneVerificationCallbacks(this);
    }

}
