/*
 * Drives the launcher, splash, intro, home, no-internet, web page and push service through
 * Robolectric against the test store. It asserts on started intents, preferences, dialogs, toasts
 * and the requests the store recorded. waitStarted drains the application's started-activity queue
 * into the started list, so a test can wait for one screen while intents for others stay claimable
 * later. home() chains splash, the MainActivity intent it starts and the isDataLoaded flag, so
 * most home tests begin from a loaded page. Expected texts go through getLocalizedString, so they
 * follow the store's translations.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.database.LanguageDatabase;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.vipspar.androidapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and home jobs: the launcher (texts, language database, intro), the splash choices (language, font, theme,
 * demo store, own store), the no-internet screen, the home page with its sections, drawer, toolbar, chat, feedback,
 * spin and win, the web pages and push messages, each through the app's own screens against the store stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends AppTestBase {

    /**
     * Intents drained from the application's queue but not yet claimed. Keeping them lets
     * waitStarted find a screen started before another one was waited for; tests may also clear or
     * inspect what remains.
     */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Static, so the static helpers text, splash and clickInDrawer can reach the application
     * without an instance.
     */
    private static GlobalClass app() {
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    /** Waits until the app starts a screen of the given class; returns its intent. */
    private Intent waitStarted(Class<?> type) {
        // A one-slot array lets the lambda given to waitFor hand the matched intent back out.
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " started", 20, () -> {
            // Each poll drains every newly started intent, because getNextStartedActivity yields
            // only one intent per call.
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            for (Intent i : started) {
                // Matches on the component class name, so implicit intents without a component
                // stay in the list but are never returned here. The first match in start order is
                // removed, so waiting twice for the same class needs two starts.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    started.remove(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A text as the screens show it (the store's translation, else the app's own). */
    private static String text(int id) {
        return CommonMethods.getLocalizedString(app(), id);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume; visible attaches the window so views are laid out
        // and their texts can be found.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static SplashScreenActivity splash() {
        // The package's launch intent starts the splash the way the launcher does.
        return start(SplashScreenActivity.class, app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The home page, opened from the launcher, once the store's reply is shown. */
    private MainActivity home() {
        // The splash starts MainActivity by itself; that queued intent is reused to build the home
        // activity.
        splash();
        MainActivity main = start(MainActivity.class, waitStarted(MainActivity.class));
        // Asserts must wait until the store's home reply is applied, which isDataLoaded signals;
        // idle then runs the UI work it posted.
        waitFor("home page", 20, () -> main.isDataLoaded);
        idle();
        return main;
    }

    /**
     * Collects texts depth-first in layout order. A GONE or INVISIBLE view hides its whole
     * subtree, and empty TextViews are skipped.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                found.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static View find(View view, String text) {
        // Needs the whole text to match exactly, and returns the first hit in depth-first order
        // even if that view is hidden.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Rows often listen on a container rather than on the TextView itself, so this climbs to
        // the nearest ancestor with a listener. If there is none, the topmost view is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle lets the work the click handler posted run before the caller asserts.
        idle();
    }

    // ---- launch, texts, intro ----

    @Test
    public void launchFillsTheTextsAndOpensHomeWithTheStoreSections() {
        // Seeds one recently viewed product, so the home page's recent section shows a tile named
        // Seen before.
        Products seen = new Products();
        seen.setId("1");
        seen.setName("Seen before");
        seen.setPrice("15,00 €");
        AppPreferences.addRecentProduct(app(), seen.toJson());
        splash();
        Intent main = waitStarted(MainActivity.class);
        // By the time home is started, the launcher must already have filled the language database
        // with the store's Portuguese texts.
        assertEquals("Início", LanguageDatabase.getTranslatedText(app(), "app_text_home", "pt_PT"));
        // A first run also starts the intro, queued in started next to MainActivity.
        assertNotNull(waitStarted(AppIntroActivity.class));

        MainActivity home = start(MainActivity.class, main);
        waitFor("home page", 20, () -> home.isDataLoaded);
        idle();
        List<String> shown = texts(home.getWindow().getDecorView(), new ArrayList<>());
        // Headings are matched as shown: upper-case section titles from the store plus the seeded
        // product's name.
        for (String heading : new String[]{"DESTAQUES", "NOVIDADES", "COMPRE POR DIVISÃO", "EM PROMOÇÃO", "TERMINA EM BREVE",
                "SERVIÇOS", "ELETRÓNICA", "VERÃO", "VISTOS RECENTEMENTE", "Seen before"}) {
            assertTrue(heading + " in " + shown, shown.contains(heading));
        }
        assertEquals("Início", home.homeTitleText.getText().toString());
        assertTrue(shown.contains("Roupa"));
        // With sections present, the empty-page layout stays GONE.
        assertEquals(View.GONE, home.linearLayoutEmptyHomePage.getVisibility());
    }

    @Test
    public void laterLaunchWithCurrentTextsOpensHomeAtOnceWithoutIntro() {
        splash();
        waitStarted(MainActivity.class);
        // Starting the intro clears the first-run flag, which lets the second launch skip it.
        start(AppIntroActivity.class, waitStarted(AppIntroActivity.class));
        started.clear();
        // Requests up to this index belong to the first launch; only the later ones are inspected.
        int fetchesBefore = store.state().requests.size();
        splash();
        assertNotNull(waitStarted(MainActivity.class));
        // The second launch must start MainActivity and nothing else, so no intro is left in
        // started.
        assertTrue(started.isEmpty());
        List<String> later = store.state().requests.subList(fetchesBefore, store.state().requests.size());
        // Texts stored by the first launch count as current, so no all_app_texts fetch may follow.
        assertFalse(later.toString(), later.toString().contains("all_app_texts"));
    }

    @Test
    public void introShowsItsSlidesAndSkipClosesIt() {
        AppIntroActivity intro = start(AppIntroActivity.class, new Intent(app(), AppIntroActivity.class));
        // Merely creating the intro clears the first-run flag.
        assertFalse(AppPreferences.getIsAppFirstRun(app()));
        assertNotNull(find(intro.getWindow().getDecorView(), text(R.string.welcome_text_app_name)));
        // skip is the intro library's own button id, not one of the app's.
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(intro.isFinishing());
    }

    // ---- language, font, theme ----

    @Test
    public void languageFontAndThemeChoicesAreSaved() {
        SplashScreenActivity splash = splash();
        // Position 0 must be English: selecting it saves code "en", and the selected row shows the
        // name and a flag drawable.
        splash.languageSpinner.setSelection(0);
        idle();
        assertEquals("en", AppPreferences.getLanguageCode(app()));
        assertEquals("English", ((TextView) splash.languageSpinner.getSelectedView().findViewById(R.id.textViewLanguageName)).getText().toString());
        assertNotNull(((android.widget.ImageView) splash.languageSpinner.getSelectedView().findViewById(R.id.imageViewFlag)).getDrawable());

        // Position 1 saves the Roboto font path. A font change finishes this splash and starts a
        // new one so the font takes effect.
        splash.fontSpinner.setSelection(1);
        idle();
        assertEquals("fonts/Roboto.ttf", AppPreferences.getFontType(app()));
        assertTrue(splash.isFinishing());
        assertNotNull(waitStarted(SplashScreenActivity.class));

        // Each theme button is paired with the AppConstants name it must save. Clicking them one
        // after another checks that each saves its own name and keeps a drawable.
        ImageButtonTheme[] themes = {new ImageButtonTheme(splash.orangeThemeButton, AppConstants.themeOrange),
                new ImageButtonTheme(splash.greenThemeButton, AppConstants.themeGreen),
                new ImageButtonTheme(splash.blackThemeButton, AppConstants.themeBlack),
                new ImageButtonTheme(splash.defaultThemeButton, AppConstants.themeDefault)};
        for (ImageButtonTheme theme : themes) {
            theme.button.performClick();
            assertEquals(theme.name, AppPreferences.getThemeColor(app()));
            assertNotNull(theme.button.getDrawable());
        }
        // The custom theme button opens a colour picker fragment tagged colorPrimary.
        splash.customThemeButton.performClick();
        idle();
        assertNotNull(splash.getFragmentManager().findFragmentByTag("colorPrimary"));
        // onColorSelected is called directly instead of through the picker. Colours are stored as
        // lowercase ARGB hex without a prefix, so 0xff112233 becomes "ff112233".
        splash.onColorSelected(1001, 0xff112233);
        splash.onColorSelected(1002, 0xff445566);
        assertEquals("ff112233", AppPreferences.getColorPrimary(app()));
        assertEquals("ff445566", AppPreferences.getColorAccent(app()));
    }

    /** A theme button of the splash and the theme it saves. */
    private static final class ImageButtonTheme {
        final android.widget.ImageButton button;
        final String name;

        ImageButtonTheme(android.widget.ImageButton button, String name) {
            this.button = button;
            this.name = name;
        }
    }

    // ---- demo store, your store, capture screen ----

    @Test
    public void viewDemoOpensHomeOfTheDemoStore() {
        SplashScreenActivity splash = splash();
        // The first launch's MainActivity is claimed here, so the next wait only sees the one the
        // demo button starts.
        waitStarted(MainActivity.class);
        splash.viewDemoButton.performClick();
        assertNotNull(waitStarted(MainActivity.class));
        // The demo button saves the built-in AppConstants.baseUrl as the store to view.
        assertEquals(AppConstants.baseUrl, AppPreferences.getViewStoreURL(app()));
    }

    @Test
    public void yourStoreUrlIsCheckedAndAnUnreachableStoreGetsTheWrongUrlDialog() {
        SplashScreenActivity splash = splash();
        waitStarted(MainActivity.class);
        // A first capture with the working URL makes later taps on viewYourStoreButton show the
        // inline layout instead of opening the capture screen. The wait after it claims the home
        // that capture starts.
        capture(splash, store.baseUrl());
        waitStarted(MainActivity.class);
        splash.viewYourStoreButton.performClick();
        assertEquals(View.VISIBLE, splash.viewYourStoreLayout.getVisibility());

        // A blank URL is refused with a toast before any request is made.
        splash.storeUrlField.setText("  ");
        splash.viewStoreByUrlButton.performClick();
        assertEquals(text(R.string.app_text_please_enter_store_url), ShadowToast.getTextOfLatestToast());

        // Nothing is expected to answer on port 1 of the loopback address, so the store check
        // fails and the wrong-URL dialog opens.
        splash.storeUrlField.setText("http://127.0.0.1:1/");
        splash.viewStoreByUrlButton.performClick();
        waitFor("wrong-URL dialog", 20, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.app_text_login_failed), dialog.getTitleView().getText().toString());
        // The dialog's positive action opens AppConstants.appBuilderUrl in a viewer started from
        // the application.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Uri.parse(AppConstants.appBuilderUrl), shadowOf(app()).getNextStartedActivity().getData());
    }

    @Test
    public void yourStoreUrlThatAnswersOpensItsHome() {
        SplashScreenActivity splash = splash();
        waitStarted(MainActivity.class);
        // Here the first capture uses the unreachable URL, so only the dialog appears and no home
        // starts; the inline form is then tried with the good URL.
        capture(splash, "http://127.0.0.1:1/");
        waitFor("wrong-URL dialog", 20, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        splash.viewYourStoreButton.performClick();
        // If the base URL ends in a slash it is typed without one, yet the saved value must still
        // equal the base URL.
        splash.storeUrlField.setText(store.baseUrl().replaceAll("/$", ""));
        splash.viewStoreByUrlButton.performClick();
        assertNotNull(waitStarted(MainActivity.class));
        assertEquals(store.baseUrl(), AppPreferences.getLastViewYourStoreURL(app()));
    }

    /** Taps "View your store" on a first use and submits the capture screen it opens; its result goes back. */
    private void capture(SplashScreenActivity splash, String url) {
        splash.viewYourStoreButton.performClick();
        Intent request = waitStarted(ViewYourStoreActivity.class);
        ViewYourStoreActivity screen = start(ViewYourStoreActivity.class, request);
        // An empty submit puts an error on the URL field and returns nothing.
        screen.submitButton.performClick();
        assertNotNull(screen.storeUrlEditText.getError());
        screen.storeUrlEditText.setText(url);
        screen.mobileNumberEditText.setText("910000000");
        screen.submitButton.performClick();
        // The two activities are built separately, so the capture screen's result code and intent
        // are passed to the splash by hand with the original request.
        shadowOf(splash).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void captureScreenReturnsUrlAndNumberAndTheSplashUsesThem() {
        SplashScreenActivity splash = splash();
        waitStarted(MainActivity.class);
        capture(splash, store.baseUrl());
        assertNotNull(waitStarted(MainActivity.class));
        assertEquals(store.baseUrl(), AppPreferences.getLastViewYourStoreURL(app()));
        // The number is saved with a prefix joined by a dash, so only the "-910000000" ending is
        // checked.
        assertTrue(AppPreferences.getLastViewYourStoreMobileNumber(app()).endsWith("-910000000"));

        splash.viewYourStoreButton.performClick();
        assertEquals(View.VISIBLE, splash.viewYourStoreLayout.getVisibility());
        // Later taps prefill the inline field with the last saved store URL.
        assertEquals(store.baseUrl(), splash.storeUrlField.getText().toString());
    }

    // ---- no internet ----

    @Test
    public void noInternetScreenRetriesAndTheHomeReloads() {
        splash();
        Intent home = waitStarted(MainActivity.class);
        // The app goes offline before MainActivity is built, and the requests are cleared so that
        // only those made after the retry are seen.
        setOnline(false);
        store.state().requests.clear();
        // Only setup is run, without visible; the controller is kept so the activity can be paused
        // and resumed after the retry.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        Intent offline = waitStarted(NoInternetActivity.class);
        // This extra tells the no-internet screen which activity it came from.
        assertEquals(MainActivity.class.getName(), offline.getStringExtra("ClassNameOfPreviousActivity"));
        NoInternetActivity screen = start(NoInternetActivity.class, offline);
        // While still offline, Try again keeps the screen open and shows the no-internet toast.
        screen.tryAgainButton.performClick();
        assertEquals(text(R.string.app_text_msg_no_internet_found), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        setOnline(true);
        screen.tryAgainButton.performClick();
        assertTrue(screen.isFinishing());
        // Resuming MainActivity after a successful retry consumes the retry flag on the
        // application and requests the home page again.
        main.pause().resume();
        assertFalse(app().isRetryPending());
        waitFor("home request after retry", 20, () -> store.state().requests.toString().contains("appGetHome"));
    }

    // ---- sections, empty page, order placed, store config ----

    @Test
    public void emptyHomeTitleLogoAndOrderPlacedDialog() {
        ((List<?>) store.state().data.get("home")).clear();
        ((Map<String, Object>) store.state().data.get("settings")).put("display_logo_on_title_bar", "1");
        // The store's home list is emptied and the title logo turned on before launch, so the page
        // loads with no sections.
        splash();
        // The orderPlaced extra set to success makes the page show the congratulations dialog once
        // it loads.
        MainActivity main = start(MainActivity.class, waitStarted(MainActivity.class).putExtra("orderPlaced", "success"));
        waitFor("home page", 20, () -> main.isDataLoaded);
        idle();
        assertEquals(View.VISIBLE, main.linearLayoutEmptyHomePage.getVisibility());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.app_text_congratulations), dialog.getTitleView().getText().toString());
        android.support.v7.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The logo loads asynchronously, so it is polled; once it shows, the text title is blank.
        waitFor("title logo", 20, () -> toolbar.getLogo() != null);
        assertEquals("", main.homeTitleText.getText().toString());
    }

    @Test
    public void storeConfigOnResumeShowsChatAndSavesTheSettings() {
        MainActivity main = home();
        // A visible chat button shows that the store config applied on resume, after which the
        // fingerprint and phone-registration settings must be in preferences.
        waitFor("config", 20, () -> main.chatSupportFab.getVisibility() == View.VISIBLE);
        assertTrue(AppPreferences.getFingerprintEnabledStatus(app()));
        assertEquals("1", AppPreferences.getPhoneNumberRegistrationEnabled(app()));

        main.chatSupportFab.performClick();
        Intent chat = shadowOf(app()).getNextStartedActivity();
        // With no chat app on the device, the tap opens a market details URI for it.
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), chat.getData());
    }

    // ---- spin and win, feedback, toolbar, tutorial, back ----

    @Test
    public void spinAndWinPopupShowsAndCloses() {
        ((Map<String, Object>) store.state().data.get("settings")).put("spin_win_enabled", true);
        MainActivity main = home();
        // With spin_win_enabled in the store settings, the home shows a dialog holding the spin
        // web view, and its close button dismisses it.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.spin_win_webview));
        popup.findViewById(R.id.spin_win_webview_popup_close_btn).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void feedbackDialogNeedsBothFieldsThenMailsSupport() {
        MainActivity main = home();
        main.findViewById(R.id.fabFeedbackButton).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With both fields empty, the positive action sets an error on the title input and starts
        // no intent.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertNotNull(main.inputTitle.getError());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // showFeedbackDialog is called directly to get a fresh dialog after the refused attempt.
        main.showFeedbackDialog();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.editTextTitle)).setText("Nice");
        ((EditText) dialog.getCustomView().findViewById(R.id.editTextMessage)).setText("Good shop");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The started intent is a chooser wrapping the ACTION_SEND mail, whose body is the typed
        // message.
        Intent mail = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Good shop", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toolbarActionsTutorialAndBackTwiceToExit() {
        MainActivity main = home();
        // Each toolbar item starts its own screen; waitStarted claims them in the order they were
        // clicked.
        shadowOf(main).clickMenuItem(R.id.action_cart);
        assertNotNull(waitStarted(ShoppingBagActivity.class));
        shadowOf(main).clickMenuItem(R.id.action_wishlist);
        assertNotNull(waitStarted(WishlistActivity.class));
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertNotNull(waitStarted(SearchActivity.class));

        // The toolbar's layout starts the hints once; Next moves to the following one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = main.getWindow().getDecorView();
        assertNotNull(find(decor, text(R.string.app_text_msg_product_look)));
        // click climbs from the Next label to its clickable parent, which moves to the search
        // hint.
        click(decor, text(R.string.app_text_text_next));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(find(decor, text(R.string.app_text_msg_search_product)));

        // The first back press only warns with a toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals(text(R.string.app_text_press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- drawer, bottom navigation, section taps ----

    /** Scrolls the drawer's list until the entry shows, then taps it. */
    private static void clickInDrawer(MainActivity main, String entry) {
        // Entries of the RecyclerView drawer that are off screen have no views, so the loop
        // scrolls one position at a time until the text appears. If it never appears, click fails
        // its not-null check.
        RecyclerView nav = main.findViewById(R.id.recycler_view_navigation);
        for (int i = 0; find(nav, entry) == null && i < nav.getAdapter().getItemCount(); i++) {
            nav.scrollToPosition(i);
            idle();
        }
        click(nav, entry);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = home();
        clickInDrawer(main, "Contacte-nos");
        Intent contact = waitStarted(AboutUsActivity.class);
        // The contact page link is the store base URL plus "contact", passed in the web view link
        // extra.
        assertEquals(store.baseUrl() + "contact", contact.getStringExtra(AppConstants.extraWebViewPageLink));
        clickInDrawer(main, "Sobre nós");
        assertNotNull(waitStarted(AboutUsActivity.class));
        clickInDrawer(main, "Vendedores");
        assertNotNull(waitStarted(SellersListActivity.class));
        // Roupa expands its category in the drawer, then its child Homem opens the sublevel
        // category screen.
        clickInDrawer(main, "Roupa");
        clickInDrawer(main, "Homem");
        assertNotNull(waitStarted(SublevelMenuCategoryActivity.class));
        clickInDrawer(main, text(R.string.app_text_login));
        assertNotNull(waitStarted(LoginSignupActivity.class));
        // Choosing English under Idiomas restarts MainActivity, saves "en" and loads the English
        // texts into the language database.
        clickInDrawer(main, "Idiomas");
        clickInDrawer(main, "English");
        assertNotNull(waitStarted(MainActivity.class));
        assertEquals("en", AppPreferences.getLanguageCode(app()));
        assertEquals("Home", LanguageDatabase.getTranslatedText(app(), "app_text_home", "en"));
    }

    @Test
    public void sectionTapsAndBottomNavigationOpenTheirTargets() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        click(root, "Eletrónica");
        // The Eletrónica tile carries category id "7" to the category products screen.
        assertEquals("7", waitStarted(CategoryProductsActivity.class).getStringExtra(AppConstants.extraCategoryId));
        click(root, "Promoção T-shirt");
        assertEquals("2", waitStarted(ProductActivity.class).getStringExtra(AppConstants.extraProductId));
        // A tile of the "on sale" strip: its heart asks a logged-out customer to log in, its image opens the product.
        ViewGroup tileInfo = (ViewGroup) find(main.findViewById(R.id.design_fragment_linear_layout_4), "T-shirt estampada").getParent().getParent();
        tileInfo.getChildAt(1).performClick();
        assertNotNull(waitStarted(LoginSignupActivity.class));
        ((ViewGroup) tileInfo.getParent()).getChildAt(0).performClick();
        assertEquals("2", waitStarted(ProductActivity.class).getStringExtra(AppConstants.extraProductId));
        click(main.findViewById(R.id.bottom_navigation_view_main_activity), text(R.string.app_text_cart_tab));
        assertNotNull(waitStarted(ShoppingBagActivity.class));
    }

    @Test
    public void homeHeartAddsTheProductToTheCustomersWishlist() {
        // A registered, logged-in customer makes the heart add to the wishlist instead of asking
        // for login.
        AppPreferences.setIsLogin(app(), true);
        AppPreferences.setIsLoginRegisteredUser(app(), true);
        AppPreferences.setLoginUserEmail(app(), "test@example.com");
        MainActivity main = home();
        ViewGroup tileInfo = (ViewGroup) find(main.findViewById(R.id.design_fragment_linear_layout_4), "T-shirt estampada").getParent().getParent();
        tileInfo.getChildAt(1).performClick();
        // The add reaches the store asynchronously, so the store's wishlist for that e-mail is
        // polled.
        waitFor("product 2 in the wishlist", 20, () -> store.state().wishlist("test@example.com").contains("2"));
    }

    // ---- web pages, push messages ----

    @Test
    public void webPagePostsToItsLinkAndItsFileChooserGetsThePickedFile() {
        // The web page is opened directly with a page name and a link extra.
        AboutUsActivity page = start(AboutUsActivity.class, new Intent(app(), AboutUsActivity.class)
                .putExtra(AppConstants.extraWebViewPageName, "Sobre nós").putExtra(AppConstants.extraWebViewPageLink, store.baseUrl() + "cms/about"));
        WebView web = page.webView;
        Uri[][] picked = new Uri[1][];
        // Records the array the page hands back to the web content.
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        // The file chooser is requested through the page's chrome client, as the web view would;
        // the page answers by starting a chooser for a result.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A picked file's data URI returned to the page becomes the single element of the array
        // given to the callback.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/photo.png")));
        assertEquals(Uri.parse("content://files/photo.png"), picked[0][0]);
    }

    @Test
    public void newPushTokenIsStoredAndSentAndAPushIsShown() {
        splash();
        // A first start gets its token during the launcher, before the home page's receiver listens.
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        // The token arrives before the home page exists. The test then expects the token to reach
        // the store once adding to cart has created a session.
        service.onNewToken("token-1");
        MainActivity main = start(MainActivity.class, waitStarted(MainActivity.class));
        waitFor("home page", 20, () -> main.isDataLoaded);
        click(main.getWindow().getDecorView(), "Promoção T-shirt");
        ProductActivity page = start(ProductActivity.class, waitStarted(ProductActivity.class));
        waitFor("product page", 20, () -> page.scrollView.getVisibility() == View.VISIBLE);
        page.addToCartButton.performClick();
        // Adding to cart creates the store session whose id is the app's auth token.
        waitFor("product in the cart", 20, () -> !store.state().cart(app().getAuthToken()).lines.isEmpty());
        // The registrations are copied before streaming because the store may add to them while
        // they are polled; a match needs both the token and the cart's session.
        waitFor("token of the cart's session at the store", 20, () -> new ArrayList<>(store.state().fcmRegistrations).stream()
                .anyMatch(r -> "token-1".equals(r.get("fcm_id")) && app().getAuthToken().equals(r.get("session_data"))));

        Map<String, String> data = new HashMap<>();
        data.put("title", "Sale");
        data.put("message", "Half price today");
        // A data-only message with title and message fields must produce a notification titled
        // "Sale".
        service.onMessageReceived(new RemoteMessage(data));
        ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager)
                app().getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        assertEquals("Sale", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle().toString());
    }
}
