/*
 * Drives the cart and checkout screens under Robolectric against the local store server set up by
 * AppTestBase, whose base-class @Before has already reset the seed data and pointed the app's URL
 * at it before startedApp runs. The helpers put the app in the state it would reach on its own:
 * login() writes the login preferences, and addToCart() sends the app's own add request and keeps
 * the returned cart token. Each test clicks the screens' own controls and waits on the paused main
 * looper until replies land. It then checks two things: what is visible on screen, through
 * shows(), and what the server recorded, through cart(), lastOrder() and store.state().
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.fragments.CartItemFragment;
import com.jaldeza.woocommercegenericapp.fragments.OrderHeadingFragment;
import com.jaldeza.woocommercegenericapp.fragments.PerProductShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.fragments.ShippingMethodsFragment;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.order_history.Order_history;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.network.VolleyCallback;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.vipspar.androidapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import store.standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cart and checkout jobs: the cart, coupons and vouchers, gift options, checkout, reorder, addresses,
 * the review page, payment (cash, PayPal, web) and the order confirmation, each driven through the screens' own
 * controls against the store stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartTest extends AppTestBase {

    private static final String CUSTOMER = "test@example.com";
    /**
     * Product ids as the add request sends them; tests expect "Basic T-shirt" for this one and
     * "Coffee Maker" for COFFEE.
     */
    private static final String TSHIRT = "1";
    private static final String COFFEE = "13";

    /**
     * Looked up on every call rather than kept in a field, because every test runs in a new
     * application.
     */
    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static GlobalClass app() {
        // The cast requires the manifest's application class to be GlobalClass; any other class
        // would throw ClassCastException here.
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    /** The store URL and app state as the launcher leaves them for the demo store. */
    @Before
    public void startedApp() {
        // The same URL the base class just stored in AppConstants.baseUrl. The language is fixed
        // to "en" so that the English texts the tests look for, such as "Subtotal" or "Out of
        // stock", match.
        AppPreferences.setViewStoreURL(ctx(), AppConstants.baseUrl);
        AppPreferences.setLanguageCode(ctx(), "en");
        // Runs after the writes above, so whatever it reads from the preferences already holds
        // this test's values.
        GlobalClass.loadPreferences(app());
    }

    /** The customer as the app keeps it after login. */
    private static void login() {
        // Must run before a screen or cart request that depends on the signed-in user. For that
        // reason the tests call it before addToCart and before opening any screen.
        AppPreferences.setIsLogin(ctx(), true);
        AppPreferences.setLoginUserEmail(ctx(), CUSTOMER);
        GlobalClass.loadPreferences(app());
    }

    /** Sends one of the app's requests with its own network layer and returns the reply. */
    private static JSONObject send(String endpoint, HashMap<String, String> params) throws Exception {
        // The holder lets both the lambda and the callback share one effectively-final reference;
        // null means no reply or failure has arrived yet.
        AtomicReference<String> reply = new AtomicReference<>();
        NetworkManager.getInstance(ctx()).sendRequest(new NetworkModel(ctx()).setContext(ctx()).setURL(endpoint)
                .setParams(params).setVolleyCallback(new VolleyCallback() {
                    @Override
                    public void onResponseReceived(String response) {
                        reply.set(response);
                    }

                    @Override
                    public void onRequestFailure(String message) {
                        // Failures are turned into a JSON object with an "error" key, so callers
                        // always get a JSONObject back.
                        reply.set("{\"error\":\"" + message + "\"}");
                    }
                }));
        // Volley's replies are delivered on the paused main looper, which waitFor idles. With no
        // reply within 10 s the test fails with "timed out waiting for" followed by the endpoint.
        waitFor(endpoint, 10, () -> reply.get() != null);
        return new JSONObject(reply.get());
    }

    /** Adds a product the way the product page does and keeps the cart token as the app does after it. */
    private static void addToCart(String productId, int quantity) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("session_data", AppPreferences.getCartSessionData(ctx()));
        // For addToCart("1", 2) the body carries product_id "1", quantity "2", minimal_quantity
        // "2", no attribute or options, empty coupon and voucher, and request_type "add".
        params.put("cart_products", "{\"cart_products\":[{\"product_id\":\"" + productId + "\",\"quantity\":\"" + quantity
                + "\",\"minimal_quantity\":\"" + quantity + "\",\"id_product_attribute\":\"0\",\"option\":[]}],"
                + "\"coupon\":\"\",\"voucher\":\"\",\"user_type\":\"\",\"request_type\":\"add\",\"customization_details\":[]}");
        // The reply's session_data is the cart token. It is kept in two places: in the
        // preferences, which cart() and the app read, and as the auth token, which the guest
        // registration and the web payment post send.
        String token = send(AppConstants.endpointAddToCart, params).getString("session_data");
        AppPreferences.setCartSessionData(ctx(), token);
        app().setAuthToken(token);
    }

    /** The order placed last (the store is seeded with two). */
    private static Store.Order lastOrder() {
        return store.state().orders.get(store.state().orders.size() - 1);
    }

    /** Idles until the app has sent no new request for a moment (bounded), so replies on their way have landed. */
    private static void settle() throws InterruptedException {
        // Starting at -1 forces a first round. A round is 10 idles 30 ms apart, about 300 ms. The
        // loop stops once a whole round adds no request to the server log, or after 20 rounds,
        // about 6 s.
        int seen = -1;
        for (int round = 0; round < 20 && seen != store.state().requests.size(); round++) {
            seen = store.state().requests.size();
            for (int i = 0; i < 10; i++) {
                idle();
                Thread.sleep(30);
            }
        }
    }

    private static Store.Cart cart() {
        return store.state().cart(AppPreferences.getCartSessionData(ctx()));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, and visible() attaches its
        // window, so isShown() and clicks behave as on a device.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static ShoppingBagActivity openCart() {
        ShoppingBagActivity bag = open(ShoppingBagActivity.class, new Intent(ctx(), ShoppingBagActivity.class));
        // The progress bar is hidden once the cart reply has been handled, so lines and totals are
        // on screen when this returns.
        waitFor("cart", 10, () -> bag.progressBar.getVisibility() == View.GONE);
        return bag;
    }

    private static ReviewCheckoutActivity openReview() {
        ReviewCheckoutActivity review = open(ReviewCheckoutActivity.class, new Intent(ctx(), ReviewCheckoutActivity.class)
                .putExtra(AppConstants.extraShippingAddressId, "1"));
        // The scroll view becomes visible only after the page's data has loaded; the address id
        // "1" picks the customer's first seeded address.
        waitFor("review page", 10, () -> review.scrollView.getVisibility() == View.VISIBLE);
        return review;
    }

    /** The payment screen as the review page opens it. */
    private static PaymentMethodsActivity openPayment() {
        if (AppPreferences.getCurrencyCode(ctx()).isEmpty()) {
            AppPreferences.setCurrencyCode(ctx(), "EUR");
        }
        // The extras are fixed values and not read from the cart: the total "$34.00", the "$"
        // symbol, USD and an empty order message.
        PaymentMethodsActivity pay = open(PaymentMethodsActivity.class, new Intent(ctx(), PaymentMethodsActivity.class)
                .putExtra(AppConstants.extraShippingAddressId, "1").putExtra(AppConstants.orderTotalPrice, "$34.00")
                .putExtra(AppConstants.currencySymbolKey, "$").putExtra(AppConstants.currencyCodeKey, "USD")
                .putExtra(AppConstants.extraOrderMessage, ""));
        // Rows are added only after the payment methods reply arrives, so a non-zero child count
        // means the list is complete.
        waitFor("payment methods", 10, () -> pay.paymentMethodsList.getChildCount() > 0);
        return pay;
    }

    private static void pick(PaymentMethodsActivity pay, String name) {
        // Clicks the radio button of every row whose name text equals the given name. The pay
        // button below is clicked either way, even when no row matched.
        for (int i = 0; i < pay.paymentMethodsList.getChildCount(); i++) {
            View row = pay.paymentMethodsList.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.textBoxName)).getText())) {
                row.findViewById(R.id.radioButton).performClick();
            }
        }
        pay.findViewById(R.id.buttonMakePayment).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue. A later call
     * on the same activity therefore sees only activities started after this one.
     */
    private static Intent nextStarted(Activity activity, int seconds) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("next screen", seconds, () -> {
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first over the children; stops at the first match.
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static CartItemFragment line(ShoppingBagActivity bag, int index) {
        // The activity keeps one fragment tag per cart line, in display order, so index 0 is the
        // first line shown.
        return (CartItemFragment) bag.getSupportFragmentManager().findFragmentByTag(bag.cartFragmentTags.get(index));
    }

    private static int lineCount(ShoppingBagActivity bag) {
        return ((LinearLayout) bag.findViewById(R.id.linearLayoutAddFragmentCartItems)).getChildCount();
    }

    private static MaterialDialog dialog() {
        // The most recently shown dialog; the cast fails if that last dialog was not a
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    // View the cart: items, totals; swipe to refresh.
    @Test
    public void viewCartAndRefresh() throws Exception {
        addToCart(TSHIRT, 2);
        ShoppingBagActivity bag = openCart();
        assertTrue(shows(bag, "Basic T-shirt"));
        assertTrue(shows(bag, "Subtotal") && shows(bag, "Total"));
        assertEquals(1, lineCount(bag));

        // Added after the cart screen loaded, so only the refresh can bring the second line onto
        // the screen.
        addToCart(COFFEE, 1);
        bag.onRefresh();
        // The refresh runs after the swipe spinner's delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitFor("refreshed cart", 10, () -> lineCount(bag) == 2);
        assertTrue(shows(bag, "Coffee Maker"));
    }

    // Change an item's quantity (item menu, update panel); remove items; the empty cart leads home.
    @Test
    public void changeQuantityAndRemove() throws Exception {
        addToCart(TSHIRT, 1);
        addToCart(COFFEE, 1);
        ShoppingBagActivity bag = openCart();
        // The line's menu icon opens its popup menu. The item's listener is then called directly
        // with the update-quantity item, which opens the update panel.
        line(bag, 0).menuIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.updateProductQuantityFromCart));
        ((EditText) bag.findViewById(R.id.editTextUpdateQuantity)).setText("3");
        bag.findViewById(R.id.buttonUpdateQuantity).performClick();
        // Checks both sides: the server's first cart line holds quantity 3, and a visible text
        // contains "3".
        waitFor("quantity 3", 10, () -> cart().lines.get(0).quantity == 3 && shows(bag, "3"));

        line(bag, 1).getView().findViewById(R.id.buttonRemoveProduct).performClick();
        waitFor("coffee maker removed", 10, () -> cart().lines.size() == 1 && lineCount(bag) == 1);
        line(bag, 0).getView().findViewById(R.id.buttonRemoveProduct).performClick();
        // Removing the last line swaps the list for the empty-cart panel, whose home button starts
        // MainActivity.
        waitFor("empty cart", 10, () -> bag.findViewById(R.id.linearLayoutEmptyShoppingCart).isShown());
        bag.findViewById(R.id.buttonGoToHomePage).performClick();
        assertEquals(MainActivity.class.getName(), target(shadowOf(bag).getNextStartedActivity()));
    }

    // Coupon applied and removed; voucher applied and removed with the totals' remove control.
    @Test
    public void couponAndVoucher() throws Exception {
        addToCart(TSHIRT, 2);
        ShoppingBagActivity bag = openCart();
        bag.findViewById(R.id.linearLayoutCouponHeadingPanel).performClick();
        ((EditText) bag.findViewById(R.id.editTextCouponCode)).setText("SAVE10");
        bag.findViewById(R.id.buttonApplyCoupon).performClick();
        waitFor("coupon label", 10, () -> bag.findViewById(R.id.txtViewAppliedCoupons).isShown());
        assertEquals("SAVE10", ((TextView) bag.findViewById(R.id.txtViewAppliedCoupons)).getText().toString());
        assertEquals("SAVE10", cart().coupon);
        bag.findViewById(R.id.buttonRemoveCoupon).performClick();
        // An empty coupon counts as removed whether the server holds null or an empty string; the
        // applied-coupon label must also be hidden.
        waitFor("coupon removed", 10, () -> (cart().coupon == null || cart().coupon.isEmpty()) && !bag.findViewById(R.id.txtViewAppliedCoupons).isShown());

        bag.findViewById(R.id.linearLayoutVoucherHeadingPanel).performClick();
        ((EditText) bag.findViewById(R.id.editTextVoucherCode)).setText("FIVEOFF");
        bag.findViewById(R.id.buttonApplyVoucher).performClick();
        waitFor("voucher row", 10, () -> shows(bag, "FIVEOFF"));
        assertTrue(cart().vouchers.contains("FIVEOFF"));
        View subtotal = bag.findViewById(R.id.linearLayoutAddFragmentSubTotal);
        // The remove control is the one in the subtotal fragment's vouchers row. The latest dialog
        // is dismissed before it is clicked.
        View remove = subtotal.findViewById(R.id.linearLayoutVouchers).findViewById(R.id.textViewRemove);
        dialog().dismiss();
        remove.performClick();
        waitFor("voucher removed", 10, () -> cart().vouchers.isEmpty() && !shows(bag, "FIVEOFF"));
    }

    // Gift wrapping on and off, the gift message saved on checkout, delayed shipping on and off.
    @Test
    public void giftWrapMessageAndDelayedShipping() throws Exception {
        login();
        addToCart(TSHIRT, 1);
        ShoppingBagActivity bag = openCart();
        CheckBox wrap = bag.findViewById(R.id.checkBoxGiftWrap);
        wrap.performClick();
        MaterialDialog spinner = dialog();
        waitFor("gift wrap on", 10, () -> cart().giftWrap && shows(bag, "Gift wrapping"));
        assertFalse(spinner.isShowing());
        // The cart reloads after the change and syncs the boxes with the store: let that land before the next click.
        settle();
        CheckBox delay = bag.findViewById(R.id.checkBoxDelayShipping);
        delay.performClick();
        waitFor("delay on", 10, () -> cart().delayShipping);
        delay.performClick();
        waitFor("delay off", 10, () -> !cart().delayShipping);

        ((EditText) bag.findViewById(R.id.editTextGiftWrap)).setText("Happy birthday");
        bag.findViewById(R.id.buttonContinueToCheckOut).performClick();
        assertEquals(ReviewCheckoutActivity.class.getName(), target(nextStarted(bag, 10)));
        assertEquals("Happy birthday", cart().giftMessage);
        // The bag activity is still alive after starting the review, so its box can still turn
        // wrapping off.
        wrap.performClick();
        waitFor("gift wrap off", 10, () -> !cart().giftWrap);
    }

    // Continue shopping; open a product from the cart.
    @Test
    public void continueShoppingAndOpenProduct() throws Exception {
        addToCart(TSHIRT, 1);
        ShoppingBagActivity bag = openCart();
        // The product image starts ProductActivity with the product id as an extra; no screen is
        // opened from that intent.
        line(bag, 0).productImage.performClick();
        Intent product = shadowOf(bag).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), target(product));
        assertEquals(TSHIRT, product.getStringExtra(AppConstants.extraProductId));
        bag.findViewById(R.id.buttonContinueShopping).performClick();
        assertEquals(CategoriesActivity.class.getName(), target(shadowOf(bag).getNextStartedActivity()));
        // Continue shopping starts the categories screen and also finishes the cart.
        assertTrue(bag.isFinishing());
    }

    // Checkout: a guest goes to login, the customer to the review with an address; out of stock stops it.
    @Test
    public void checkoutGuestCustomerAndOutOfStock() throws Exception {
        addToCart(COFFEE, 1);
        ShoppingBagActivity guest = openCart();
        // This cart belongs to a guest, as login() has not run yet, so checkout leads to the login
        // screen.
        guest.findViewById(R.id.buttonContinueToCheckOut).performClick();
        assertEquals(LoginActivity.class.getName(), target(nextStarted(guest, 10)));

        login();
        ShoppingBagActivity bag = openCart();
        bag.findViewById(R.id.buttonContinueToCheckOut).performClick();
        Intent review = nextStarted(bag, 10);
        assertEquals(ReviewCheckoutActivity.class.getName(), target(review));
        // The review is started with the signed-in customer's address id "1".
        assertEquals("1", review.getStringExtra(AppConstants.extraShippingAddressId));

        // Locked on the server state object while its product map is changed; the quantity 0.0 is
        // what then makes the line show "Out of stock".
        synchronized (store.state()) {
            store.state().products.get(COFFEE).put("qty", 0.0);
        }
        ShoppingBagActivity empty = openCart();
        assertTrue(shows(empty, "Out of stock"));
        empty.findViewById(R.id.buttonContinueToCheckOut).performClick();
        waitFor("error dialog", 10, () -> dialog() != null && dialog().isShowing() && "Failure".contentEquals(dialog().getTitleView().getText()));
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    // Reorder a past order from its heading: the cart is rebuilt from the order.
    @Test
    public void reorder() throws Exception {
        login();
        Order_history order = new com.google.gson.Gson().fromJson("{\"order_id\":\"1\",\"order_number\":\"ORD1\",\"status\":\"Delivered\","
                + "\"status_color\":\"#4caf50\",\"total\":\"$40.00\",\"date_added\":\"2026-11-02\",\"cart_id\":\"\",\"reorder_allowed\":\"1\"}", Order_history.class);
        // A plain FragmentActivity hosts the heading fragment. commitNow() adds it at once, so its
        // view exists for the checks that follow.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        Fragment heading = new OrderHeadingFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderDetails", order);
        heading.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, heading).commitNow();
        assertTrue(shows(heading.getView(), "Delivered"));
        heading.getView().findViewById(R.id.buttonReorder).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra(AppConstants.extraOrderId));

        ShoppingBagActivity bag = open(ShoppingBagActivity.class, intent);
        waitFor("reordered cart", 10, () -> shows(bag, "Basic T-shirt") && shows(bag, "Coffee Maker"));
        assertEquals(2, cart().lines.get(0).quantity);
    }

    /** Types into the address form field the store named. */
    private static void type(View form, String name, String text) {
        ((EditText) form.findViewWithTag(name)).setText(text);
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compared with equals() against each adapter item, so only items equal to the given
            // string are matched. Every matching position is selected in turn.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
    }

    private static AddNewShippingAddress openForm(Intent intent) {
        AddNewShippingAddress form = open(AddNewShippingAddress.class, intent);
        // The form's fields are built from the server's reply. The wait ends only when the form
        // has children and the state label is shown.
        waitFor("address form", 10, () -> form.findViewById(R.id.linearLayoutNewShippingAddressForm) != null
                && ((ViewGroup) form.findViewById(R.id.linearLayoutNewShippingAddressForm)).getChildCount() > 0
                && form.findViewById(R.id.linearLayoutNewShippingAddressForm).findViewWithTag("state_TextView").isShown());
        return form;
    }

    // Addresses: the list, a new address with the regions of its country, an edit, cancel.
    @Test
    public void addresses() throws Exception {
        login();
        ShippingAddressActivity list = open(ShippingAddressActivity.class, new Intent(ctx(), ShippingAddressActivity.class)
                .putExtra(AppConstants.addressTypeShipping, "shipping"));
        waitFor("address list", 10, () -> shows(list, "John Tester"));
        list.findViewById(R.id.buttonAddNewAddress).performClick();
        // The intent the add button started is used to open the new-address form.
        AddNewShippingAddress add = openForm(shadowOf(list).getNextStartedActivity());
        View form = add.findViewById(R.id.linearLayoutNewShippingAddressForm);
        Spinner country = (Spinner) form.findViewWithTag("country");
        select(country, "United States");
        // The US choice shows a state spinner tagged "state". France replaces it with a free text
        // field tagged "state_et".
        waitFor("US states", 10, () -> form.findViewWithTag("state").isShown());
        select(country, "France");
        waitFor("free state field", 10, () -> form.findViewWithTag("state_et").isShown() && !form.findViewWithTag("state").isShown());
        type(form, "firstname", "Ann");
        type(form, "lastname", "Lee");
        type(form, "address_1", "1 Rue de Rivoli");
        type(form, "postcode", "75001");
        type(form, "city", "Paris");
        type(form, "state_et", "Ile-de-France");
        add.findViewById(R.id.buttonSave).performClick();
        // Saving the new address returns to the address list.
        Intent after = nextStarted(add, 10);
        assertEquals(ShippingAddressActivity.class.getName(), target(after));
        Store.Customer customer = store.state().customer(CUSTOMER);
        // Two seeded addresses plus the new one make 3, with the new one last, at index 2.
        assertEquals(3, customer.addresses.size());
        assertEquals("Paris", customer.addresses.get(2).get("city"));

        AddNewShippingAddress edit = openForm(new Intent(ctx(), AddNewShippingAddress.class)
                .putExtra(AppConstants.extraShippingAddressId, "1"));
        View editForm = edit.findViewById(R.id.linearLayoutNewShippingAddressForm);
        assertEquals("John", ((EditText) editForm.findViewWithTag("firstname")).getText().toString());
        type(editForm, "city", "Porto");
        edit.findViewById(R.id.buttonSave).performClick();
        waitFor("address updated", 10, () -> "Porto".equals(customer.addresses.get(0).get("city")));

        AddNewShippingAddress cancel = openForm(new Intent(ctx(), AddNewShippingAddress.class)
                .putExtra(AppConstants.addressTypeShipping, "shipping"));
        cancel.findViewById(R.id.buttonCancel).performClick();
        // Cancel starts the address list and finishes the form.
        assertEquals(ShippingAddressActivity.class.getName(), target(shadowOf(cancel).getNextStartedActivity()));
        assertTrue(cancel.isFinishing());

        // Turned, the form screen keeps its one form.
        ActivityController<AddNewShippingAddress> turned = Robolectric.buildActivity(AddNewShippingAddress.class,
                new Intent(ctx(), AddNewShippingAddress.class).putExtra(AppConstants.addressTypeShipping, "shipping")).setup();
        // After recreating the activity, the fragment manager must still hold exactly one
        // fragment, so the form is not added twice.
        turned.recreate();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().size());
    }

    // A customer with no address: checkout, the first address saved, the review shows it, the order is placed.
    @Test
    public void checkoutAfterFirstAddress() throws Exception {
        // A customer who has no stored address: checkout opens the new-address form instead of the
        // review page.
        AppPreferences.setIsLogin(ctx(), true);
        AppPreferences.setLoginUserEmail(ctx(), "maria@example.com");
        GlobalClass.loadPreferences(app());
        addToCart(TSHIRT, 1);
        ShoppingBagActivity bag = openCart();
        bag.findViewById(R.id.buttonContinueToCheckOut).performClick();
        AddNewShippingAddress add = openForm(nextStarted(bag, 10));
        View form = add.findViewById(R.id.linearLayoutNewShippingAddressForm);
        type(form, "address_1", "Rua do Ouro 5");
        type(form, "postcode", "1100-060");
        type(form, "city", "Lisboa");
        add.findViewById(R.id.buttonSave).performClick();
        // Saving the first address starts the review page, which must then show that address.
        ReviewCheckoutActivity review = open(ReviewCheckoutActivity.class, nextStarted(add, 10));
        waitFor("review page", 10, () -> review.scrollView.getVisibility() == View.VISIBLE);
        assertTrue(shows(review, "Rua do Ouro 5"));

        review.findViewById(R.id.buttonContinueToCheckOut).performClick();
        PaymentMethodsActivity pay = open(PaymentMethodsActivity.class, shadowOf(review).getNextStartedActivity());
        waitFor("payment methods", 10, () -> pay.paymentMethodsList.getChildCount() > 0);
        // Paying cash on delivery as this customer leads to the order history, and the server
        // records the order with the new address.
        pick(pay, "Cash on delivery");
        assertEquals(OrderHistoryActivity.class.getName(), target(nextStarted(pay, 10)));
        assertEquals("maria@example.com", lastOrder().email);
        assertEquals("Rua do Ouro 5", lastOrder().shippingAddress.get("address_1"));
    }

    // Review: address, items, whole-order shipping method, comment, totals; billing choice; on to payment.
    @Test
    public void reviewOrder() throws Exception {
        login();
        addToCart(TSHIRT, 2);
        ReviewCheckoutActivity review = openReview();
        assertTrue(shows(review, "Rua Augusta 100"));
        assertTrue(shows(review, "Basic T-shirt"));
        assertTrue(review.billingSameAsShippingCheckBox.isChecked());
        // The whole-order shipping fragment, found by its tag, lists 3 methods. Row 1 is chosen
        // below, and the server then stores carrier "2".
        ShippingMethodsFragment methods = (ShippingMethodsFragment) review.getSupportFragmentManager().findFragmentByTag("fragmentShippingMethods");
        assertEquals(3, methods.listView.getAdapter().getCount());
        // Taken before the change, so the wait can tell that the page recomputed the total.
        String standard = review.totalCost;
        View express = methods.listView.getAdapter().getView(1, null, methods.listView);
        express.findViewById(R.id.radioButton).performClick();
        waitFor("express chosen", 10, () -> "2".equals(cart().carrier) && !review.totalCost.equals(standard));

        review.orderCommentEditText.setText("Leave at the door");
        review.findViewById(R.id.buttonContinueToCheckOut).performClick();
        Intent payment = shadowOf(review).getNextStartedActivity();
        assertEquals(PaymentMethodsActivity.class.getName(), target(payment));
        // The payment screen gets the review's current total and the typed comment as extras.
        assertEquals(review.totalCost, payment.getStringExtra(AppConstants.orderTotalPrice));
        assertEquals("Leave at the door", payment.getStringExtra(AppConstants.extraOrderMessage));

        // Unchecking "billing same as shipping" starts the address list with the billing address
        // type extra.
        review.billingSameAsShippingCheckBox.performClick();
        Intent billing = shadowOf(review).getNextStartedActivity();
        assertEquals(ShippingAddressActivity.class.getName(), target(billing));
        assertTrue(billing.hasExtra(AppConstants.addressTypeBilling));
    }

    // Review with shipping chosen per product (the product's row opens its choices).
    @Test
    public void reviewShippingPerProduct() throws Exception {
        // Per-product shipping is switched on in the server before the review page loads, so the
        // page shows the per-product fragment.
        store.state().setPerProductShipping(true);
        login();
        addToCart(TSHIRT, 1);
        ReviewCheckoutActivity review = openReview();
        PerProductShippingMethodsFragment perProduct = (PerProductShippingMethodsFragment) review.getSupportFragmentManager()
                .findFragmentByTag("fragmentPerProductShippingMethods");
        ListView rows = perProduct.getView().findViewById(R.id.listViewShippingMethods);
        // Clicking a product's row opens a dialog of choices. Row 2 is chosen, and the server
        // stores carrier "3" for that product id, as does the app's own choice map.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linearLayoutListItem).performClick();
        ListView choices = dialog().getListView();
        View pickup = choices.getAdapter().getView(2, null, choices);
        pickup.findViewById(R.id.radioButton).performClick();
        waitFor("pickup chosen", 10, () -> "3".equals(cart().ppShippings.get(TSHIRT)));
        assertEquals("3", app().getShippingChoices().get(TSHIRT));
    }

    // Payment methods: the store's list; PayPal left out for a currency PayPal lacks.
    @Test
    public void paymentMethods() throws Exception {
        login();
        addToCart(TSHIRT, 1);
        PaymentMethodsActivity pay = openPayment();
        assertTrue(shows(pay, "Cash on delivery") && shows(pay, "PayPal") && shows(pay, "Bank transfer"));

        // With MZN stored, openPayment keeps it. The list then has only 2 rows, and PayPal is
        // absent.
        AppPreferences.setCurrencyCode(ctx(), "MZN");
        PaymentMethodsActivity mzn = openPayment();
        assertEquals(2, mzn.paymentMethodsList.getChildCount());
        assertFalse(shows(mzn, "PayPal"));
    }

    // 11 and 14. Cash on delivery: the order is created, the cart emptied; the account screen shows it was placed.
    @Test
    public void cashOnDelivery() throws Exception {
        login();
        addToCart(TSHIRT, 1);
        PaymentMethodsActivity pay = openPayment();
        pick(pay, "Cash on delivery");
        Intent placed = nextStarted(pay, 10);
        assertEquals(OrderHistoryActivity.class.getName(), target(placed));
        assertEquals("success", placed.getStringExtra("orderPlaced"));
        // Two seeded orders plus the one just placed; its payment code is "COD".
        assertEquals(3, store.state().orders.size());
        assertEquals("COD", lastOrder().paymentCode);
        assertTrue(store.state().carts.values().stream().allMatch(c -> c.lines.isEmpty()));
        // After the order, every server cart is empty and the app's stored cart token is the empty
        // string.
        assertEquals("", AppPreferences.getCartSessionData(ctx()));
    }

    /** Runs the PayPal screen the payment page starts and hands the PayPal stand-in's answer back. */
    private static PaypalPaymentActivity payByPaypal() throws Exception {
        login();
        addToCart(TSHIRT, 1);
        PaymentMethodsActivity pay = openPayment();
        pick(pay, "PayPal");
        // The PayPal screen starts the PayPal library's PaymentActivity. That activity is created
        // here, and its result code and intent are delivered back to the PayPal screen.
        PaypalPaymentActivity paypal = open(PaypalPaymentActivity.class, shadowOf(pay).getNextStartedActivity());
        Intent sdk = shadowOf(paypal).getNextStartedActivity();
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, sdk).create().get();
        shadowOf(paypal).receiveResult(sdk, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return paypal;
    }

    // PayPal: unpaid by default (the user is told); paid (set here) creates the order.
    @Test
    public void paypal() throws Exception {
        PaypalPaymentActivity unpaid = payByPaypal();
        // With testPaid still false, the payment counts as cancelled: the screen finishes, shows
        // the cancelled message and creates no order.
        assertTrue(unpaid.isFinishing());
        assertEquals(com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString(ctx(), R.string.app_text_user_cancelled_the_payment),
                ShadowToast.getTextOfLatestToast());
        assertEquals(2, store.state().orders.size());

        // Reset to false by the base class before each test, so it only holds for the rest of this
        // test.
        PaymentActivity.testPaid = true;
        PaypalPaymentActivity paid = payByPaypal();
        assertEquals(OrderHistoryActivity.class.getName(), target(nextStarted(paid, 10)));
        assertEquals("paypal", lastOrder().paymentCode);
        // The cart may be gone after the order, which counts as zero lines.
        assertEquals(0, cart() == null ? 0 : cart().lines.size());
    }

    // Web payment: the store's page; the order-received page checked with the store; cancel and its dialog.
    @Test
    public void webPayment() throws Exception {
        login();
        addToCart(TSHIRT, 1);
        PaymentMethodsActivity pay = openPayment();
        pick(pay, "Bank transfer");
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals("1", web.getStringExtra(AppConstants.extraShippingAddressId));
        MakePaymentActivity page = open(MakePaymentActivity.class, web);

        // Back shows a confirmation dialog. Its negative button keeps the page open, and its
        // positive button closes it.
        page.onBackPressed();
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("not paid: closed", 10, page::isFinishing);

        MakePaymentActivity payPage = open(MakePaymentActivity.class, web);
        // What the page's pay button posts; the store answers with the order-received page.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(store.baseUrl() + "checkout/pay").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write(("session_data=" + app().getAuthToken()).getBytes());
        String received = post.getHeaderField("Location");
        assertTrue(received.contains("order-received"));
        // The order-received URL is handed to the page's WebViewClient as if the web view were
        // loading it; the app then moves on to the order history.
        shadowOf(payPage.paymentWebView).getWebViewClient().shouldOverrideUrlLoading(payPage.paymentWebView, received);
        assertEquals(OrderHistoryActivity.class.getName(), target(nextStarted(payPage, 10)));
        assertEquals("bankwire", lastOrder().paymentCode);
    }

    // Order confirmation for a guest: the order-placed message, then home.
    @Test
    public void orderConfirmationForGuest() throws Exception {
        addToCart(TSHIRT, 1);
        // The guest's email is registered against the cart token before payment. Together with
        // setGuestCheckout(true), the order then leads home with the order-placed message.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", "guest@example.com");
        params.put("session_data", app().getAuthToken());
        send(AppConstants.endpointGuestRegistration, params);
        app().setGuestCheckout(true);
        PaymentMethodsActivity pay = openPayment();
        pick(pay, "Cash on delivery");
        Intent home = nextStarted(pay, 10);
        assertEquals(MainActivity.class.getName(), target(home));
        assertEquals("success", home.getStringExtra("orderPlaced"));
        assertEquals(com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString(ctx(), R.string.app_text_msg_order_placed_email),
                ShadowToast.getTextOfLatestToast());
    }

    // Cart tutorial: hints over the first item's controls, the coupon and voucher panels and checkout.
    @Test
    public void cartTutorial() throws Exception {
        addToCart(TSHIRT, 1);
        ShoppingBagActivity bag = openCart();
        // The first hint is posted with a delay: let the paused main looper's clock run on while waiting.
        waitFor("tutorial hint", 10, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return shows(bag, com.jaldeza.woocommercegenericapp.classes.CommonMethods
                    .getLocalizedString(ctx(), R.string.app_text_msg_update_quantity));
        });
    }

    // Offline, the cart opened from the home toolbar shows the no-internet screen; after "Try again" it loads its lines.
    @Test
    public void cartLoadsAfterNoInternetRetry() throws Exception {
        login();
        addToCart(TSHIRT, 2);
        MainActivity main = open(MainActivity.class, new Intent(ctx(), MainActivity.class));
        // The home page must have loaded before the network is turned off, and its cart menu item
        // is clicked.
        waitFor("home page", 20, () -> main.isDataLoaded);
        setOnline(false);
        shadowOf(main).clickMenuItem(R.id.action_cart);
        // The cart is brought through setup() without being made visible. Offline, it starts the
        // no-internet screen instead of loading.
        ActivityController<ShoppingBagActivity> bag = Robolectric.buildActivity(ShoppingBagActivity.class, nextStarted(main, 10)).setup();
        Intent offline = nextStarted(bag.get(), 10);
        assertEquals(NoInternetActivity.class.getName(), target(offline));
        NoInternetActivity screen = open(NoInternetActivity.class, offline);

        setOnline(true);
        // Once back online, "Try again" finishes the no-internet screen.
        screen.tryAgainButton.performClick();
        assertTrue(screen.isFinishing());
        // The cart loads its lines when it is paused and resumed again; afterwards no retry is
        // left pending.
        bag.pause().resume();
        waitFor("cart lines", 10, () -> lineCount(bag.get()) == 1 && shows(bag.get(), "Basic T-shirt"));
        assertFalse(app().isRetryPending());
    }
}
