/*
 * Exercises the app's seller features under Robolectric: each test builds and shows real
 * activities, drives them through clicks, spinner choices and popup-menu items, then checks the
 * screens against what the test store holds or serves. The @Before method points the app at the
 * store's URL, and tests that need a customer call login before starting any activity. Expected
 * product pages are fetched straight from the store over HTTP through storePage and post, so
 * screen contents are compared with what the server returns rather than with hard-coded ids. The
 * review tests share fillReview and savedReview, which fill in a rating of 4 and then read back
 * the last review the store recorded.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.models.gdpr.GdprConfig;
import com.vipspar.androidapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import store.standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sellers jobs: the sellers list, a seller's page (header, product grid, filter, policies), seller reviews (list and
 * writing one from each screen that offers it) and the seller dashboard, each through the screens' own controls
 * against the store stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SellersTest extends AppTestBase {

    /**
     * Customer email written by login; savedReview and the dashboard test expect it back from the
     * store.
     */
    private static final String CUSTOMER = "test@example.com";
    /**
     * Seller id passed as the intent extra, sent in storePage requests and expected on every saved
     * review.
     */
    private static final String SELLER = "1";
    /**
     * Product opened in writeReviewFromProductPage; it shares the value of SELLER but is only used
     * as a product id.
     */
    private static final String SELLER_PRODUCT = "1";

    /**
     * The cast throws ClassCastException if the test application is not a GlobalClass.
     */
    private static GlobalClass app() {
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    @Before
    public void demoStore() {
        // The launcher stores the chosen store's URL; every request and page is built on it.
        AppPreferences.setViewStoreURL(app(), store.baseUrl());
        // Runs after the write so the values GlobalClass loads from preferences include the new
        // store URL.
        GlobalClass.loadPreferences(app());
    }

    /**
     * Must run before start, since the screens read the login state while they are being set up.
     */
    private static void login() {
        AppPreferences.setIsLogin(app(), true);
        AppPreferences.setLoginUserEmail(app(), CUSTOMER);
        // Reloads after both writes, as demoStore does, so GlobalClass sees the logged-in
        // customer.
        GlobalClass.loadPreferences(app());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume; visible attaches its window
        // so views can be clicked and scrolled.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static SellerDetailActivity openSeller() {
        SellerDetailActivity page = start(SellerDetailActivity.class,
                new Intent(app(), SellerDetailActivity.class).putExtra(AppConstants.sellerIdKey, SELLER));
        // Returns only once the first product page has arrived, so callers can compare
        // productItems straight away.
        waitFor("seller page", 10, () -> page.productItems.size() > 0);
        return page;
    }

    @Test
    public void backOnASellerPageOpenedOfflineClosesIt() {
        // With the network off no product page arrives, which is why this test starts the activity
        // directly instead of using openSeller.
        setOnline(false);
        SellerDetailActivity page = start(SellerDetailActivity.class,
                new Intent(app(), SellerDetailActivity.class).putExtra(AppConstants.sellerIdKey, SELLER));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** Scrolls a list to its end, as a finger does, until it holds the expected number of rows. */
    private static void scrollUntil(RecyclerView list, int rows) {
        // Each poll scrolls 4000 pixels down, which brings the list near its end and lets the next
        // page load. The check is exact equality, so a list that loads more rows than expected
        // never matches and the wait runs out. For example, 23 rows with pages of ten stop after
        // two further loads.
        waitFor(rows + " rows", 10, () -> {
            list.scrollBy(0, 4000);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /** Clicks an item of the popup menu the screen has just shown. */
    private static void popupItem(int id) {
        // Reads the menu most recently shown by the screen, so the menu must have been opened just
        // before this call.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Fails here if the item is disabled, instead of clicking it anyway.
        assertTrue(menu.findItem(id).isEnabled());
        // Invokes the screen's click listener directly, as a tap on the item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
        idle();
    }

    private static void fillReview(TextView title, TextView text, android.widget.RatingBar rating, String heading) {
        title.setText(heading);
        text.setText("Well packed.");
        // A rating of 4 reaches the store as the string "4.0", which savedReview checks.
        rating.setRating(4);
    }

    /** The review the store kept, once the app has shown the store's answer. */
    private static void savedReview(String heading) {
        // Waits for both a toast and a last stored review carrying this heading, so a review saved
        // earlier with another title does not count.
        waitFor("review saved", 10, () -> ShadowToast.getTextOfLatestToast() != null
                && heading.equals(store.state().reviews.get(store.state().reviews.size() - 1).title));
        Store.Review last = store.state().reviews.get(store.state().reviews.size() - 1);
        assertEquals(SELLER, last.sellerId);
        assertEquals("4.0", last.rating);
        assertEquals(CUSTOMER, last.email);
    }

    private static List<String> ids(List<ProductItem> items) {
        List<String> ids = new ArrayList<>();
        for (ProductItem item : items) {
            ids.add(item.getProductId());
        }
        return ids;
    }

    /** Product ids of the seller's page as the store serves it. */
    private static List<String> storePage(String category, String orderBy, String sortBy, int page) throws Exception {
        // item_count=10 matches the screens' page size: page 2 holds the ids at positions 10 to 19
        // of the grid, as the tests compare with subList(10, 20).
        String body = post(store.baseUrl() + AppConstants.wpJsonApiPath + AppConstants.endpointGetSellerProducts,
                "seller_id=" + SELLER + "&filter_category_id=" + category + "&order_by=" + orderBy + "&sort_by=" + sortBy
                        + "&page_number=" + page + "&item_count=10");
        // The products sit inside the seller_info object, not at the top level of the reply.
        org.json.JSONArray products = new org.json.JSONObject(body).getJSONObject("seller_info").getJSONArray("products");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            ids.add(products.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the form as its
        // body.
        c.setDoOutput(true);
        // The body is written before getInputStream, which sends the request and waits for the
        // reply.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    @Test
    public void sellersListPagesAndOpensASeller() {
        SellersListActivity screen = start(SellersListActivity.class, new Intent(app(), SellersListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recycler_view_sellers_list);
        // Ten rows means the first page has been bound to the adapter.
        waitFor("first page", 10, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        // Ten a page: the rest come as the list nears its end.
        int all = ((List<?>) store.state().data.get("sellers")).size();
        scrollUntil(list, all);

        // Scrolls back to the top so row 0 has a bound view holder again.
        list.scrollToPosition(0);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lisbon Goods", ((TextView) row.findViewById(R.id.textViewSellerName)).getText().toString());
        row.performClick();
        // The click starts the next activity; Robolectric records its intent instead of running
        // it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SellerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SELLER, next.getStringExtra(AppConstants.sellerIdKey));
    }

    @Test
    public void sellerPageShowsHeaderPagesProductsAndPolicies() throws Exception {
        SellerDetailActivity page = openSeller();
        assertEquals("Lisbon Goods", page.userNameText.getText().toString());
        assertEquals("Rua Augusta 1, Lisboa", page.addressText.getText().toString());
        assertFalse(page.ratingNumberText.getText().toString().isEmpty());
        RecyclerView grid = page.findViewById(R.id.list);
        // Compares in order, so the grid must keep the store's sort order as well as its ids.
        assertEquals(storePage("", "", "", 1), ids(page.productItems));
        scrollUntil(grid, 20);
        // The second page must be appended after the first ten rows, not replace them.
        assertEquals(storePage("", "", "", 2), ids(page.productItems).subList(10, 20));

        page.menuIcon.performClick();
        // The identifier is spelled as the resource defines it.
        popupItem(R.id.viewRetrunPolicy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView policy = ((MaterialDialog) dialog).getCustomView().findViewById(R.id.webview_layout_dialog_webview);
        // The policy dialog shows the text through a WebView loaded with data, so the check reads
        // the last HTML handed to it.
        assertTrue(shadowOf(policy).getLastLoadDataWithBaseURL().data.contains("Returns within 30 days."));
    }

    @Test
    public void filterAppliesCategoryAndSortAndClearReloads() throws Exception {
        // The seller's T-shirts fill more than one page.
        for (Map<String, Object> p : store.state().products.values()) {
            if (storePage("3", "", "", 2).size() > 0) {
                break;
            }
            if (SELLER.equals(String.valueOf(p.get("seller")))) {
                // Replaces the product's whole category list with just "3".
                p.put("cats", new ArrayList<>(List.of("3")));
            }
        }
        // The expected pages are read before the screen opens, so both come from the same store
        // state the screen will see.
        List<String> first = storePage("3", "price", "desc", 1);
        List<String> second = storePage("3", "price", "desc", 2);
        SellerDetailActivity page = openSeller();
        RecyclerView grid = page.findViewById(R.id.list);
        // This button toggles the filter panel on the seller page.
        page.findViewById(R.id.buttonAddNewAddress).performClick();
        assertEquals(View.VISIBLE, page.filterLayout.getVisibility());
        // Both spinners are matched by their visible labels through indexOf, the sort label's
        // spacing included.
        page.categorySpinner.setSelection(indexOf(page.categorySpinner, "T-shirts"));
        page.sortSpinner.setSelection(indexOf(page.sortSpinner, "Price   (High to low)"));
        page.applyFilterButton.performClick();
        waitFor("filtered page", 10, () -> ids(page.productItems).equals(first));
        // Applying the filter also hides the panel again.
        assertEquals(View.GONE, page.filterLayout.getVisibility());
        // Later pages keep the filter, and paging starts again from the new first page.
        scrollUntil(grid, 10 + second.size());
        assertEquals(second, ids(page.productItems).subList(10, 10 + second.size()));
        // Waits for the last page request to finish, so no late reply can add filtered rows after
        // the filter is cleared.
        waitFor("last page request", 10, () -> page.progressBar.getVisibility() == View.GONE);

        page.findViewById(R.id.buttonAddNewAddress).performClick();
        page.clearFilterButton.performClick();
        List<String> all = storePage("", "", "", 1);
        // Clearing reloads from page 1 without the filter, replacing the filtered rows.
        waitFor("unfiltered page", 10, () -> ids(page.productItems).equals(all));
        scrollUntil(grid, 20);
        assertEquals(storePage("", "", "", 2), ids(page.productItems).subList(10, 20));
    }

    /**
     * Matches adapter items to the label with equals, so the spinner's items must be strings for a
     * match. It throws AssertionError when no item matches.
     */
    private static int indexOf(android.widget.Spinner spinner, String label) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void writeReviewFromSellerPage() {
        login();
        SellerDetailActivity page = openSeller();
        // Same popup menu as the policy test; writeReview reveals a form on this page instead of
        // opening another screen.
        page.menuIcon.performClick();
        popupItem(R.id.writeReview);
        assertEquals(View.VISIBLE, page.writeReviewLayout.getVisibility());
        fillReview(page.reviewTitleInput, page.reviewCommentInput, page.ratingBar, "From the seller page");
        page.saveReviewButton.performClick();
        savedReview("From the seller page");
        // The form closes once the store has saved the review.
        assertEquals(View.GONE, page.writeReviewLayout.getVisibility());
    }

    @Test
    public void reviewsListPagesAndTakesANewReview() {
        login();
        SellerDetailActivity page = openSeller();
        page.menuIcon.performClick();
        popupItem(R.id.viewReview);
        // The intent is captured here and the reviews activity is started by hand later, so
        // reviews added in between are already there when it loads.
        Intent intent = shadowOf(page).getNextStartedActivity();
        // Enough reviews for a second page.
        while (store.state().reviews.size() < 13) {
            Store.Review r = new Store.Review();
            r.sellerId = SELLER;
            // The id is built from the current list size, so each added review gets a different
            // one.
            r.id = "t" + store.state().reviews.size();
            r.by = "Ana";
            r.email = "ana@example.com";
            r.title = "Review " + store.state().reviews.size();
            r.text = "Fine.";
            r.rating = "5.0";
            r.date = "2026-12-01";
            store.state().reviews.add(r);
        }
        int mine = 0;
        for (Store.Review r : store.state().reviews) {
            mine += SELLER.equals(r.sellerId) ? 1 : 0;
        }
        SellerCommentsActivity reviews = start(SellerCommentsActivity.class, intent);
        RecyclerView list = reviews.findViewById(R.id.list);
        // Ten rows means the first page of reviews has been bound to the adapter.
        waitFor("first page", 10, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        assertEquals("Lisbon Goods", reviews.userNameText.getText().toString());
        scrollUntil(list, mine);

        // On this screen the same button id opens the write-review form.
        reviews.findViewById(R.id.buttonAddNewAddress).performClick();
        assertEquals(View.VISIBLE, reviews.writeReviewLayout.getVisibility());
        fillReview(reviews.titleEdit, reviews.commentEdit, reviews.ratingBar, "From the reviews");
        reviews.saveButton.performClick();
        savedReview("From the reviews");
        assertEquals(View.GONE, reviews.writeReviewLayout.getVisibility());
    }

    @Test
    public void sellerDashboardOpensStorePagesAndLeaves() throws Exception {
        login();
        SellerAdminActivity dashboard = start(SellerAdminActivity.class, new Intent(app(), SellerAdminActivity.class));
        // Starting the dashboard shows a dialog first; accepting it is what goes on to load the
        // store page.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(dashboard.webView.getSettings().getJavaScriptEnabled());
        // Sends the same URL and form the WebView was given, then checks that the reply is the
        // dashboard for the logged-in customer.
        String page = post(dashboard.url, dashboard.postData);
        assertTrue(page, page.contains("Seller dashboard") && page.contains(CUSTOMER));

        // The store's way back to the app offers to leave for the home screen.
        assertTrue(shadowOf(dashboard.webView).getWebViewClient()
                .shouldOverrideUrlLoading(dashboard.webView, store.baseUrl() + AppConstants.sellerRedirectPath));
        MaterialDialog leave = (MaterialDialog) ShadowDialog.getLatestDialog();
        leave.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Leaving both starts the home screen and finishes the dashboard.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void writeReviewFromProductPage() {
        login();
        // The home page leaves the store's marketplace flag on.
        AppPreferences.setIsMarketPlace(app(), true);
        ProductActivity product = start(ProductActivity.class,
                new Intent(app(), ProductActivity.class).putExtra(AppConstants.extraProductId, SELLER_PRODUCT));
        // Waits for this view, which exists only after the product has loaded.
        waitFor("sold by", 10, () -> product.findViewById(R.id.linearLayoutWriteSellerReview) != null);
        product.findViewById(R.id.linearLayoutWriteSellerReview).performClick();
        fillReview(product.reviewTitleInput, product.reviewCommentInput, product.reviewRatingBar, "From the product page");
        product.saveReviewButton.performClick();
        savedReview("From the product page");
    }

    /** The account screen with GDPR on in the store, as the home screen's config request leaves it. */
    private static OrderHistoryActivity accountWithGdpr() throws Exception {
        ((Map<String, Object>) store.state().data.get("settings")).put("gdpr_status", "1");
        String config = post(store.baseUrl() + AppConstants.wpJsonApiPath + AppConstants.endpointGetConfig, "");
        // The gdpr_configurations object is parsed into a GdprConfig with Gson and set on the
        // application before the account screen starts, because the screen reads it while being
        // set up.
        app().setGdprConfig(new com.google.gson.Gson().fromJson(
                new org.json.JSONObject(config).getJSONObject("gdpr_configurations").toString(), GdprConfig.class));
        login();
        return start(OrderHistoryActivity.class, new Intent(app(), OrderHistoryActivity.class));
    }

    @Test
    public void termsOpenFromTheConsentText() throws Exception {
        OrderHistoryActivity account = accountWithGdpr();
        GdprView consent = account.findViewById(R.id.gdprView);
        assertEquals(View.VISIBLE, consent.getVisibility());
        // The consent label is the last child of the GDPR view, and its first clickable span is
        // taken to be the terms link.
        TextView label = (TextView) consent.getChildAt(consent.getChildCount() - 1);
        ClickableSpan terms = ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class)[0];
        terms.onClick(label);
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        WebView page = popup.findViewById(R.id.spin_win_webview);
        // Checks the exact HTML, not a substring, so any wrapping added by the app would fail this
        // check.
        assertEquals("<h1>Terms</h1><p>Be nice.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        popup.findViewById(R.id.spin_win_webview_popup_close_btn).performClick();
        // The close button must dismiss the dialog, not merely hide the WebView.
        assertFalse(popup.isShowing());
    }
}
