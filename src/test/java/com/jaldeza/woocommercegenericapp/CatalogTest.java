/*
 * Drives the catalog screens under Robolectric against the test store. Each test starts an
 * activity from an Intent, waits until the store's replies have filled it, then works the screen
 * through its own views. It checks both what the screen shows and what the store state recorded.
 * The helpers fit together as follows: start builds a visible activity; findText walks the view
 * tree depth first for a shown TextView; tap climbs from that text to the nearest clickable
 * ancestor and clicks it; started takes the next Intent a screen launched. Preferences set before
 * each test apply to every screen started in it, and tests that need a signed-in customer call
 * logIn before starting the screen they check.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.jaldeza.woocommercegenericapp.customs.ExpandableHeightGridView;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter2;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Catalog jobs: category tree and menus, the product list (paging, sort, columns, hearts), filters, search,
 * manufacturer lists, home grids and "continue shopping", each driven through the screens' own controls against
 * the store stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogTest extends AppTestBase {

    /**
     * Category id the tests pair with the title "Clothes"; its list holds more than one page of
     * products.
     */
    private static final String CLOTHES = "1";
    /**
     * Customer whose wishlist is read back from the store state after hearts are tapped.
     */
    private static final String CUSTOMER = "test@example.com";
    /**
     * Id passed to navigateByType as a "manufacturer" target.
     */
    private static final String MANUFACTURER = "1";

    /** Store URL and saved settings as the launcher and the home screen leave them for the screens started here. */
    @Before
    public void useStore() {
        GlobalClass.loadPreferences(app());
        AppPreferences.setLanguageCode(app(), "en");
        // Points the app's requests at the store's base URL, so every screen started afterwards
        // talks to it.
        AppPreferences.setViewStoreURL(app(), store.baseUrl());
        // The heart and wishlist-badge checks below run with the wishlist status set to "1".
        AppPreferences.setWishlistActiveStatus(app(), "1");
    }

    private static GlobalClass app() {
        // Under Robolectric the application object is the app's GlobalClass, so the cast holds;
        // its cart count, category tree, filter groups and search history are state shared by all
        // screens within a test.
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; visible() attaches the window, and without it
        // isShown() would be false everywhere, so findText and grid would find nothing.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static Intent listOf(String categoryId, String title) {
        // The list screen reads the category id and title from these extras; the tests check the
        // title as the toolbar title.
        return new Intent(RuntimeEnvironment.getApplication(), CategoryProductsActivity.class)
                .putExtra(AppConstants.extraCategoryId, categoryId).putExtra(AppConstants.extraCategoryTitle, title);
    }

    /** The product list, once its first page is shown. */
    private static CategoryProductsActivity openList(Intent intent) {
        CategoryProductsActivity list = start(CategoryProductsActivity.class, intent);
        // The first page counts as arrived when the adapter has items or the empty-result text
        // shows, so a search with no matches returns here too instead of waiting out the limit.
        waitFor("first page", 10, () -> list.productList.getAdapter().getItemCount() > 0 || list.noProductText.getVisibility() == View.VISIBLE);
        return list;
    }

    private static View findText(View view, String text) {
        // contentEquals compares the characters of getText() whatever CharSequence type it is;
        // isShown() skips views that exist but are hidden, such as collapsed children.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Depth first in child order, so the first shown match wins when the same text appears
        // twice.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View text(Activity activity, String text) {
        View found = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, found);
        return found;
    }

    /** Clicks the row (the nearest clickable parent) showing the text. */
    private static void tap(Activity activity, String text) {
        tapIn(activity.getWindow().getDecorView(), text);
    }

    private static void tapIn(View root, String text) {
        View view = findText(root, text);
        assertNotNull("shown: " + text, view);
        // A row's label usually has no click listener of its own, so the loop climbs to the first
        // ancestor that has one; if none does, it stops at the topmost View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the work posted by the click run before the test looks at the result.
        idle();
    }

    private static GridView grid(View view) {
        // The home grid is the first shown ExpandableHeightGridView, found depth first.
        if (view instanceof ExpandableHeightGridView && view.isShown()) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> names(CategoryProductsActivity list) {
        List<String> names = new ArrayList<>();
        RecyclerView view = list.productList;
        // Only attached children are read, i.e. the tiles currently laid out rather than every
        // adapter item, so index 0 is the top visible tile.
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.textViewProductNameExpandableGridItem)).getText().toString());
        }
        return names;
    }

    private static void logIn(String email) {
        // Sets both the saved login flag and email and the application's in-memory flag.
        AppPreferences.setIsLogin(app(), true);
        AppPreferences.setLoginUserEmail(app(), email);
        app().setLoggedIn(true);
    }

    private static List<String> wishlist(String email) {
        List<String> ids = new ArrayList<>();
        // Each entry is an array whose first element is the product id; reading the store side
        // checks what the server recorded rather than what the screen shows.
        for (String[] entry : store.state().customer(email).wishlist) {
            ids.add(entry[0]);
        }
        return ids;
    }

    /** Starts the home screen as the launcher does and waits for the category tree its reply builds. */
    private static MainActivity loadHome() {
        MainActivity home = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // The tree is set on the application only once the home reply is processed; a test that
        // needs a fresh reply clears it first so a tree from an earlier run cannot satisfy this
        // wait.
        waitFor("home reply", 15, () -> app().getCategoryTree() != null);
        return home;
    }

    private static Intent started(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the Intent it returns, so consecutive calls see
        // successive launches and a second call for the same launch fails the assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void productListPagesOnScrollAndOpensTheTappedProduct() {
        // Set before the screen starts, so its options menu is built with a count to badge.
        app().setCartCount(2);
        CategoryProductsActivity list = openList(listOf(CLOTHES, "Clothes"));
        assertEquals("Clothes", list.getSupportActionBar().getTitle());
        // The cart count shows as a badge on the toolbar's cart icon; an empty wishlist shows none.
        assertTrue(CategoryProductsActivity.optionsMenu.findItem(R.id.action_cart).getIcon() instanceof LayerDrawable);
        assertFalse(CategoryProductsActivity.optionsMenu.findItem(R.id.action_wishlist).getIcon() instanceof LayerDrawable);
        // The first page holds 10 products.
        assertEquals(10, list.productList.getAdapter().getItemCount());

        // Scrolling to the last loaded row makes the screen request the next page, which takes the
        // count past 10.
        list.productList.scrollToPosition(9);
        waitFor("second page", 10, () -> list.productList.getAdapter().getItemCount() > 10);

        list.productList.scrollToPosition(0);
        idle();
        String first = names(list).get(0);
        // The product image on the tile is the element that opens the product page.
        list.productList.getChildAt(0).findViewById(R.id.imageViewProductImageExpandableGridItem).performClick();
        Intent product = started(list, ProductActivity.class);
        String id = product.getStringExtra(AppConstants.extraProductId);
        // The product opened is the one whose name the tapped tile shows.
        assertEquals(first, ((java.util.Map<?, ?>) store.state().products.get(id).get("name")).get("en"));
        assertTrue(product.getStringArrayListExtra("productIdsList").contains(id));
    }

    @Test
    public void sortChoiceReloadsTheListAndTheToggleSwitchesColumns() {
        CategoryProductsActivity list = openList(listOf(CLOTHES, "Clothes"));
        list.findViewById(R.id.textViewSort).performClick();
        idle();
        // Robolectric records the sort dialog, so it is read back rather than searched for in the
        // view tree.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Choice 2 is checked by its label before it is clicked, so a change in choice order fails
        // here and not later at the price check.
        assertEquals(CommonMethods.getLocalizedString(app(), R.string.app_text_sort_price_high_low), choices.getAdapter().getItem(2).toString());
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        // Done only when the sort key is "price-desc" and loading has finished; the sort key alone
        // may be set before the reloaded page arrives.
        waitFor("sorted page", 10, () -> "price-desc".equals(list.sortBy) && list.isNotLoading);
        idle();
        List<Double> prices = new ArrayList<>();
        for (ProductItem item : list.productItems) {
            // The price paid: the discount price where one is shown, else the price.
            String price = item.getDiscountPrice() != null && !item.getDiscountPrice().isEmpty() ? item.getDiscountPrice() : item.getPrice();
            // Drops currency signs and other characters, then reads a comma as the decimal point,
            // e.g. "$12,50" becomes "12,50", then 12.50.
            prices.add(Double.parseDouble(price.replaceAll("[^0-9,.]", "").replace(',', '.')));
        }
        for (int i = 1; i < prices.size(); i++) {
            // Non-increasing order: equal neighbours pass.
            assertTrue("price order " + prices, prices.get(i - 1) >= prices.get(i));
        }
        // The product page swipes through the products in the order shown now.
        list.productList.getChildAt(0).findViewById(R.id.imageViewProductImageExpandableGridItem).performClick();
        List<String> handed = started(list, ProductActivity.class).getStringArrayListExtra("productIdsList");
        List<String> shown = new ArrayList<>();
        for (ProductItem item : list.productItems) {
            shown.add(item.getProductId());
        }
        // The handed id list may be shorter than the loaded products, so only the matching prefix
        // is compared.
        assertEquals(shown.subList(0, handed.size()), handed);

        // Two columns by default; each toggle click switches between 2 and 1.
        assertEquals(2, list.layoutManager.getSpanCount());
        list.gridToggleButton.performClick();
        assertEquals(1, list.layoutManager.getSpanCount());
        list.gridToggleButton.performClick();
        assertEquals(2, list.layoutManager.getSpanCount());
    }

    @Test
    public void heartAddsAndRemovesTheProductAndAGuestIsSentToLogin() {
        CategoryProductsActivity guest = openList(listOf(CLOTHES, "Clothes"));
        // A guest's heart tap opens the login screen instead of changing the wishlist.
        guest.productList.getChildAt(0).findViewById(R.id.iconMenu).performClick();
        Intent login = shadowOf(guest).getNextStartedActivity();
        // The login screen is matched by its class name built from packageName.
        assertEquals(AppConstants.packageName + ".LoginSignupActivity", login.getComponent().getClassName());
        // The login Intent carries the id of the tapped tile's product.
        assertEquals(guest.productItems.get(0).getProductId(), login.getStringExtra(AppConstants.extraProductId));

        logIn(CUSTOMER);
        // A fresh list is opened after logIn so it starts with the customer signed in.
        CategoryProductsActivity list = openList(listOf(CLOTHES, "Clothes"));
        String id = list.productItems.get(0).getProductId();
        View heart = list.productList.getChildAt(0).findViewById(R.id.iconMenu);
        heart.performClick();
        // The item's wishlist flag is the string "true" or "false", not a boolean.
        waitFor("added", 10, () -> "true".equals(list.productItems.get(0).getInWishlist()));
        assertTrue(wishlist(CUSTOMER).contains(id));
        // Once the wishlist is no longer empty, its toolbar icon carries a badge.
        assertTrue(CategoryProductsActivity.optionsMenu.findItem(R.id.action_wishlist).getIcon() instanceof LayerDrawable);
        assertEquals(CommonMethods.getLocalizedString(app(), R.string.app_text_wishlist_item_added), ShadowToast.getTextOfLatestToast());
        // The same heart again takes the product back out.
        heart.performClick();
        waitFor("removed", 10, () -> "false".equals(list.productItems.get(0).getInWishlist()));
        assertFalse(wishlist(CUSTOMER).contains(id));
    }

    @Test
    public void filterApplyRestartsTheListWithTheChoiceAndClearDropsIt() {
        CategoryProductsActivity list = openList(listOf(CLOTHES, "Clothes"));
        list.findViewById(R.id.textViewFilter).performClick();
        // Robolectric only records launched Intents, so the filter screen is built here from the
        // Intent the list sent.
        FilterActivity filter = start(FilterActivity.class, started(list, FilterActivity.class));
        ListView groups = (ListView) filter.findViewById(android.R.id.list);
        waitFor("filter groups", 10, () -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        idle();
        ListView options = (ListView) filter.findViewById(R.id.listView);
        // The first option row of the first group; clicking the row ticks its checkbox.
        View row = options.getChildAt(0);
        row.performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.checkBoxOfList)).isChecked());

        // Accepting finishes both the filter screen and the old list and starts a new list.
        shadowOf(filter).clickMenuItem(R.id.action_filter_accept);
        assertTrue(list.isFinishing());
        assertTrue(filter.isFinishing());
        CategoryProductsActivity filtered = openList(started(filter, CategoryProductsActivity.class));
        assertEquals("Clothes", filtered.getSupportActionBar().getTitle());
        // filterValue is static on the list screen and holds the chosen filter as JSON whose items
        // array is not empty.
        assertTrue(CategoryProductsActivity.filterValue.contains("\"items\":[{"));
        assertTrue(filtered.productItems.size() < list.productItems.size());

        // The filter screen shows the applied choice as a count on its group.
        filtered.findViewById(R.id.textViewFilter).performClick();
        FilterActivity again = start(FilterActivity.class, started(filtered, FilterActivity.class));
        idle();
        // The badge on the first group counts its chosen options: one here.
        assertEquals("1", ((TextView) ((ListView) again.findViewById(android.R.id.list)).getChildAt(0)
                .findViewById(R.id.textViewItemBadge)).getText().toString());
        // Cancel clears the application's filter groups and reopens the filter screen.
        shadowOf(again).clickMenuItem(R.id.action_filter_cancel);
        assertEquals(null, app().getFilterGroups());
        Intent restarted = started(again, FilterActivity.class);

        // Left with Back before its reply lands: the late reply is dropped.
        boolean[] landed = {false};
        // The listener marks when the filters request finishes; |= keeps the flag true once set.
        NetworkManager.getInstance(app()).getRequestQueue().addRequestEventListener((request, event) -> landed[0] |=
                event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains(AppConstants.endpointGetFilters));
        // The screen is built, backed out and destroyed while this thread holds the store state's
        // monitor.
        synchronized (store.state()) {
            ActivityController<FilterActivity> left = Robolectric.buildActivity(FilterActivity.class, restarted).setup();
            left.get().onBackPressed();
            left.pause().stop().destroy();
        }
        // The test then only waits for the filters request to finish after its screen is gone.
        waitFor("the late filter reply", 10, () -> landed[0]);
    }

    @Test
    public void anotherListDropsTheFilterOfThePreviousOne() {
        // Leftover filter state, as an earlier list would leave it.
        CategoryProductsActivity.filterValue = "{\"filter_result\":[]}";
        app().setFilterGroups(new ArrayList<>());
        // Opening a different category ("7") must reset filterValue to "" and the filter groups to
        // null.
        openList(listOf("7", "Electronics"));
        assertEquals("", CategoryProductsActivity.filterValue);
        assertEquals(null, app().getFilterGroups());
    }

    @Test
    public void searchKeepsRecentTermsAcrossRestartsAndShowsResultsWithFilters() {
        SearchActivity search = start(SearchActivity.class, new Intent(app(), SearchActivity.class));
        EditText field = (EditText) search.findViewById(R.id.search_box_text);
        field.setText("tee");
        // The keyboard's search action starts the result list with the typed text as an extra.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("tee", started(search, CategoryProductsActivity.class).getStringExtra(AppConstants.extraSearchText));
        // The same term searched again is kept once.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A repeated term does not add a second history entry.
        assertEquals(List.of("tee"), app().getSearchHistory());

        // A new start of the app reads the recent searches back from the preferences.
        app().setSearchHistory(null);
        GlobalClass.loadPreferences(app());
        SearchActivity again = start(SearchActivity.class, new Intent(app(), SearchActivity.class));
        tap(again, "tee");
        CategoryProductsActivity results = openList(started(again, CategoryProductsActivity.class));
        assertEquals("tee", results.getSupportActionBar().getTitle());
        // Every result's name contains the term, ignoring case.
        for (ProductItem item : results.productItems) {
            assertTrue(item.getName(), item.getName().toLowerCase().contains("tee"));
        }

        results.findViewById(R.id.textViewFilter).performClick();
        FilterActivity filter = start(FilterActivity.class, started(results, FilterActivity.class));
        ListView groups = (ListView) filter.findViewById(android.R.id.list);
        // The filter screen also loads groups for a search result list.
        waitFor("search filters", 10, () -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
    }

    @Test
    public void aSearchWithoutFiltersSaysSo() {
        // Only a search text is given, no category; a term with no matches shows the empty-result
        // text.
        CategoryProductsActivity results = openList(new Intent(app(), CategoryProductsActivity.class)
                .putExtra(AppConstants.extraSearchText, "zzz-nothing"));
        assertEquals(View.VISIBLE, results.noProductText.getVisibility());
        results.findViewById(R.id.textViewFilter).performClick();
        start(FilterActivity.class, started(results, FilterActivity.class));
        // A search with no filter groups shows a toast instead of a list.
        waitFor("no filter toast", 10, () -> CommonMethods.getLocalizedString(app(), R.string.app_text_no_filter).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void continueShoppingShowsTheCategoryTree() {
        // Cleared so loadHome waits for a new home reply rather than a leftover tree.
        app().setCategoryTree(null);
        loadHome();
        CategoriesActivity categories = start(CategoriesActivity.class, new Intent(app(), CategoriesActivity.class));
        text(categories, "Clothes");
    }

    @Test
    public void categoryTabTreeExpandsCollapsesAndOpensALeafOrAll() {
        MainActivity home = loadHome();
        tap(home, CommonMethods.getLocalizedString(app(), R.string.app_text_category));
        RecursiveCategoryActivity tree = start(RecursiveCategoryActivity.class, started(home, RecursiveCategoryActivity.class));
        View root = tree.getWindow().getDecorView();
        // Sub-categories are hidden until their parent row is tapped.
        assertEquals(null, findText(root, "Men"));
        tap(tree, "Clothes");
        tap(tree, "Men");
        tap(tree, "T-shirts");
        tap(tree, "Graphic tees");
        Intent leaf = started(tree, CategoryProductsActivity.class);
        // Tapping the fourth-level leaf opens its own list, here category "4".
        assertEquals("4", leaf.getStringExtra(AppConstants.extraCategoryId));
        assertEquals("Graphic tees", leaf.getStringExtra(AppConstants.extraCategoryTitle));
        // Tapping an open parent collapses it and hides its children again.
        tap(tree, "Clothes");
        assertEquals(null, findText(root, "Men"));

        tap(tree, "Electronics");
        // The "All" row under a parent opens the parent's own list, here category "7".
        tap(tree, CommonMethods.getLocalizedString(app(), R.string.app_text_all));
        assertEquals("7", started(tree, CategoryProductsActivity.class).getStringExtra(AppConstants.extraCategoryId));
    }

    @Test
    public void drawerSublevelMenuOpensThirdAndFourthLevelLists() {
        MainActivity home = loadHome();
        View drawer = home.navigationDrawer.getView();
        // The user opens the drawer (hamburger or swipe).
        View layout = drawer;
        // Climbs from the drawer fragment's view to the DrawerLayout that holds it.
        while (!(layout instanceof DrawerLayout)) {
            layout = (View) layout.getParent();
        }
        ((DrawerLayout) layout).openDrawer(GravityCompat.START, false);
        idle();
        // The search is limited to the drawer so the same category names elsewhere on the home
        // screen are not matched.
        tapIn(drawer, "Clothes");
        tapIn(drawer, "Men");
        Intent sub = started(home, SublevelMenuCategoryActivity.class);
        SublevelMenuCategoryActivity menu = start(SublevelMenuCategoryActivity.class, sub);
        assertEquals("Men", menu.getSupportActionBar().getTitle());
        ExpandableListView levels = (ExpandableListView) menu.findViewById(R.id.sub_level_menu_expandable_list_view);
        idle();
        // With the list collapsed the first child is the first group; after expanding, its first
        // child comes at flat position 1.
        assertEquals("T-shirts", ((TextView) levels.getChildAt(0)).getText().toString());
        levels.performItemClick(levels.getChildAt(0), 0, 0);
        idle();
        assertTrue(levels.isGroupExpanded(0));
        assertEquals("Graphic tees", ((TextView) levels.getChildAt(1)).getText().toString());
        // performItemClick takes the view, its flat position and its id.
        levels.performItemClick(levels.getChildAt(1), 1, 0);
        Intent leaf = started(menu, CategoryProductsActivity.class);
        assertEquals("4", leaf.getStringExtra(AppConstants.extraCategoryId));
        assertEquals("Graphic tees", leaf.getStringExtra(AppConstants.extraCategoryTitle));
    }

    @Test
    public void aManufacturerBannerOpensItsProducts() {
        // Called with the application context, so the started list is read from the application's
        // shadow.
        CommonMethods.navigateByType(app(), "manufacturer", MANUFACTURER, "Acme");
        CategoryProductsActivity list = openList(shadowOf(app()).getNextStartedActivity());
        assertEquals("Acme", list.getSupportActionBar().getTitle());
        assertTrue(list.productItems.size() > 0);
        // Manufacturer lists hide the filter control.
        assertEquals(View.GONE, list.findViewById(R.id.textViewFilter).getVisibility());
    }

    @Test
    public void homeGridShowsProductsTogglesTheHeartAndOpensTheTappedOne() {
        logIn(CUSTOMER);
        MainActivity home = loadHome();
        GridView[] grid = new GridView[1];
        // The grid appears only after the home reply, so it is searched for again on each poll;
        // the one-element array lets the lambda store what it found.
        waitFor("home grid", 15, () -> (grid[0] = grid(home.getWindow().getDecorView())) != null && grid[0].getChildCount() > 0);
        ProductGridAdapter2 adapter = (ProductGridAdapter2) grid[0].getAdapter();
        View card = grid[0].getChildAt(0);
        assertEquals(adapter.getItem(0).getName(), ((TextView) card.findViewById(R.id.textViewProductNameExpandableGridItem)).getText().toString());
        String id = adapter.getItem(0).getProductId();
        // The starting state is read first so the test passes whichever way the heart starts.
        boolean listed = "true".equals(adapter.getItem(0).getInWishlist());
        card.findViewById(R.id.iconMenu).performClick();
        // Waits until the flag is the opposite of its starting value.
        waitFor("heart", 10, () -> !String.valueOf(listed).equals(adapter.getItem(0).getInWishlist()));
        assertEquals(!listed, wishlist(CUSTOMER).contains(id));

        // The tile's image opens the product page for that tile's product.
        card.findViewById(R.id.imageViewProductImageExpandableGridItem).performClick();
        Intent product = started(home, ProductActivity.class);
        assertEquals(adapter.getItem(0).getProductId(), product.getStringExtra(AppConstants.extraProductId));
    }
}
