/*
 * Robolectric tests of the account flows. Each test starts real activities, finds their fragments,
 * types into fields and clicks controls, then waits for the store's replies. Each then checks the
 * screen, the saved preferences and the store's recorded state through store.state(). freshStore
 * runs before every test to reset the store, the preferences, the GDPR settings and the sign-in
 * test accounts. signedOut clears those accounts again after every test. Tests that only need a
 * session get one from post, which calls the store over HTTP and bypasses the login screens.
 */
package com.jaldeza.woocommercegenericapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.fragments.LoginFragment;
import com.jaldeza.woocommercegenericapp.fragments.LoginGuestFragment;
import com.jaldeza.woocommercegenericapp.fragments.SignUpFragment;
import com.jaldeza.woocommercegenericapp.fragments.WishlistItemFragment;
import com.jaldeza.woocommercegenericapp.models.gdpr.GdprConfig;
import com.vipspar.androidapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import store.standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs: login and sign-up screens, e-mail, phone, fingerprint, Google and Facebook login, forgot
 * password, sign-up, guest checkout, log out, the account screen, order details and reorder, GDPR and the wishlist,
 * each driven through the app's own controls against the store stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest extends AppTestBase {

    /**
     * A customer the store accepts at login, as the successful logins below show.
     */
    private static final String EMAIL = "test@example.com";
    private static final String PASSWORD = "secret123";

    /**
     * Tests cast the Robolectric application to GlobalClass, which relies on the app's own
     * application class being installed.
     */
    private static GlobalClass app() {
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    @Before
    public void freshStore() throws Exception {
        // Resets the store so that customers, wishlists, devices and deletions from an earlier
        // test are undone.
        store.reset();
        // What the launcher does first: the demo store's URL is the store to talk to, the saved session is loaded.
        AppPreferences.setViewStoreURL(app(), AppConstants.baseUrl);
        // English is chosen so that toast texts can be compared with English literals.
        AppPreferences.setLanguageCode(app(), "en");
        // Reloaded after the preferences are written, so GlobalClass sees the store URL, the
        // language and any saved session.
        GlobalClass.loadPreferences(app());
        // The consent box is off on every page by default. The consent test switches it on with
        // "1".
        gdpr("0");
        // Also runs before each test, so sign-in accounts left by a test in another class cannot
        // leak in.
        signedOut();
    }

    /** The sign-in stand-ins are "not signed in" again, also for the test classes that run after this one. */
    @After
    public void signedOut() {
        // With both accounts null, the Google and Facebook screens answer with a failure, which
        // produces the "sign-in failed" toasts checked below.
        SignInHubActivity.testAccount = null;
        FacebookActivity.testUser = null;
    }

    /** The store's GDPR settings, with the consent box on every account page or on none. */
    private static void gdpr(String consentBox) {
        // The value is quoted so that each page flag is a JSON string. For example, gdpr("1")
        // builds {"status":"1","show_checkbox_data":{"login_page":"1",...}} with the same flag on
        // all four pages.
        String pages = "\"" + consentBox + "\"";
        // Parsed with Gson into GdprConfig and set on the app, where the login, sign-up, guest and
        // details forms read it.
        app().setGdprConfig(new Gson().fromJson("{\"status\":\"1\",\"show_checkbox_data\":{\"login_page\":" + pages
                + ",\"signup_page\":" + pages + ",\"guest_login_page\":" + pages + ",\"personal_details_page\":" + pages
                + "}}", GdprConfig.class));
    }

    /**
     * setup runs the activity through create, start and resume, and visible attaches its window so
     * that clicks and measurement behave as on a device.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * An explicit Intent for the given screen class with no extras, as the drawer sends it.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Idles first so that pending fragment transactions are committed before the manager is
        // searched.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of that type that already has a view. Fragments whose
            // view is not built yet are skipped.
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        // The test fails here when no matching fragment has a view.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V view(Fragment fragment, int id) {
        // The cast is unchecked, so a wrong target type only surfaces as a ClassCastException at
        // the caller.
        return (V) fragment.getView().findViewById(id);
    }

    /**
     * The view under that id must be an EditText.
     */
    private static void type(Fragment fragment, int id, String text) {
        ((EditText) view(fragment, id)).setText(text);
    }

    private static void waitForToast(String what, String text) {
        // Looks only at the latest toast, so an earlier toast with the same text meets the
        // condition at once.
        waitFor(what, 10, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the e-mail form of the login tab. */
    private static void emailLogin(LoginFragment login, String email, String password) {
        // Fills the form fields and clicks, exactly as a user would. The caller waits for the
        // result.
        type(login, R.id.editTextEmailAddress, email);
        type(login, R.id.editTextPassword, password);
        view(login, R.id.buttonLogin).performClick();
    }

    /** A customer session as the store hands it out at login, kept as the app keeps it. */
    private static void loggedIn(String email, String password) throws Exception {
        // Logs in directly with an empty session_data and takes the store's session token from
        // "login_user.session_data".
        JSONObject user = new JSONObject(post("appLogin", "email", email, "password", password, "session_data", ""))
                .getJSONObject("login_user");
        Context context = app();
        // Sets the flags the app writes after a registered customer's login. The session token
        // becomes the cart session.
        AppPreferences.setIsLogin(context, true);
        AppPreferences.setIsLoginRegisteredUser(context, true);
        AppPreferences.setLoginUserEmail(context, email);
        AppPreferences.setCartSessionData(context, user.getString("session_data"));
        // Reloaded last, so GlobalClass picks up every value written above.
        GlobalClass.loadPreferences(context);
    }

    /**
     * params alternate between names and values, and an odd count throws
     * ArrayIndexOutOfBoundsException. For example, ("email", e, "password", p) gives
     * "email=e&password=p" with only the values URL-encoded.
     */
    private static String post(String endpoint, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The endpoint name is appended to the store's base URL and REST path.
        HttpURLConnection connection = (HttpURLConnection) new URL(store.baseUrl() + "wp-json/wmab/v1.2/" + endpoint).openConnection();
        // Allowing output turns the request into a POST with the form body as its content.
        connection.setDoOutput(true);
        // The output stream is closed before reading, which completes the request body.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The delimiter "\A" matches only at the start of input, so next() returns the whole body
        // as one token. An empty body throws NoSuchElementException, and an HTTP error status
        // makes getInputStream throw.
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }

    /**
     * Returns the store's record for that e-mail, or null once the record is gone, as the GDPR
     * delete test shows.
     */
    private static Store.Customer customer(String email) {
        return store.state().customer(email);
    }

    private static LoginFragment loginTab(Intent intent) {
        // Opens the combined login and sign-up screen and returns its login tab.
        return fragment(start(LoginSignupActivity.class, intent), LoginFragment.class);
    }

    // ---- login and sign-up screen, return to the asking screen ----

    @Test
    public void loginScreenReturnsToTheScreenThatAsked() {
        // The drawer and the home header open it without extras: after login the app goes home.
        LoginSignupActivity fromDrawer = start(LoginSignupActivity.class, intent(LoginSignupActivity.class));
        // The screen opens with both tabs, and the second tab's label is checked.
        assertEquals("Sign up", ((TextView) fromDrawer.findViewById(R.id.textViewSignupTab)).getText().toString());
        emailLogin(fragment(fromDrawer, LoginFragment.class), EMAIL, PASSWORD);
        // Opened without extras, a successful login finishes the screen and starts MainActivity.
        waitFor("login", 10, fromDrawer::isFinishing);
        assertEquals(AppConstants.packageName + ".MainActivity", shadowOf(fromDrawer).getNextStartedActivity().getComponent().getClassName());

        // A wishlist heart asks with the wishlist screen and the product: after login the product is on the wishlist
        // and the product page is back on top.
        int before = customer(EMAIL).wishlist.size();
        // The extras name the wishlist screen and product "1". After login the app adds that
        // product itself.
        LoginSignupActivity fromHeart = start(LoginSignupActivity.class, intent(LoginSignupActivity.class)
                .putExtra(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity")
                .putExtra(AppConstants.extraProductId, "1"));
        emailLogin(fragment(fromHeart, LoginFragment.class), EMAIL, PASSWORD);
        // Waits for the store to record the addition, the effect of the extras.
        waitFor("wishlist add", 10, () -> customer(EMAIL).wishlist.size() == before + 1);
        assertTrue(fromHeart.isFinishing());
        // The screen finishes without starting anything, so the screen below it returns.
        assertNull(shadowOf(fromHeart).getNextStartedActivity());

        // Checkout asks through LoginActivity: after login checkout goes on to the review with the saved address.
        LoginActivity fromCart = start(LoginActivity.class, intent(LoginActivity.class));
        emailLogin(fragment(fromCart, LoginFragment.class), EMAIL, PASSWORD);
        // peek leaves the Intent in the queue, so getNextStartedActivity can still read it for the
        // check.
        waitFor("checkout goes on", 10, () -> shadowOf(fromCart).peekNextStartedActivity() != null);
        assertEquals(AppConstants.packageName + ".ReviewCheckoutActivity", shadowOf(fromCart).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- e-mail login ----

    @Test
    public void accountTabLogsInThenOpensTheAccountScreen() {
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        // The home screen needs a longer limit, and isDataLoaded flips once its reply has been
        // handled.
        waitFor("home page", 20, () -> main.isDataLoaded);
        idle();
        // Finds the bottom navigation label whose text is the localized account title.
        View tab = shown(main.findViewById(R.id.bottom_navigation_view_main_activity), CommonMethods.getLocalizedString(app(), R.string.app_text_account));
        ((View) tab.getParent()).performClick();
        // Starts the screen MainActivity asked for, using the very Intent it fired.
        LoginSignupActivity login = start(LoginSignupActivity.class, shadowOf(main).getNextStartedActivity());
        emailLogin(fragment(login, LoginFragment.class), EMAIL, PASSWORD);
        waitFor("login", 10, login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // After a login that came from the account tab, the next screen is the account screen.
        assertEquals(OrderHistoryActivity.class.getName(), next.getComponent().getClassName());
        OrderHistoryActivity account = start(OrderHistoryActivity.class, next);
        // The account screen hides its progress bar once its data has arrived.
        waitFor("account", 10, () -> account.progressBar.getVisibility() == View.GONE);
        assertEquals(EMAIL, account.userEmailText.getText().toString());
    }

    @Test
    public void emailLoginRefusesWrongPasswordAndBadEmail() {
        LoginFragment login = loginTab(intent(LoginSignupActivity.class));
        emailLogin(login, "not-an-email", PASSWORD);
        // The format check runs locally, so its toast is there at once with no wait.
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());

        emailLogin(login, EMAIL, "wrong-password");
        // This refusal text comes from the store's reply, so the test waits for it.
        waitForToast("refusal", "Wrong e-mail or password.");
        // A refused login leaves the login flag false.
        assertFalse(AppPreferences.getIsLogin(app()));

        // The same form is reused, and the right password now logs in.
        emailLogin(login, EMAIL, PASSWORD);
        waitFor("login", 10, () -> AppPreferences.getIsLogin(app()));
        assertTrue(app().isLoggedIn());
        assertTrue(AppPreferences.getIsLoginRegisteredUser(app()));
        // An e-mail login is not marked as a Facebook login.
        assertFalse(AppPreferences.getIsFacebookLogin(app()));
        assertEquals(EMAIL, AppPreferences.getLoginUserEmail(app()));
    }

    // ---- phone login ----

    @Test
    public void phoneLoginWithTheTextedCode() {
        // Gives the customer the phone number and country code that the number dialog sends below,
        // so the store can find this customer.
        customer(EMAIL).phone = "2025550143";
        customer(EMAIL).countryCode = "+1";
        // With phone registration enabled, the login tab offers the phone button.
        AppPreferences.setPhoneNumberRegistrationEnabled(app(), "1");
        LoginFragment login = loginTab(intent(LoginSignupActivity.class));
        view(login, R.id.buttonLoginWithPhoneNumber).performClick();
        // The dialog just opened by the phone button is the latest one.
        AlertDialog numberDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((com.hbb20.CountryCodePicker) numberDialog.findViewById(R.id.login_country_code_picker)).setCountryForPhoneCode(1);
        ((EditText) numberDialog.findViewById(R.id.login_phone_number_et)).setText("2025550143");
        // The positive button sends the number and leads to the code dialog.
        numberDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        typeTextedCode();
        waitFor("login", 10, () -> AppPreferences.getIsLogin(app()));
        assertEquals(EMAIL, AppPreferences.getLoginUserEmail(app()));
    }

    /** Types the code the phone stand-in "texted" (it logs it) into the app's code dialog and verifies. */
    private static void typeTextedCode() {
        // Waits until the latest dialog is the code dialog, recognised by its code field.
        waitFor("code dialog", 10, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.verify_otp_et) != null);
        // The phone verification writes the code under the "FirebaseAuth" log tag, and the newest
        // entry is used.
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAuth");
        String message = logs.get(logs.size() - 1).msg;
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) codeDialog.findViewById(R.id.verify_otp_et)).setText(message.substring(message.lastIndexOf(' ') + 1));
        // The positive button submits the code.
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // ---- fingerprint login and registration ----

    private static void fingerprintDevice() {
        // Fixes the device id, so the id that CommonMethods.getAndroidId reports is the one the
        // store records.
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5");
        // Turns fingerprint use on in the app's preferences.
        AppPreferences.setFingerprintEnabledStatus(app(), true);
        org.robolectric.shadows.ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        // The sensor reports hardware and one enrolled fingerprint, which the app checks before
        // offering fingerprint login.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
    }

    private static void fingerTouches() {
        ((org.robolectric.shadows.ShadowFingerprintManager) Shadow.extract(app().getSystemService(FingerprintManager.class))).authenticationSucceeds();
        // Runs the main looper 600 ms ahead, so delayed work after the scan executes.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void fingerprintRegisteredOnTheAccountScreenThenLogsIn() throws Exception {
        // The device must be prepared before the account screen opens, or the register entry is
        // not offered.
        fingerprintDevice();
        loggedIn(EMAIL, PASSWORD);
        OrderHistoryActivity account = start(OrderHistoryActivity.class, intent(OrderHistoryActivity.class));
        waitFor("account", 10, () -> account.progressBar.getVisibility() == View.GONE);
        // Opens the account menu and triggers the fingerprint registration entry through the
        // popup's listener.
        account.menuIcon.performClick();
        shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_register_for_fingerprint));
        fingerTouches();
        // Registration ends with this e-mail saved as the fingerprint account.
        waitFor("device mapped", 10, () -> EMAIL.equals(AppPreferences.getFingerprintEnabledEmailId(app())));
        // The store links this device id to the customer.
        assertTrue(customer(EMAIL).devices.contains(CommonMethods.getAndroidId(app())));

        // Ends the session but keeps the fingerprint mapping, as after a log out.
        AppPreferences.setIsLogin(app(), false);
        GlobalClass.loadPreferences(app());
        LoginFragment login = loginTab(intent(LoginSignupActivity.class));
        // The fingerprint button appears because a fingerprint account is saved.
        assertEquals(View.VISIBLE, view(login, R.id.buttonLoginWithFingerprint).getVisibility());
        view(login, R.id.buttonLoginWithFingerprint).performClick();
        fingerTouches();
        // A successful scan logs in the mapped customer with no password.
        waitFor("fingerprint login", 10, () -> AppPreferences.getIsLogin(app()));
        assertEquals(EMAIL, AppPreferences.getLoginUserEmail(app()));
    }

    @Test
    public void fingerprintOfferedAfterSignUp() {
        fingerprintDevice();
        LoginSignupActivity activity = start(LoginSignupActivity.class, intent(LoginSignupActivity.class));
        // A new e-mail, so the sign-up creates a new customer.
        SignUpFragment signUp = signUpForm(activity, "finn@example.com");
        view(signUp, R.id.buttonSignUp).performClick();
        // After sign-up, a dialog offers fingerprint registration.
        waitFor("fingerprint offer", 10, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        fingerTouches();
        // The screen closes once the device is registered.
        waitFor("device mapped", 10, () -> activity.isFinishing());
        assertEquals("finn@example.com", AppPreferences.getFingerprintEnabledEmailId(app()));
        // The store records at least one device for the new customer.
        assertFalse(customer("finn@example.com").devices.isEmpty());
    }

    // ---- Google and Facebook ----

    /** Plays the sign-in screen the app opened for a result and hands its answer back, as Android does. */
    private static void answerSignIn(Activity activity) throws Exception {
        // Consumes the sign-in request the app started for a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Class<? extends Activity> type = Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class);
        // Runs the requested sign-in screen, which sets its result at setup from the test account.
        Activity screen = Robolectric.buildActivity(type, request).setup().get();
        // Hands that result back to the asking activity, as Android would on return.
        shadowOf(activity).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets the app handle the result before the test checks anything.
        idle();
    }

    @Test
    public void googleAndFacebookLogin() throws Exception {
        // Both buttons appear only when these preferences are on.
        AppPreferences.setIsGoogleLoginEnabled(app(), true);
        AppPreferences.setIsFacebookLoginEnabled(app(), true);
        LoginSignupActivity google = start(LoginSignupActivity.class, intent(LoginSignupActivity.class));
        LoginFragment login = fragment(google, LoginFragment.class);
        view(login, R.id.linearLayoutLoginWithGoogle).performClick();
        answerSignIn(google);
        // With no test account set, the Google screen fails and the app shows this toast.
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast());

        // A test account makes the next Google attempt succeed.
        SignInHubActivity.testAccount = new GoogleSignInAccount("Gina Green", "gina@example.com", null);
        view(login, R.id.linearLayoutLoginWithGoogle).performClick();
        answerSignIn(google);
        // A successful social login finishes the screen.
        waitFor("google login", 10, google::isFinishing);
        assertTrue(AppPreferences.getIsLoginGoogle(app()));
        assertTrue(app().isGoogleLogin());
        // The store keeps the account's full display name as the first name.
        assertEquals("Gina Green", customer("gina@example.com").firstname);

        // A fresh screen for Facebook, so leftover Google state from the first screen does not
        // affect it.
        LoginSignupActivity facebook = start(LoginSignupActivity.class, intent(LoginSignupActivity.class));
        login = fragment(facebook, LoginFragment.class);
        view(login, R.id.linearLayoutLoginWithFaceBook).performClick();
        answerSignIn(facebook);
        assertEquals("Facebook login failed", ShadowToast.getTextOfLatestToast());

        // The profile fields the Facebook screen returns: e-mail, first, last and full name.
        FacebookActivity.testUser = new JSONObject().put("email", "fay@example.com").put("first_name", "Fay")
                .put("last_name", "Book").put("name", "Fay Book");
        view(login, R.id.linearLayoutLoginWithFaceBook).performClick();
        answerSignIn(facebook);
        waitFor("facebook login", 10, facebook::isFinishing);
        assertTrue(AppPreferences.getIsFacebookLogin(app()));
        // A Facebook login clears the Google flag that the earlier login set.
        assertFalse(AppPreferences.getIsLoginGoogle(app()));
        // The saved user name is the profile's full name.
        assertEquals("Fay Book", AppPreferences.getLoginUserName(app()));
        assertEquals("Book", customer("fay@example.com").lastname);
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordSheet() {
        LoginFragment login = loginTab(intent(LoginSignupActivity.class));
        View sheet = view(login, R.id.relativeLayoutResetPassword);
        // The forgot password link shows the reset sheet.
        view(login, R.id.textViewForgotPassword).performClick();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        type(login, R.id.editTextForgetPasswordEmail, "nobody@example.com");
        view(login, R.id.buttonResetPassword).performClick();
        // An unknown e-mail is refused by the store, and the sheet stays open.
        waitForToast("unknown e-mail refused", "No account uses this e-mail.");
        assertEquals(View.VISIBLE, sheet.getVisibility());

        type(login, R.id.editTextForgetPasswordEmail, EMAIL);
        view(login, R.id.buttonResetPassword).performClick();
        // A known e-mail closes the sheet.
        waitFor("sheet closes", 10, () -> sheet.getVisibility() == View.GONE);
        // The e-mail field is emptied after a successful request.
        assertEquals("", ((TextView) view(login, R.id.editTextForgetPasswordEmail)).getText().toString());
        // The store records a reset request for that e-mail.
        assertTrue(store.state().passwordResets.contains(EMAIL));
    }

    // ---- sign-up ----

    /** The sign-up tab with the store's form loaded and filled in. */
    private static SignUpFragment signUpForm(FragmentActivity activity, String email) {
        SignUpFragment signUp = fragment(activity, SignUpFragment.class);
        LinearLayout titles = view(signUp, R.id.linearLayoutTitles);
        // The titles appear only after the store's registration form has loaded, so the test waits
        // for the first child.
        waitFor("registration form", 10, () -> titles.getChildCount() > 0);
        ((RadioButton) ((RadioGroup) titles.getChildAt(0)).getChildAt(1)).setChecked(true);
        type(signUp, R.id.editTextFirstName, "Nina");
        type(signUp, R.id.editTextLastName, "New");
        type(signUp, R.id.editTextEmailId, email);
        type(signUp, R.id.editTextPassword, "pass12345");
        // The password and its confirmation must match.
        type(signUp, R.id.editTextConfirmPassword, "pass12345");
        return signUp;
    }

    @Test
    public void signUpWithTheStoresFormAndThePhoneCheck() {
        // With phone registration on, sign-up also asks for a mobile number and a texted code.
        AppPreferences.setPhoneNumberRegistrationEnabled(app(), "1");
        LoginSignupActivity activity = start(LoginSignupActivity.class, intent(LoginSignupActivity.class));
        SignUpFragment signUp = signUpForm(activity, "nina@example.com");
        // The second title is "Mrs." in the store's form.
        assertEquals("Mrs.", ((RadioButton) ((RadioGroup) ((LinearLayout) view(signUp, R.id.linearLayoutTitles)).getChildAt(0)).getChildAt(1)).getText().toString());
        // The e-mail field stays visible when phone registration is on.
        assertEquals(View.VISIBLE, view(signUp, R.id.editTextEmailId).getVisibility());
        ((com.hbb20.CountryCodePicker) view(signUp, R.id.sign_up_country_code_picker)).setCountryForPhoneCode(1);
        // The number is typed together with the country code chosen above.
        type(signUp, R.id.editTextMobileNumber, "2025550199");
        view(signUp, R.id.buttonSignUp).performClick();
        // Sign-up waits for the texted code before registering.
        typeTextedCode();
        waitFor("registered", 10, activity::isFinishing);
        Store.Customer nina = customer("nina@example.com");
        // The store keeps the chosen title's id, not its label.
        assertEquals("2", nina.title);
        assertEquals("2025550199", nina.phone);
        assertTrue(app().isLoggedIn());
        assertFalse(app().isGoogleLogin());
        // After sign-up, the app goes to the home screen.
        assertEquals(AppConstants.packageName + ".MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- guest checkout ----

    @Test
    public void guestCheckoutRegistration() {
        // The guest tab works only when the store allows guest checkout.
        AppPreferences.setGuestCheckoutAllowed(app(), "1");
        LoginActivity activity = start(LoginActivity.class, intent(LoginActivity.class));
        activity.findViewById(R.id.textViewGuestTab).performClick();
        LoginGuestFragment guest = fragment(activity, LoginGuestFragment.class);
        type(guest, R.id.editTextGuestEmail, EMAIL);
        view(guest, R.id.buttonContinueAsGuest).performClick();
        // An e-mail that belongs to an account is refused as a guest.
        waitForToast("registered e-mail refused", "An account uses this e-mail; please log in.");

        type(guest, R.id.editTextGuestEmail, "gus@example.com");
        view(guest, R.id.buttonContinueAsGuest).performClick();
        // A new e-mail continues as a guest and finishes the screen.
        waitFor("guest", 10, activity::isFinishing);
        assertTrue(app().isGuestCheckout());
        // Guest checkout sets the guest flag without marking the customer as logged in.
        assertFalse(AppPreferences.getIsLogin(app()));
        assertTrue(customer("gus@example.com").guest);
        // The guest e-mail is kept for the next guest checkout.
        assertEquals("gus@example.com", AppPreferences.getLastGuestEmail(app()));
        // The address form opens after a delay, so the test waits for it and then reads the
        // Intent.
        waitFor("address form", 10, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AppConstants.packageName + ".AddNewShippingAddress", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- log out ----

    private static View shown(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first in child order and returns the first match; views that are not
        // groups have no children to visit.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when no text view in the tree shows the text.
        return null;
    }

    private static android.support.v7.widget.RecyclerView recycler(View view) {
        // The first RecyclerView found depth first, or null when there is none.
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.support.v7.widget.RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        // The logged-in session makes the drawer show the logout row.
        loggedIn(EMAIL, PASSWORD);
        MainActivity main = start(MainActivity.class, intent(MainActivity.class));
        waitFor("home page", 20, () -> main.isDataLoaded);
        idle();
        // The logout entry is the drawer's last row.
        android.support.v7.widget.RecyclerView entries = recycler(main.navigationDrawer.getView());
        // Scrolls to the last row so that it gets bound.
        entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
        // Measures and lays out at the current size, so the rows are bound after the scroll before
        // the text is searched.
        entries.measure(View.MeasureSpec.makeMeasureSpec(entries.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(entries.getHeight(), View.MeasureSpec.EXACTLY));
        entries.layout(entries.getLeft(), entries.getTop(), entries.getRight(), entries.getBottom());
        // Looks for the row by its localized label.
        View entry = shown(entries, CommonMethods.getLocalizedString(app(), R.string.app_text_logout));
        assertNotNull(entry);
        // Walks up from the label to the view that holds the click listener.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        idle();
        // Logging out clears the login flag and the session.
        assertFalse(AppPreferences.getIsLogin(app()));
        assertFalse(app().isLoggedIn());
        // The cart session becomes an empty string.
        assertEquals("", AppPreferences.getCartSessionData(app()));
        assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
        // The screen is rebuilt for the logged-out customer.
        assertTrue(main.isFinishing());
    }

    // ---- account screen ----

    private static OrderHistoryActivity accountScreen() {
        // Opens the account screen and returns once its data has loaded.
        OrderHistoryActivity account = start(OrderHistoryActivity.class, intent(OrderHistoryActivity.class));
        waitFor("account", 10, () -> account.progressBar.getVisibility() == View.GONE);
        return account;
    }

    /** Picks an entry of the account screen's popup menu. */
    private static void menu(OrderHistoryActivity account, int item) {
        account.menuIcon.performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Fails the test when the entry is hidden, so an unavailable entry is never clicked
        // silently.
        assertTrue(popup.getMenu().findItem(item).isVisible());
        // The popup's listener is called directly with the item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // Lets the work started by the menu entry run.
        idle();
    }

    @Test
    public void accountScreenShowsOrdersUpdatesDetailsAndListsAddresses() throws Exception {
        loggedIn(EMAIL, PASSWORD);
        OrderHistoryActivity account = accountScreen();
        // The header shows the first and last name joined.
        assertEquals("John Tester", account.userNameText.getText().toString());
        assertEquals(EMAIL, account.userEmailText.getText().toString());
        idle();
        // This customer has two orders in the list.
        assertEquals(2, account.orderProductContainer.getChildCount());

        // This menu entry opens the form for editing the customer's details.
        menu(account, R.id.updateProductQuantityFromCart);
        assertEquals(View.VISIBLE, account.updateUserDetailLayout.getVisibility());
        // The form starts filled with the saved first name.
        assertEquals("John", account.firstNameEdit.getText().toString());
        account.firstNameEdit.setText("Johnny");
        account.currentPasswordEdit.setText("wrong");
        account.saveUserDetailsButton.performClick();
        // A wrong current password is refused by the store.
        waitForToast("wrong password refused", "The current password is wrong.");
        // The refusal leaves the stored password unchanged.
        assertEquals(PASSWORD, customer(EMAIL).password);

        account.currentPasswordEdit.setText(PASSWORD);
        account.newPasswordEdit.setText("newpass1");
        // The new password is given with its confirmation.
        account.confirmPasswordEdit.setText("newpass1");
        account.saveUserDetailsButton.performClick();
        // A successful save closes the form.
        waitFor("saved", 10, () -> account.updateUserDetailLayout.getVisibility() == View.GONE);
        assertEquals("Johnny Tester", account.userNameText.getText().toString());
        assertEquals("Johnny", customer(EMAIL).firstname);
        // The store keeps the new first name and password.
        assertEquals("newpass1", customer(EMAIL).password);

        menu(account, R.id.shippingDetail);
        // The address list shows this customer's two addresses.
        waitFor("addresses", 10, () -> account.shippingAddressContainer.getChildCount() == 2);
        assertEquals(View.VISIBLE, account.addAddressButtonLayout.getVisibility());
        account.addNewAddressButton.performClick();
        // The add button opens the address form.
        assertEquals(AppConstants.packageName + ".AddNewShippingAddress", shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- order details and reorder ----

    @Test
    public void orderDetailsFromTheListAndReorder() throws Exception {
        loggedIn(EMAIL, PASSWORD);
        OrderHistoryActivity account = accountScreen();
        idle();
        // The list shows the newest order first; order 1 is the older one, with two products.
        account.orderProductContainer.getChildAt(1).performClick();
        Intent opened = shadowOf(account).getNextStartedActivity();
        // The order's id travels as an extra.
        assertEquals("1", opened.getStringExtra(AppConstants.extraOrderId));

        OrderHistoryDetailsActivity details = start(OrderHistoryDetailsActivity.class, opened);
        // The progress bar hides once the order's details have arrived.
        waitFor("details", 10, () -> details.progressBar.getVisibility() == View.GONE);
        idle();
        // The order's shipping and payment method names.
        assertEquals("Standard delivery", details.shippingMethodText.getText().toString());
        assertEquals("Cash on delivery", details.paymentMethodText.getText().toString());
        // One status history row, two summary rows and one details row for this order.
        assertEquals(1, details.statusHistoryList.getAdapter().getCount());
        assertEquals(2, details.orderSummaryLayout.getChildCount());
        assertEquals(1, details.orderDetailsLayout.getChildCount());

        details.findViewById(R.id.buttonReorder).performClick();
        // Reorder opens the cart screen with the same order id.
        Intent reorder = shadowOf(details).getNextStartedActivity();
        assertEquals(AppConstants.packageName + ".ShoppingBagActivity", reorder.getComponent().getClassName());
        assertEquals("1", reorder.getStringExtra(AppConstants.extraOrderId));
    }

    // ---- GDPR ----

    @Test
    public void gdprDownloadThenDeleteAfterConfirming() throws Exception {
        // Logs in as the customer whose record the delete step removes.
        loggedIn("maria@example.com", "maria123");
        OrderHistoryActivity account = accountScreen();
        // Opens the GDPR section from the account menu.
        menu(account, R.id.action_gdpr);
        // The storage permission is granted before the download, so no permission prompt
        // interrupts the flow.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Button download = account.getGdprDataButton;
        download.performClick();
        // The button text changes as soon as it is clicked.
        assertEquals("Downloading…", download.getText().toString());
        // gdprDownloadId stays at -1 until the download is queued.
        waitFor("download queued", 10, () -> account.gdprDownloadId != -1);
        // The button stays disabled until this download completes.
        assertFalse(download.isEnabled());

        // Another download of the app finishing leaves the GDPR button alone.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, account.gdprDownloadId + 1));
        idle();
        assertFalse(download.isEnabled());
        // The completion broadcast for this download's id re-enables the button and shows the
        // toast.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, account.gdprDownloadId));
        idle();
        assertTrue(download.isEnabled());
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        // Downloading the data does not delete the customer.
        assertNotNull(customer("maria@example.com"));

        account.deleteGdprDataButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the confirmation keeps the customer.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(customer("maria@example.com"));
        account.deleteGdprDataButton.performClick();
        // Confirming sends the delete request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("deleted", "Your data has been deleted.");
        // The store no longer has this customer.
        assertNull(customer("maria@example.com"));
    }

    @Test
    public void gdprConsentBoxBlocksLoginUntilTicked() {
        // Turns the consent box on for every page.
        gdpr("1");
        LoginSignupActivity activity = start(LoginSignupActivity.class, intent(LoginSignupActivity.class));
        LoginFragment login = fragment(activity, LoginFragment.class);
        // The sign-up tab's fragment exists beside the login tab and shows the box too.
        assertEquals(View.VISIBLE, view(fragment(activity, SignUpFragment.class), R.id.gdprView).getVisibility());
        emailLogin(login, EMAIL, PASSWORD);
        // An unticked box stops the login locally with an immediate toast.
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        // After any pending work has run, the customer is still not logged in.
        idle();
        assertFalse(AppPreferences.getIsLogin(app()));
        ((CheckBox) view(login, R.id.gdprViewCheckbox)).setChecked(true);
        view(login, R.id.buttonLogin).performClick();
        waitFor("login", 10, () -> AppPreferences.getIsLogin(app()));
    }

    // ---- wishlist ----

    private static void menuItem(int index) {
        // Picks an entry of the latest popup by position and calls its listener.
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    @Test
    public void wishlistListsRemovesAndMovesToCart() throws Exception {
        loggedIn(EMAIL, PASSWORD);
        // The logged-in customer's wishlist screen opens.
        WishlistActivity wishlist = start(WishlistActivity.class, intent(WishlistActivity.class));
        // Waits until the wishlist reply has arrived and the progress bar is hidden.
        waitFor("wishlist", 10, () -> wishlist.progressBar.getVisibility() == View.GONE);
        idle();
        // Rows are found by their fragment tags.
        WishlistItemFragment first = (WishlistItemFragment) wishlist.getSupportFragmentManager().findFragmentByTag("wishlistProductfragment_5_0");
        assertEquals("Smartphone X", ((TextView) view(first, R.id.textViewProductName)).getText().toString());
        assertNotNull(wishlist.getSupportFragmentManager().findFragmentByTag("wishlistProductfragment_13_0"));

        view(first, R.id.iconMenu).performClick();
        // The first menu entry opens the product screen.
        menuItem(0);
        Intent product = shadowOf(wishlist).getNextStartedActivity();
        assertEquals(AppConstants.packageName + ".ProductActivity", product.getComponent().getClassName());
        // The product extra is "5".
        assertEquals("5", product.getStringExtra(AppConstants.extraProductId));

        view(first, R.id.iconMenu).performClick();
        // The second menu entry removes the product from the wishlist.
        menuItem(1);
        // The row's fragment is removed once the store confirms.
        waitFor("removed", 10, () -> wishlist.getSupportFragmentManager().findFragmentByTag("wishlistProductfragment_5_0") == null);
        // The store keeps one product on the wishlist.
        assertEquals(1, customer(EMAIL).wishlist.size());
        WishlistItemFragment second = (WishlistItemFragment) wishlist.getSupportFragmentManager().findFragmentByTag("wishlistProductfragment_13_0");
        view(second, R.id.iconMenu).performClick();
        menuItem(1);
        // Removing the last product shows the empty layout.
        waitFor("empty", 10, () -> wishlist.findViewById(R.id.linearLayoutEmptyWishlist).getVisibility() == View.VISIBLE);
        // The saved wishlist count falls to zero.
        assertEquals(0, AppPreferences.getWishlistItemCount(app()));
    }

    @Test
    public void wishlistAsksAGuestToLogIn() {
        // No session is set, so the screen opens for a guest.
        WishlistActivity wishlist = start(WishlistActivity.class, intent(WishlistActivity.class));
        // A guest is asked to log in with a toast.
        assertEquals("Please log in", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wishlist.findViewById(R.id.linearLayoutEmptyWishlist).getVisibility());
        // The empty layout shows and the progress bar is hidden, since no request is sent.
        assertEquals(View.GONE, wishlist.progressBar.getVisibility());
    }
}
