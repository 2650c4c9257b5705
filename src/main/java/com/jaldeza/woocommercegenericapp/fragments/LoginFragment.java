/*
 * Drives a login screen that signs a user in by one of five routes: email and password, a phone
 * number confirmed by a Firebase one-time code, a stored fingerprint identity, Google Sign-In, or
 * Facebook. Each route sends a request through NetworkManager with a callback object, and a
 * matching handle…Response method parses the reply. Every reply is checked first for a non-empty
 * "install_module" text, which is shown as an error instead of logging in. On success, the login
 * flags, cart and wishlist counts and session token are written both to AppPreferences and to the
 * shared GlobalClass instance, and navigateAfterLogin picks the next screen. onCreateView must run
 * first, because it sets up the views, the Google client, the Facebook callback manager and the
 * Firebase callbacks that the later steps use.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;
import com.jaldeza.woocommercegenericapp.LoginActivity;
import com.jaldeza.woocommercegenericapp.LoginSignupActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.animateFadeIn;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.setButtonBackgroundByTheme;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.setEditTextFont;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.setTextInputFont;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.setTextViewStyle;

/**
 * Implementing OnConnectionFailedListener lets the fragment pass itself to enableAutoManage in
 * initGoogleSignIn, so Google client connection failures arrive at onConnectionFailed.
 */
