/*
 * Checks shared helpers on the running test application: text lookup against the language
 * database, URL and e-mail checks, what each session-clearing mode leaves behind once preferences
 * are reloaded, and the recently viewed product list. Each test writes preferences or database
 * rows through the app's own helpers first. It then reads them back through the same calls the
 * screens use, so a failure points at the helper rather than at a screen.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.database.LanguageDatabase;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.jaldeza.woocommercegenericapp.models.language.Translated_texts;
import com.jaldeza.woocommercegenericapp.models.product.Product;
import com.vipspar.androidapp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shared rules the screens rest on: texts from the store's translations with the app's own as fallback, URL
 * and e-mail checks, the session and search history as they come back after a restart, recently viewed products.
 */
public class CoreTest extends AppTestBase {

    /**
     * The Robolectric application; the session test casts it to GlobalClass, so that cast only
     * holds while the manifest names GlobalClass as the application class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textsComeFromTheStoreForTheCurrentLanguageElseFromTheApp() {
        // Only a French row for app_text_cart is stored, so app_text_wishlist has no translation
        // and must fall back to the resource string. Switching to "en" shows that a row is used
        // only when its iso_code matches the current language.
        LanguageDatabase.insertTranslations(context, new Gson().fromJson(
                "[{\"unique_key\":\"app_text_cart\",\"iso_code\":\"fr\",\"trans_text\":\"Panier\"}]", Translated_texts[].class));

        AppPreferences.setLanguageCode(context, "fr");
        assertEquals("Panier", CommonMethods.getLocalizedString(context, R.string.app_text_cart));
        assertEquals(context.getString(R.string.app_text_wishlist), CommonMethods.getLocalizedString(context, R.string.app_text_wishlist));

        AppPreferences.setLanguageCode(context, "en");
        assertEquals(context.getString(R.string.app_text_cart), CommonMethods.getLocalizedString(context, R.string.app_text_cart));
    }

    @Test
    public void storeUrlAndEmailChecks() {
        assertTrue(CommonMethods.isValidUrl(store.baseUrl()));
        assertTrue(CommonMethods.isValidUrl("https://shop.example/"));
        assertFalse(CommonMethods.isValidUrl("my shop"));
        assertFalse(CommonMethods.isValidUrl(""));
        assertTrue(CommonMethods.isValidEmail("ann@example.com"));
        assertFalse(CommonMethods.isValidEmail("ann@"));
    }

    @Test
    public void sessionAndSearchesAsTheyComeBackAfterARestart() {
        GlobalClass app = (GlobalClass) context;
        // Login flag, e-mail, cart session, two cart item ids and two searches are all set, so
        // each clear mode can be seen to keep or drop each one.
        AppPreferences.setIsLogin(context, true);
        AppPreferences.setLoginUserEmail(context, "ann@example.com");
        AppPreferences.setCartSessionData(context, "cart-1");
        AppPreferences.setCartItemsList(context, new ArrayList<>(Arrays.asList("12", "7")));
        AppPreferences.setLatestSearchResults(context, new ArrayList<>(Arrays.asList("mug", "tea")));

        // An order ends the cart session only.
        CommonMethods.clearUserSession(context, app, false);
        // Reloading preferences into the application object acts like a restart; the asserts then
        // read what was persisted, not what clearUserSession left in memory.
        GlobalClass.loadPreferences(context);
        assertTrue(AppPreferences.getCartItemsList(context).isEmpty());
        // With false, the cart items and the auth token are emptied while the login flag, the
        // e-mail and the search history ["mug", "tea"] survive.
        assertEquals("", app.getAuthToken());
        assertTrue(app.isLoggedIn());
        assertEquals("ann@example.com", CommonMethods.getCustomerEmail(context));
        assertEquals(Arrays.asList("mug", "tea"), app.getSearchHistory());

        // A logout ends the sign-in too.
        CommonMethods.clearUserSession(context, app, true);
        // With true the sign-in goes too: the login flag is false and the e-mail reads back as an
        // empty string.
        GlobalClass.loadPreferences(context);
        assertFalse(app.isLoggedIn());
        assertEquals("", CommonMethods.getCustomerEmail(context));
    }

    @Test
    public void recentProductsNewestFirstOnceEach() {
        Gson gson = new Gson();
        // Product 5 is added, then 6, then 5 again. The list keeps one entry per id and moves a
        // re-added one to the front, so the result is [5, 6] with size 2.
        CommonMethods.addRecentProduct(context, gson.fromJson("{\"id_product\":\"5\",\"name\":\"Mug\",\"price\":\"$5\",\"images\":[{\"src\":\"http://127.0.0.1/mug.png\"}]}", Product.class));
        CommonMethods.addRecentProduct(context, gson.fromJson("{\"id_product\":\"6\",\"name\":\"Tea\",\"price\":\"$3\",\"images\":[]}", Product.class));
        CommonMethods.addRecentProduct(context, gson.fromJson("{\"id_product\":\"5\",\"name\":\"Mug\",\"price\":\"$5\",\"images\":[{\"src\":\"http://127.0.0.1/mug.png\"}]}", Product.class));

        ArrayList<Products> recent = CommonMethods.getRecentProducts(context);
        assertEquals(2, recent.size());
        assertEquals("5", recent.get(0).getId());
        // The first image's src becomes the entry's src; Tea had an empty images array and is
        // still kept as the second entry.
        assertEquals("http://127.0.0.1/mug.png", recent.get(0).getSrc());
        assertEquals("Tea", recent.get(1).getName());
    }
}