public class LoginFragment extends Fragment implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Inflated again on each showFingerprintDialog call, which replaces both the view and the
     * dialog stored here.
     */
    View fingerprintView;
    AlertDialog fingerprintDialog;
    /**
     * Created in initFirebase and passed to PhoneAuthProvider in sendVerificationCode, so
     * initFirebase must have run before any code is sent.
     */
    public com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    /**
     * Starts true; updateFingerprintButtonVisibility shows the button only when this and the
     * stored fingerprint preference are both true.
     */
    boolean fingerprintEnabled = true;
    /**
     * Set to true once the fingerprint dialog is shown.
     */
    boolean verificationPending = false;

    /**
     * Created lazily by showProgressDialog and then reused, so at most one progress dialog exists
     * per fragment instance.
     */
    private ProgressDialog progressDialog;
    /**
     * Built once in initGoogleSignIn; a later call keeps the existing client because of the null
     * check there.
     */
    private com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    /**
     * Created in onCreateView; loginWithFacebook registers with it, and onActivityResult forwards
     * every result except the Google request code to it.
     */
    private com.facebook.CallbackManager callbackManager;

    /**
     * Assigned in initFirebase and used by verifyOtpCode to sign in with the phone credential.
     */
    public FirebaseAuth firebaseAuth;
    /**
     * Must hold the id from the phone verification step before verifyOtpCode builds a credential
     * from it.
     */
    String verificationId;

    /**
     * Starts hidden in onCreateView and is hidden again by hideResetPasswordLayout after a
     * successful reset request.
     */
    RelativeLayout resetPasswordLayout;
    public LinearLayout googleLoginLayout;
    public TextView googleButtonText;
    public TextView facebookButtonText;
    public TextView forgotPasswordText;
    public TextView forgetPasswordEmailText;

    public TextView socialAccountText;

    public TextView headingText;
    public  TextView messageText;
    EditText emailEditText;
    EditText passwordEditText;
    private TextInputLayout  emailLayout;
    private TextInputLayout  passwordLayout;
    private TextInputLayout  forgetPasswordEmailLayout;
    GdprView      gdprView;

    public LinearLayout facebookLoginLayout;
    public FrameLayout facebookCardLayout;
    public FrameLayout googleCardLayout;
    public Button loginButton;
    public Button phoneLoginButton;
    public Button fingerprintButton;
    public Button resetPasswordButton;
    /**
     * Set in onAttach and used as the context for dialogs, toasts and preferences everywhere
     * below, so no method here may run before the fragment is attached.
     */
    FragmentActivity activity;
    /**
     * Only created when the fingerprint preference is on, so it stays null otherwise; onDetach
     * checks for null before stopping it.
     */
    lib.fingerprint.auth.FingerprintAuthHelper fingerprintHelper;

    /**
     * Shared application object that the success handlers update alongside AppPreferences.
     */
    GlobalClass globalClass;
    /**
     * Read from the "usedAsLoginOrSignUp" argument; "login" or "signup" picks the social button
     * texts, and any other value leaves the layout's text.
     */
    String loginMode = "";
    /**
     * Fully qualified class name from the "activityNameForSuccessfulLogin" argument;
     * navigateAfterLogin compares it, ignoring case, against fixed names to choose what happens
     * after login.
     */
    String successActivityName = "";
    /**
     * Non-empty only when the "addProductToWishlist" argument is given; it decides both the
     * wishlist branch in navigateAfterLogin and which host activity gets the onboarding hints.
     */
    String wishlistProduct     = "";
    /**
     * Read permissions requested from Facebook in loginWithFacebook.
     */
    List<String> facebookPermissions = Arrays.asList("user_photos", "email");
    /**
     * Each URL is the store URL, the endpoint and the default locale joined without separators;
     * all three are built in onCreateView.
     */
    String forgotPasswordUrl = "";
    String loginUrl = "";
    String signupUrl = "";

    /**
     * Must be filled before verifyPhoneNumber, handlePhoneCheckResponse or loginWithPhoneNumber
     * runs, since each of them reads these two fields.
     */
    public  String phoneNumber = "";
    public String countryCode = "";

    // Shows a dialog allowing the user to enter their phone number
    final void showPhoneLoginDialog() {
        // A fresh view is inflated each time, so the number field always starts empty.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.phone_number_otp_login_dialog_layout, null);
        final CountryCodePicker countryCodePicker = (CountryCodePicker) dialogView.findViewById(R.id.login_country_code_picker);
        final EditText numberEt = (EditText) dialogView.findViewById(R.id.login_phone_number_et);
        // Ties the number field to the picker so the picker works on the typed number together
        // with the chosen country.
        countryCodePicker.registerCarrierNumberEditText(numberEt);
        // With setCancelable(false), the dialog closes only through its two buttons, so one of the
        // two listeners always receives the outcome; the positive listener gets the picker and the
        // field to read the number from.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(getLocalizedString(activity, R.string.app_text_mobile_number))
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(getLocalizedString(activity, R.string.app_text_get_otp), new PhoneVerificationClickListener(this, countryCodePicker, numberEt))
                .setNegativeButton(getLocalizedString(activity, R.string.app_text_cancel), new LoginFragmentCancelListener(this));

        dialogBuilder.create().show();
    }

    // Shows the fingerprint login button only when fingerprint login is enabled
    final void updateFingerprintButtonVisibility() {

        // Both the stored preference and the in-memory flag must be true; if either is false the
        // button is removed from the layout with GONE.
        if (AppPreferences.getFingerprintEnabledStatus(activity) && fingerprintEnabled) {
            fingerprintButton.setVisibility(View.VISIBLE);
        } else {
            fingerprintButton.setVisibility(View.GONE);
        }
    }

    // Shows a loading progress dialog
    final void showProgressDialog() {
        // Built on first use only; later calls show the same dialog again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getLocalizedString(activity, R.string.app_text_text_loading));
            progressDialog.setIndeterminate(true);
        }

        // Shown on every call; each request below is paired with a hideProgressDialog at the start
        // of its response handler.
        progressDialog.show();
    }

    // Sends user phone number to the server for checking if it is registered
    final void verifyPhoneNumber() {

        // The dialog stays up until handlePhoneCheckResponse hides it.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // Sent as two separate fields here; handlePhoneCheckResponse later joins them into one
        // string for Firebase.
        params.put("mobile_number", phoneNumber);
        params.put("country_code", countryCode);

        // The reply goes to the PhoneVerificationCallback built with this fragment; no session
        // token is sent for this check.
        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointCheckContactNumberExists)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentLogin.java - verifyPhoneNumber - Check if Phone Number is registered")
                .setVolleyCallback(new PhoneVerificationCallback(this));

        // Uses the application context so the NetworkManager instance does not hold on to the
        // activity.
        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    // Builds the guest login payload sent after a social login
    private String buildGuestJson(String email, String firstName, String lastName) {
        // Stays empty if building the object throws, so the caller then sends an empty "login"
        // value.
        String encodedJson = "";
        try {
            JSONObject loginObj = new JSONObject();
            loginObj.put("email", email);
            // Marks the account as a guest created by social login; every address, phone and
            // password field is sent as an empty string, so only email and names carry data.
            loginObj.put("user_type", "guest");
            loginObj.put("first_name", firstName);
            loginObj.put("last_name", lastName);

            loginObj.put("telephone", "");
            loginObj.put("address_1", "");
            loginObj.put("address_2", "");
            loginObj.put("city", "");
            loginObj.put("fax", "");
            loginObj.put("company", "");
            loginObj.put("postcode", "");
            loginObj.put("password", "");
            loginObj.put("confirm", "");
            loginObj.put("zone_id", "");
            loginObj.put("country_id", "");
            loginObj.put("social_login","yes");

            // Serialized to a string because it travels as one form parameter named "login".
            encodedJson = loginObj.toString();
        } catch (JSONException e) {
        }

        return encodedJson;
    }

    // Validates user credentials obtained after login via google
    private void validateGoogleLogin(GoogleSignInAccount account, String email) {
        // The dialog stays up until handleGoogleLoginResponse hides it.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();

        // The display name fills both first and last name below; an empty name becomes "Google
        // user" in both, so a nameless account sends first_name and last_name both set to "Google
        // user".
        String displayName = account.getDisplayName();
        if (displayName.isEmpty()) {
            displayName = "Google user";
        }

        String encodedLogin = buildGuestJson(email, displayName, displayName);
        params.put("login", encodedLogin);
        // Sends the current session token so the server can tie this login to it; the reply's
        // session_data then replaces it.
        params.put("session_data", globalClass.getAuthToken());

        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointSocialLogin)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentLogin.java - validateUserAccountAfterGoogleLogin - Validate google login")
                .setVolleyCallback(new GoogleSignInCallback(this, account, email));

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    // Identifies whether operation after google sign in was successful
    private void handleGoogleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result)
    {
        // A failed or cancelled Google sign-in only shows a toast and sends nothing to the server.
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();

            // The account email was requested through requestEmail in initGoogleSignIn.
            String email = account.getEmail();
            validateGoogleLogin(account, email);
        } else {
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_error_in_google_sign_in), Toast.LENGTH_SHORT).show();
        }
    }

    // Processes response after google sign in
    void handleGoogleLoginResponse(String response, GoogleSignInAccount account, String email)
    {
        try {
            // Hidden before parsing so the dialog closes on every path, including a parse failure.
            hideProgressDialog();

            JSONObject mainObject = new JSONObject(response);

            // A non-empty "install_module" text, after trimming, is shown as an error dialog and
            // the login reply is not read further; for example, "  " counts as empty and login
            // goes on.
            String installModuleProperty = mainObject.getString("install_module").toString();

            if (!installModuleProperty.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModuleProperty.toString().trim());
            } else {
                // The status, message and counts are all inside the "login_user" object, not at
                // the top level.
                JSONObject loginObject = mainObject.getJSONObject("login_user");
                String status = loginObject.getString("status");
                String message = loginObject.getString("message");

                // Status is compared ignoring case, so "SUCCESS" also logs in; "failure" shows the
                // server message, and any other value shows a generic error.
                if (status.equalsIgnoreCase("success")) {

                    // The counts come as strings and are parsed to int; a missing or non-numeric
                    // value throws, is caught below and nothing after it is stored.
                    int wishListCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("wishlist_count").toString());
                    String sessionData = mainObject.getJSONObject("login_user").getString("session_data").toString();
                    int cartCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("cart_count").toString());

                    // Persisted flags mark this as a Google login and clear the Facebook, guest
                    // and registered-user flags, so only one login type is set to true.
                    AppPreferences.setIsLogin(activity, true);
                    AppPreferences.setIsLoginGoogle(activity, true);
                    AppPreferences.setLoginUserEmail(activity, email);
                    // The stored image is cleared first and replaced below only when the account
                    // has a photo.
                    AppPreferences.setLoginUserImageURI(activity, "");
                    AppPreferences.setIsFacebookLogin(activity, false);
                    AppPreferences.setIsLoginGuest(activity, false);
                    AppPreferences.setIsLoginRegisteredUser(activity, false);

                    // The same login state is mirrored into GlobalClass so the rest of the app
                    // sees it without reading preferences.
                    globalClass.setGoogleLogin(true);
                    globalClass.setFacebookLogin(false);
                    globalClass.setEmailLogin(false);
                    globalClass.setLoggedIn(true);
                    globalClass.setGuestCheckout(false);
                    globalClass.setUserEmail(email);
                    globalClass.setUserImageUrl("");
                    globalClass.setSocialEmail(email);

                    // Without a photo URL the image stays empty in preferences and the global
                    // photo URL is not changed.
                    if (account.getPhotoUrl() != null) {
                        globalClass.setPhotoUrl(account.getPhotoUrl().toString());
                        AppPreferences.setLoginUserImageURI(activity, account.getPhotoUrl().toString());
                    }

                    globalClass.setWishlistCount(wishListCount);
                    // The server's session token replaces the one sent in the request and is also
                    // saved as cart session data below.
                    globalClass.setAuthToken(sessionData);
                    globalClass.setCartCount(cartCount);

                    AppPreferences.setCartItemCount(activity, cartCount);
                    AppPreferences.setWishlistItemCount(activity, wishListCount);
                    AppPreferences.setCartSessionData(activity, sessionData);

                    // Runs only after all state is written, because it may finish the activity.
                    navigateAfterLogin();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(activity, message.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
            // Any parse or runtime error is passed to CommonMethods.handleException; part of the
            // login state may already have been written if the failure happens after the
            // preference writes start.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    // Processes response after facebook login
    void handleLoginResponse(String response, String email) {
        // Used for the reply to validateFacebookLogin; the email is the one Facebook returned,
        // since the reply is not read for it.
        try {
            hideProgressDialog();

            JSONObject mainObject = new JSONObject(response);

            // Same "install_module" rule as the Google handler: any non-blank value stops the
            // login and shows that text.
            String installModuleProperty = mainObject.getString("install_module").toString();

            if (!installModuleProperty.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModuleProperty.toString().trim());
            } else {
                JSONObject loginObject = mainObject.getJSONObject("login_user");
                String status = loginObject.getString("status");
                String message = loginObject.getString("message");

                // Unlike the other login handlers, a status other than "success" or "failure"
                // shows no message.
                if (status.equalsIgnoreCase("success")) {

                    int wishListCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("wishlist_count").toString());
                    String sessionData = mainObject.getJSONObject("login_user").getString("session_data").toString();
                    int cartCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("cart_count").toString());

                    // Marks a Facebook login and clears the Google, guest and registered-user
                    // flags; the stored image URI and global image URL are not changed here.
                    AppPreferences.setIsLogin(activity, true);
                    AppPreferences.setIsFacebookLogin(activity, true);
                    AppPreferences.setLoginUserEmail(activity, email);
                    AppPreferences.setIsLoginGoogle(activity, false);
                    AppPreferences.setIsLoginGuest(activity, false);
                    AppPreferences.setIsLoginRegisteredUser(activity, false);

                    globalClass.setGoogleLogin(false);
                    globalClass.setGuestCheckout(false);
                    globalClass.setEmailLogin(false);
                    globalClass.setLoggedIn(true);
                    globalClass.setFacebookLogin(true);
                    globalClass.setUserEmail(email);
                    globalClass.setSocialEmail(email);
                    // Counts and token are stored in the same order as the other handlers: globals
                    // first, then preferences.
                    globalClass.setWishlistCount(wishListCount);
                    globalClass.setAuthToken(sessionData);
                    globalClass.setCartCount(cartCount);

                    AppPreferences.setCartItemCount(activity, cartCount);
                    AppPreferences.setWishlistItemCount(activity, wishListCount);
                    AppPreferences.setCartSessionData(activity, sessionData);

                    // Navigation happens last, after both stores are updated.
                    navigateAfterLogin();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // NumberFormatException and JSON errors from the count parsing end up here.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    // Processes response after requesting password reset
    final void handleForgotPasswordResponse(String response) {
        // Here "status" and "message" are read from the top level of the reply, not from a
        // "login_user" object.
        try {
            hideProgressDialog();
            JSONObject mainObject = new JSONObject(response);
            String installModuleProperty = mainObject.getString("install_module").toString();

            // A non-blank "install_module" text is shown instead of the reset result.
            if (!installModuleProperty.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModuleProperty.toString().trim());
            } else {
                String status = mainObject.getString("status");
                String message = mainObject.getString("message");
                if (status.equalsIgnoreCase("success")) {
                    // Only a successful reset closes the panel and clears the email field; on
                    // failure the panel stays open so the user can correct the address.
                    hideResetPasswordLayout();
                    forgetPasswordEmailText.setText("");
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_LONG).show();
                }
            }
        }catch (JSONException e) {
            // Only JSONException is caught here, so other runtime errors are not passed to
            // handleException.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    // Processes the login response of a registered user, storing the given email
    final void handleEmailLoginResponse(String response, String email) {
        // The email is the one the caller passes in, not one read from the reply; compare
        // handleFingerprintOrPhoneLoginResponse.
        try {
            hideProgressDialog();

            JSONObject mainObject = new JSONObject(response);

            String installModuleProperty = mainObject.getString("install_module").toString();

            // Same "install_module" gate as the other handlers.
            if (!installModuleProperty.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModuleProperty.toString().trim());
            } else {
                JSONObject loginObject = mainObject.getJSONObject("login_user");
                String status = loginObject.getString("status");
                String message = loginObject.getString("message");

                // "success" logs in, "failure" shows the server message, anything else shows a
                // generic error.
                if (status.equalsIgnoreCase("success")) {

                    int wishListCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("wishlist_count").toString());
                    String sessionData = mainObject.getJSONObject("login_user").getString("session_data").toString();
                    int cartCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("cart_count").toString());

                    AppPreferences.setIsLogin(activity, true);
                    // A registered-user login sets the registered flag and clears Facebook, Google
                    // and guest.
                    AppPreferences.setIsLoginRegisteredUser(activity, true);
                    AppPreferences.setLoginUserEmail(activity, email);
                    // The image URI and image URL are reset to empty because an email login
                    // carries no photo.
                    AppPreferences.setLoginUserImageURI(activity, "");
                    AppPreferences.setIsFacebookLogin(activity, false);
                    AppPreferences.setIsLoginGoogle(activity, false);
                    AppPreferences.setIsLoginGuest(activity, false);

                    globalClass.setFacebookLogin(false);
                    globalClass.setGoogleLogin(false);
                    globalClass.setGuestCheckout(false);
                    globalClass.setLoggedIn(true);
                    // The email-login flag is set, and the Facebook and Google flags are cleared,
                    // to match the persisted flags above.
                    globalClass.setEmailLogin(true);
                    globalClass.setUserEmail(email);
                    globalClass.setUserImageUrl("");
                    globalClass.setWishlistCount(wishListCount);
                    globalClass.setAuthToken(sessionData);
                    globalClass.setCartCount(cartCount);

                    AppPreferences.setCartItemCount(activity, cartCount);
                    AppPreferences.setWishlistItemCount(activity, wishListCount);
                    AppPreferences.setCartSessionData(activity, sessionData);

                    // Reached only after counts and token are saved in both places.
                    navigateAfterLogin();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Errors from parsing or from the count conversion are passed to
            // CommonMethods.handleException.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    // Validates user credentials obtained after login via facebook
    final void validateFacebookLogin(String email, String firstName, String lastName) {

        // The dialog stays up until the reply handler hides it.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // Facebook's first and last names go in as given, unlike the Google path, which repeats
        // the display name.
        String encodedLogin = buildGuestJson(email, firstName, lastName);

        params.put("login", encodedLogin);
        // The current session token is sent with the request, and the reply may replace it.
        params.put("session_data", globalClass.getAuthToken());
        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointSocialLogin)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentLogin.java - validateUserAccountAfterFacebookLogin - Validate facebook login")
                .setVolleyCallback(new AccountLinkCallback(this, email));

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    // Processes the login response of a registered user, using the email from the response
    final void handleFingerprintOrPhoneLoginResponse(String response) {
        // Shared by fingerprint and phone login: neither route has an email typed on screen, so
        // the email is read from the reply.
        try {
            hideProgressDialog();

            JSONObject mainObject = new JSONObject(response);

            String installModuleProperty = mainObject.getString("install_module").toString();

            // A non-blank "install_module" value is shown as an error and stops the login.
            if (!installModuleProperty.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModuleProperty.toString().trim());
            } else {
                JSONObject loginObject = mainObject.getJSONObject("login_user");
                String status = loginObject.getString("status");
                String message = loginObject.getString("message");

                // Status is matched ignoring case; "failure" shows the server message and any
                // other value a generic error.
                if (status.equalsIgnoreCase("success")) {

                    int wishListCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("wishlist_count").toString());
                    String sessionData = mainObject.getJSONObject("login_user").getString("session_data").toString();
                    int cartCount = Integer.parseInt(mainObject.getJSONObject("login_user").getString("cart_count").toString());

                    // The server's "email" value becomes the stored login email, so a missing key
                    // throws and stops the login before any state is written.
                    String emailId = mainObject.getJSONObject("login_user").getString("email").toString();

                    AppPreferences.setIsLogin(activity, true);
                    // Stored as a registered-user login with the email-login global flag, the same
                    // as an email and password login.
                    AppPreferences.setIsLoginRegisteredUser(activity, true);
                    AppPreferences.setLoginUserEmail(activity, emailId);
                    AppPreferences.setLoginUserImageURI(activity, "");
                    AppPreferences.setIsFacebookLogin(activity, false);
                    AppPreferences.setIsLoginGoogle(activity, false);
                    AppPreferences.setIsLoginGuest(activity, false);

                    globalClass.setFacebookLogin(false);
                    globalClass.setGoogleLogin(false);
                    globalClass.setGuestCheckout(false);
                    globalClass.setLoggedIn(true);
                    globalClass.setEmailLogin(true);
                    globalClass.setUserEmail(emailId);
                    globalClass.setUserImageUrl("");
                    globalClass.setWishlistCount(wishListCount);
                    globalClass.setAuthToken(sessionData);
                    globalClass.setCartCount(cartCount);

                    AppPreferences.setCartItemCount(activity, cartCount);
                    AppPreferences.setWishlistItemCount(activity, wishListCount);
                    AppPreferences.setCartSessionData(activity, sessionData);

                    // Navigation follows after both stores are updated.
                    navigateAfterLogin();
                } else if (status.equalsIgnoreCase("failure")) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception during parsing or storing is passed to CommonMethods.handleException.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    // Identifies whether phone number is registered and sends the verification code
    final void handlePhoneCheckResponse(String response) {
        // Called with the reply to verifyPhoneNumber; only a registered number moves on to the
        // Firebase code step.
        try {
            hideProgressDialog();

            JSONObject mainObject = new JSONObject(response);

            // If installModule name is not available then proceed on with valid json response otherwise install module
            String installModuleProperty = mainObject.getString("install_module").toString();

            if (!installModuleProperty.trim().isEmpty()) {
                CommonMethods.showErrorDialog(getActivity(), installModuleProperty.toString().trim());
            } else {
                String status = mainObject.getString("status");
                String message = mainObject.getString("message");
                // Only the "does_mobile_number_exists" string decides the outcome; it is compared
                // ignoring case against "true".
                String doesNumberExistStatus = mainObject.getString("does_mobile_number_exists");

                if (doesNumberExistStatus.equalsIgnoreCase("true")) {
                    // The two fields are joined with no separator, for example countryCode "1" and
                    // phoneNumber "5550100" give "15550100".
                    sendVerificationCode(countryCode + phoneNumber);
                } else {
                    // For an unregistered number the server's message is shown and no code is
                    // sent.
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // A missing key or bad JSON is passed to CommonMethods.handleException.
            CommonMethods.handleException(getActivity(), e);
        }
    }

    // Checks if email is valid
    final boolean validateEmail(String email) {

        // An empty email gets its own message before the format check; returns true only for a
        // non-empty address that CommonMethods.isValidEmail accepts.
        if (email.isEmpty())  {
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_enter_email), Toast.LENGTH_SHORT).show();
            return false;
        } else if (CommonMethods.isValidEmail(email)) {
            return true;
        } else {
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_enter_valid_email), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // Checks if password is valid
    final boolean validatePassword(String password) {

        // Needs at least 3 characters: "ab" (length 2) shows the too-short message and returns
        // false, while "abc" (length 3) passes; an empty string gets the enter-password message
        // instead.
        if (password.isEmpty()) {
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_enter_password), Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() > 2) {
            return true;
        } else {
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_password_characters_less_than_3), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    // Initiates server call for verifying user OTP
    final void verifyOtpCode(String otp) {
        // Combines the stored verificationId with the code the user typed into a phone credential.
        com.google.firebase.auth.PhoneAuthCredential credential = com.google.firebase.auth.PhoneAuthProvider.getCredential(verificationId, otp);
        // The sign-in result arrives asynchronously at PhoneCodeVerifyListener built with this
        // fragment.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new PhoneCodeVerifyListener(this));
    }

    // Sends user credentials to server for fingerprint login
    final void loginWithFingerprint() {
        // The dialog stays up until handleFingerprintOrPhoneLoginResponse hides it.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // The email saved when fingerprint login was turned on, together with the device's Android
        // id, stands in for a typed password.
        params.put("email_id", AppPreferences.getFingerprintEnabledEmailId(activity));
        params.put("unique_id", CommonMethods.getAndroidId(activity));
        // The current session token goes with the request so the server can attach it to this
        // login.
        params.put("session_data", globalClass.getAuthToken());

        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointLoginViaEmail)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentLogin.java - apiLoginWithFingerprint - Fingerprint Login")
                .setVolleyCallback(new FingerprintOrPhoneLoginResponseListener(this));

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    // Launches the google sign in screen
    final void startGoogleSignIn() {
        Intent signInIntent = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // Request code 9001 must match the check in onActivityResult, or the result would be
        // forwarded to the Facebook callback manager instead.
        startActivityForResult(signInIntent, 9001);
    }

    // Dismisses progress dialog
    final void hideProgressDialog() {
        // Can be called when no dialog was ever created or when it is already closed; the check
        // makes those calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Hides the soft keyboard
    final void hideKeyboard() {
        // Without a focused view there is no window token to use, so nothing is hidden.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Logs the user in with the phone number
    final void loginWithPhoneNumber() {
        // The dialog stays up until handleFingerprintOrPhoneLoginResponse hides it.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // Same country code and number that handlePhoneCheckResponse used to start the Firebase
        // code.
        params.put("mobile_number", phoneNumber);
        params.put("country_code", countryCode);
        // The current session token goes with the request, and the reply supplies the new one.
        params.put("session_data", globalClass.getAuthToken());

        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointLoginViaPhone)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentLogin.java - loginUserWithPhoneNumber - Phone Number Login")
                .setVolleyCallback(new FingerprintOrPhoneLoginResponseListener(this));

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    // Binds click event on the password reset layout
    private void bindResetPasswordLayoutClick() {
        // Each bind method attaches one listener object that gets this fragment, so the listener
        // can call back into its package-visible methods.
        resetPasswordLayout.setOnClickListener(new DetailsClickListener(this));
    }

    // Binds click event on a forgot password button
    private void bindForgotPasswordClick() {
        // Listener for the forgot-password text.
        forgotPasswordText.setOnClickListener(new ShowBottomViewListener(this));
    }

    // Binds click event on a fingerprint login button
    private void bindFingerprintClick() {
        // Bound only when the fingerprint preference is on; see onCreateView.
        fingerprintButton.setOnClickListener(new LoginFragmentClickListener(this));
    }

    // Binds click event on a phone number login button
    private void bindPhoneLoginClick() {
        // Bound only when phone number registration is enabled; see onCreateView.
        phoneLoginButton.setOnClickListener(new LoginFragmentSecondClickListener(this));
    }

    // Binds click event on a email login button
    private void bindLoginClick() {
        // The email and password button is always bound.
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    // Binds click event on the reset button
    private void bindResetButtonClick() {
        // Listener for the reset panel's submit button.
        resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(this));
    }

    // Opens the screen requested for after a successful login
    private void navigateAfterLogin()
    {
        // Stays null when no class of that name can be loaded, for example when
        // successActivityName is the default empty string; the error is only printed.
        Class<?> calledActivityName = null;
        if (successActivityName != null) {
            try {
                calledActivityName = Class.forName(successActivityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The wishlist branch needs both a non-empty product and the wishlist screen as the
        // target, with case ignored.
        if (!wishlistProduct.isEmpty() && successActivityName.equalsIgnoreCase("com.jaldeza.woocommercegenericapp.WishlistActivity")) {
            CommonMethods.addProductToWishlist(getContext().getApplicationContext(), getActivity(), wishlistProduct, new NoOpCallback(this));
        } else if (successActivityName.equalsIgnoreCase("com.jaldeza.woocommercegenericapp.MainActivity")
                || successActivityName.equalsIgnoreCase("com.jaldeza.woocommercegenericapp.OrderHistoryActivity")) {
            // Only these two targets start an activity; the class loaded above is used as the
            // intent target.
            Intent homeIntent = new Intent(activity, calledActivityName);
            startActivity(homeIntent);
        } else {
            // Every other target, including the empty default, fetches shipping addresses instead
            // of opening a screen here.
            CommonMethods.fetchShippingAddresses(getContext().getApplicationContext(), getActivity());
        }
        // The hosting activity is finished on every branch, so the login screen never stays on the
        // back stack after success.
        activity.finish();
    }

    // Launches authentication screen with the configured user permissions
    final void loginWithFacebook() {

        // Starts the Facebook login UI with the configured permissions; its result comes back
        // through onActivityResult to callbackManager.
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, facebookPermissions);
        // The callback is registered after the login call and again on each call; the result is
        // delivered only after the login UI returns, so the later registration is still in place.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    // Shows the fingerprint dialog
    final void showFingerprintDialog() {

        // Authentication is started only on API 16 and above; on older versions only the dialog is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fingerprintHelper.startAuth();
        }
        fingerprintView = LayoutInflater.from(activity).inflate(R.layout.fingerprint_dialog, null);

        TextView fingerPrmntDialogTitle = (TextView)fingerprintView.findViewById(R.id.fingerprint_dialog_title_tv);
        fingerPrmntDialogTitle.setText(getLocalizedString(activity, R.string.app_text_place_your_finger_on_sensor));
        // Preference colours are stored without the leading '#', so it is added before parsing;
        // the title uses the accent colour as background and the button text colour as text.
        fingerPrmntDialogTitle.setBackgroundColor(Color.parseColor("#" + AppPreferences.getColorAccent(activity)));
        fingerPrmntDialogTitle.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));

        // A new dialog is built on each call and replaces the previous reference; the cancel
        // button's listener receives this fragment.
        fingerprintDialog = new AlertDialog.Builder(activity)
                .setView(fingerprintView)
                .setNegativeButton(getLocalizedString(activity, R.string.app_text_cancel), new LoginFragmentDialogListener(this))
                .create();
        fingerprintDialog.show();
        // Set after the dialog is shown.
        verificationPending = true;
    }

    // Shows otp dialog
    final void showOtpDialog() {
        // A fresh view each time, so the code field starts empty.
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.otp_verification_dialog_layout, null);
        final EditText numberEt = (EditText) dialogView.findViewById(R.id.verify_otp_et);

        // Not cancelable, so the user leaves only through verify or cancel; the verify listener
        // gets the field holding the typed code.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setTitle(getLocalizedString(activity, R.string.app_text_enter_otp))
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(getLocalizedString(activity, R.string.app_text_verify), new DialogConfirmListener(this, numberEt))
                .setNegativeButton(getLocalizedString(activity, R.string.app_text_cancel), new DismissDialogListener(this));

        dialogBuilder.create().show();
    }

    /**
     * Google client connection failures reach this empty method and are not reported.
     */
    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult)
    {
    }

    // Initiates the verification process while providing an asynchronous callback
    public void sendVerificationCode(String phoneNumber) {
        // Asks Firebase to send a code to the joined number with a 60-second timeout; progress and
        // the code go to verificationCallbacks, so initFirebase must have run first.
        com.google.firebase.auth.PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber, 60, TimeUnit.SECONDS, activity, verificationCallbacks);
        // Shown after the request starts; hiding it is left to the verification callbacks.
        showProgressDialog();
    }

    public void hideResetPasswordLayout() {
        // The keyboard is hidden twice: once through the focused view, and once through the
        // fragment's root view token for the case where nothing has focus.
        hideKeyboard();
        // The panel is set to GONE before the slide-down animation starts.
        resetPasswordLayout.setVisibility(View.GONE);
        Animation animation  = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
        resetPasswordLayout.startAnimation(animation);
        animation.setDuration(AppConstants.imageSizeLarge);
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public void initGoogleSignIn() {
        // Configure Google Sign In
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Email is requested so handleGoogleSignInResult can read account.getEmail().
        gso.requestEmail();
        GoogleSignInOptions gsio = gso.build();

        // Building happens only once; enableAutoManage binds the client to the activity's
        // lifecycle and routes failures to this fragment.
        if (googleApiClient == null) {
            com.google.android.gms.common.api.GoogleApiClient.Builder fab = new com.google.android.gms.common.api.GoogleApiClient.Builder(activity);
            // Client id 0 identifies this auto-managed client within the activity.
            fab.enableAutoManage(activity, 0 /* clientId */, this);
            fab.addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gsio);
            googleApiClient = fab.build();
        }
    }

    public void initFirebase() {
        // Must run before sendVerificationCode or verifyOtpCode; onCreateView calls it.
        firebaseAuth = FirebaseAuth.getInstance();
        // PhoneAuthCallbacks gets this fragment so it can reach the fragment's methods and fields.
        verificationCallbacks = new PhoneAuthCallbacks(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 is the code used in startGoogleSignIn; every other request code goes to the
        // Facebook callback manager.
        if (requestCode == 9001) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // The parsed result decides whether the server validation call is made.
            handleGoogleSignInResult(result);
        } else {
            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so the field is ready for every later callback; the host
        // must be a FragmentActivity or the cast fails.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        forgotPasswordUrl  = AppPreferences.getViewStoreURL(activity)
                + AppConstants.endpointForgotPassword
                + CommonMethods.getDefaultLocale(activity);

        loginUrl  = AppPreferences.getViewStoreURL(activity)
                + AppConstants.endpointLogin
                + CommonMethods.getDefaultLocale(activity);

        signupUrl = AppPreferences.getViewStoreURL(activity)
                + AppConstants.endpointRegisterUser
                + CommonMethods.getDefaultLocale(activity);

        // Each argument is read only when present, so the defaults "" stay otherwise;
        // getArguments() must not be null, since it is read without a check.
        if (getArguments().containsKey("activityNameForSuccessfulLogin")) {
            successActivityName = getArguments().getString("activityNameForSuccessfulLogin");
        }

        if (getArguments().containsKey("addProductToWishlist")) {
            wishlistProduct = getArguments().getString("addProductToWishlist");
        }

        if (getArguments().containsKey("usedAsLoginOrSignUp")) {
            loginMode = getArguments().getString("usedAsLoginOrSignUp");
        }


        // The application object must be a GlobalClass, or this cast throws.
        globalClass = (GlobalClass) activity.getApplicationContext();
        // The app id is set before sdkInitialize so the SDK starts with the store's own Facebook
        // id.
        com.facebook.FacebookSdk.setApplicationId(AppPreferences.getFacebookAppId(getActivity().getApplicationContext()));
        com.facebook.FacebookSdk.sdkInitialize(activity.getApplicationContext());

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Created before any Facebook login can start, because loginWithFacebook and
        // onActivityResult both rely on it.
        callbackManager = com.facebook.CallbackManager.Factory.create();


        resetPasswordLayout    = (RelativeLayout)view.findViewById(R.id.relativeLayoutResetPassword);
        googleButtonText       = (TextView)view.findViewById(R.id.textViewTextOfGoogleButton);

         socialAccountText    = (TextView)view.findViewById(R.id.textViewSocialAccount);
         facebookButtonText    = (TextView)view.findViewById(R.id.textViewTextOfFacebookButton);
         forgotPasswordText    = (TextView)view.findViewById(R.id.textViewForgotPassword);
         forgetPasswordEmailText = (TextView)view.findViewById(R.id.editTextForgetPasswordEmail);

         messageText        = (TextView)view.findViewById(R.id.textViewMessageForgetPassword);
         headingText        = (TextView)view.findViewById(R.id.textViewHeadingForgetPassword);
         emailEditText          = (EditText) view.findViewById(R.id.editTextEmailAddress);
         passwordEditText       = (EditText)view.findViewById(R.id.editTextPassword);
         passwordLayout   = (TextInputLayout)view.findViewById(R.id.textInputPassword);
         emailLayout      = (TextInputLayout)view.findViewById(R.id.textInputEmailAddress);
         forgetPasswordEmailLayout = (TextInputLayout)view.findViewById(R.id.textInputForgetPasswordEmail);

         facebookCardLayout = (FrameLayout)view.findViewById(R.id.cardViewFacebook);
         googleCardLayout = (FrameLayout)view.findViewById(R.id.cardViewGoogle);
         loginButton            = (Button)view.findViewById(R.id.buttonLogin);
         phoneLoginButton            = (Button)view.findViewById(R.id.buttonLoginWithPhoneNumber);
         fingerprintButton            = (Button)view.findViewById(R.id.buttonLoginWithFingerprint);
         resetPasswordButton    = (Button)view.findViewById(R.id.buttonResetPassword);
         gdprView = (GdprView) view.findViewById(R.id.gdprView);

        // Sets up the consent checkbox for the login page type.
        CommonMethods.setupGdprCheckbox(activity, gdprView, AppConstants.PageType.LOGIN_PAGE);
        setButtonBackgroundByTheme(activity,  loginButton);
        setButtonBackgroundByTheme(activity,  phoneLoginButton);
        setButtonBackgroundByTheme(activity,  fingerprintButton);
        setEditTextFont(activity, passwordEditText);

        // Button text colours come from preferences stored without '#', so it is added before
        // parsing.
        loginButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));
        phoneLoginButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));
        fingerprintButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));

        emailLayout.setHint(getLocalizedString(activity, R.string.app_text_email));
        passwordLayout.setHint(getLocalizedString(activity, R.string.app_text_password));
        setTextInputFont(activity.getApplicationContext(), passwordLayout);
        loginButton.setText(getLocalizedString(activity, R.string.app_text_login));
        phoneLoginButton.setText(getLocalizedString(activity, R.string.app_text_login_with_phone_number));
        fingerprintButton.setText(getLocalizedString(activity, R.string.app_text_login_with_fingerprint));
        socialAccountText.setText(getLocalizedString(activity, R.string.app_text_login_social_account));
        forgotPasswordText.setText(getLocalizedString(activity, R.string.app_text_forgot_password));

        // Only the social button texts depend on the mode; every other label is the same for login
        // and signup.
        if (loginMode.equalsIgnoreCase("login")) {
            googleButtonText.setText(getLocalizedString(activity, R.string.app_text_login_with_google));
            facebookButtonText.setText(getLocalizedString(activity, R.string.app_text_login_with_facebook));
        } else if (loginMode.equalsIgnoreCase("signup")) {
            googleButtonText.setText(getLocalizedString(activity, R.string.app_text_signup_with_google));
            facebookButtonText.setText(getLocalizedString(activity, R.string.app_text_signup_with_facebook));
        }

        resetPasswordButton.setText(getLocalizedString(activity, R.string.app_text_submit));
        messageText.setText(getLocalizedString(activity, R.string.app_text_msg_forget_password));
        forgetPasswordEmailLayout.setHint(getLocalizedString(activity, R.string.app_text_enter_your_email));
        headingText.setText(getLocalizedString(activity, R.string.app_text_reset_password));
        // The reset panel starts hidden.
        resetPasswordLayout.setVisibility(View.GONE);
        setTextViewStyle(activity, forgotPasswordText);
        setTextViewStyle(activity, socialAccountText);
        setTextViewStyle(activity, googleButtonText);
        setTextViewStyle(activity, facebookButtonText);
        setTextViewStyle(activity, messageText);
        setTextViewStyle(activity, headingText);

        googleLoginLayout  = (LinearLayout)view.findViewById(R.id.linearLayoutLoginWithGoogle);

            // Google login is started by a listener on the whole row; the row is clickable even
            // when its card is hidden below.
            googleLoginLayout.setOnClickListener(new FragmentActionClickListener(this));


        facebookLoginLayout  = (LinearLayout)view.findViewById(R.id.linearLayoutLoginWithFaceBook);

            // Facebook login follows the same pattern through its own listener.
            facebookLoginLayout.setOnClickListener(new ActionClickListener(this));

        // Each social card is shown only when its provider is enabled in preferences.
        if (AppPreferences.getIsFacebookLoginEnabled(getActivity().getApplicationContext())) {
            facebookCardLayout.setVisibility(View.VISIBLE);
        } else {
            facebookCardLayout.setVisibility(View.GONE);
        }

        if (AppPreferences.getIsGoogleLoginEnabled(getActivity().getApplicationContext())) {
            googleCardLayout.setVisibility(View.VISIBLE);
        } else {
            googleCardLayout.setVisibility(View.GONE);
        }

        // The "social account" heading is hidden only when both providers are off; one enabled
        // provider keeps it visible.
        if (!AppPreferences.getIsFacebookLoginEnabled(getActivity().getApplicationContext()) && !AppPreferences.getIsGoogleLoginEnabled(getActivity().getApplicationContext())) {
            socialAccountText.setVisibility(View.GONE);
        } else {
            socialAccountText.setVisibility(View.VISIBLE);
        }

        // Each main control fades in when the screen opens.
        animateFadeIn(loginButton);
        animateFadeIn(phoneLoginButton);
        animateFadeIn(fingerprintButton);
        animateFadeIn(resetPasswordButton);
        animateFadeIn(forgotPasswordText);
        animateFadeIn(facebookLoginLayout);
        animateFadeIn(googleLoginLayout);
        // The Google client is built here, before any click can start Google sign-in.
        initGoogleSignIn();
        bindLoginClick();

        // The stored flag is a string; only "1" shows and binds the phone button, and any other
        // value hides it and leaves it without a listener.
        if (AppPreferences.getPhoneNumberRegistrationEnabled(activity).equalsIgnoreCase("1")) {
            phoneLoginButton.setVisibility(View.VISIBLE);
            bindPhoneLoginClick();
        } else {
            phoneLoginButton.setVisibility(View.GONE);
        }

        // When the preference is on, the helper is created and listening starts at once; the
        // button keeps the visibility the layout gives it and only gets a click listener.
        if (AppPreferences.getFingerprintEnabledStatus(activity)) {
            fingerprintHelper = lib.fingerprint.auth.FingerprintAuthHelper.getHelper(activity, new FingerprintAuthCallback(this));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fingerprintHelper.startAuth();
            }

            bindFingerprintClick();
        } else {
            // With the preference off, this hides the button and no helper exists.
            updateFingerprintButtonVisibility();
        }

        // Firebase callbacks and the remaining listeners are set up after the views they refer to.
        initFirebase();
        bindForgotPasswordClick();
        bindResetPasswordLayoutClick();
        bindResetButtonClick();

        // The wishlist argument decides which host activity type to cast to; if the host is
        // another type, the exception is caught and no hints are shown.
        try {
            if (getArguments().containsKey("addProductToWishlist")) {
                ((LoginSignupActivity)getActivity()).showOnboardingHints();
            } else {
                ((LoginActivity)getActivity()).showOnboardingHints();
            }
        } catch (Exception e) {

        }


        // The fully configured view is returned to the fragment manager.
        return view;
    }

    @Override
    public  void onDetach() {
        // Stops listening only if a helper was created and the API level is the one where
        // listening was started.
        if (fingerprintHelper != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fingerprintHelper.stopAuth();
        }
        super.onDetach();
    }

    @Override
    public void onStart() {
        // Only the framework's default start behaviour runs here.
        super.onStart();
    }
}
