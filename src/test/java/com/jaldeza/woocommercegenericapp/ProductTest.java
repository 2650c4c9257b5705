/*
 * Opens ProductActivity for product ids served by the test store and drives its controls. It
 * asserts on the shown views, toasts and started intents, and on the store's carts, wishlists and
 * reviews. freshStore resets the store and preferences before each test and marks the product
 * hints as seen, so only the hints test sees them. Helpers find fragments by tag and views by a
 * text substring or as the first clickable of a type. They answer date, time and list dialogs as a
 * user would. Adds are checked through waitForLine, which polls the cart of the app's current auth
 * token.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.vipspar.androidapp.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import store.standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product page jobs: the page and its sections, swiping, the gallery, options, customization, quantity,
 * cart, bookings (daily, hourly, appointment, hotel), wishlist, share, pack and accessories, attachments, location,
 * seller block and the first-run hints, each through the page's own controls against the store stand-in.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductTest extends AppTestBase {

    /**
     * The one customer e-mail, used in preferences and as the key of the store's cart owner and
     * wishlist.
     */
    private static final String CUSTOMER = "test@example.com";

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static GlobalClass app() {
        return (GlobalClass) RuntimeEnvironment.getApplication();
    }

    @Before
    public void freshStore() throws Exception {
        // Store data and app preferences start fresh, and loadPreferences copies the URL, language
        // and wishlist flag into the GlobalClass state.
        store.reset();
        AppPreferences.setViewStoreURL(ctx(), store.baseUrl());
        AppPreferences.setLanguageCode(ctx(), "en");
        AppPreferences.setWishlistActiveStatus(ctx(), "1");
        GlobalClass.loadPreferences(app());
        // The hints are their own job; elsewhere they count as seen.
        ctx().getSharedPreferences("showcase_tutorial", Context.MODE_PRIVATE).edit()
                .putBoolean(AppConstants.screenProductAct, true).apply();
    }

    /** The customer as the app keeps it after login, with a cart the store knows as theirs. */
    private static void login() {
        // Adding with an empty token makes the store create a cart and return its token. Its line
        // is then cleared, so the customer starts with an empty cart bound to their e-mail.
        String token = store.state().addToCart("", "1", 1);
        store.state().cart(token).lines.clear();
        store.state().cart(token).customerEmail = CUSTOMER;
        // The app takes that token as its cart session, so later adds land in this cart.
        AppPreferences.setCartSessionData(ctx(), token);
        AppPreferences.setIsLogin(ctx(), true);
        AppPreferences.setLoginUserEmail(ctx(), CUSTOMER);
        GlobalClass.loadPreferences(app());
    }

    /** The product page as a product tile opens it. */
    private static ProductActivity open(Intent intent) {
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, intent).setup().visible().get();
        // The scroll view turns visible once the product data is applied; waiting for it keeps
        // asserts off a half-loaded page.
        waitFor("product page", 10, () -> page.scrollView.getVisibility() == View.VISIBLE);
        return page;
    }

    private static ProductActivity open(String productId) {
        return open(new Intent(ctx(), ProductActivity.class).putExtra(AppConstants.extraProductId, productId));
    }

    private static Store.Cart cart() {
        // Looks up the cart by the app's current auth token, so it can be null before any add has
        // created a session.
        return store.state().cart(app().getAuthToken());
    }

    /** The app refused before asking the store: no cart there holds a line. */
    private static void assertNoLineInStore() {
        // Every cart is checked, since a refused add must not leave a line under any session.
        for (Store.Cart c : store.state().carts.values()) {
            assertTrue(c.lines.isEmpty());
        }
    }

    private static Store.Line waitForLine(String productId) {
        AtomicReference<Store.Line> line = new AtomicReference<>();
        waitFor("cart line of " + productId, 10, () -> {
            if (cart() != null) {
                // A copy of the lines is iterated because the store may append while this polls;
                // the last matching line wins.
                for (Store.Line l : new ArrayList<>(cart().lines)) {
                    if (l.productId.equals(productId)) {
                        line.set(l);
                    }
                }
            }
            return line.get() != null;
        });
        return line.get();
    }

    private static Intent nextStarted(android.app.Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("next screen", 10, () -> {
            // Reads this activity's own started-intent queue, unlike HomeTest, which drains the
            // application's.
            next.set(shadowOf(activity).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    private static String text(int resId) {
        return CommonMethods.getLocalizedString(ctx(), resId);
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static View find(View root, String text) {
        // Substring match, so a view whose text only contains the searched text, such as a longer
        // label, also counts.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View firstClickable(View root, Class<?> type) {
        // Returns the first view in depth-first order that is of the type and has a click
        // listener; passing View.class accepts any view.
        if (type.isInstance(root) && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View fragmentView(ProductActivity page, String tag) {
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tag);
        // Fails with the tag as message if no fragment was added under it.
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    /** Picks a date in the date picker the tap opened, as the user does. */
    private static void pickDate(LocalDate date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date picker's months start at 0 while LocalDate's start at 1, hence the minus one:
        // March (3) is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(int hour) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Only whole hours are set; minutes are always 0.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses a row of the list dialog that is showing (option values, slots, room categories). */
    private static void pickRow(int position) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        ListAdapter adapter = list.getAdapter();
        // The row comes from the adapter rather than the list's children, so it exists before
        // layout. Rows with a radio button are chosen through it, others through performItemClick.
        View row = adapter.getView(position, null, list);
        RadioButton radio = row.findViewById(R.id.radioButton);
        if (radio != null) {
            radio.performClick();
        } else {
            list.performItemClick(row, position, adapter.getItemId(position));
        }
        idle();
    }

    private static String shownPrice(ProductActivity page) {
        return page.discountPriceView.getText().toString();
    }

    private static void waitForPrice(ProductActivity page) {
        // priceFetched turns true once the store's booking price has been applied.
        waitFor("booking price", 10, () -> page.priceFetched);
    }

    // ---- view a product ----

    @Test
    public void viewShowsTheProductWithItsSectionsAndToolbar() {
        // Product 5 shows a description with "128 GB" and a minimal-quantity line, plus both
        // action buttons and the two toolbar shortcuts.
        ProductActivity page = open("5");
        assertEquals("Smartphone X", page.productNameText.getText().toString());
        assertFalse(shownPrice(page).isEmpty());
        assertEquals(text(R.string.app_text_instock), page.stockStatusView.getText().toString());
        View info = fragmentView(page, "descriptionFragment");
        assertNotNull(find(info, "128 GB"));
        assertNotNull(find(info, text(R.string.app_text_minimal_quantity)));
        assertEquals(View.VISIBLE, page.addToCartButton.getVisibility());
        assertEquals(View.VISIBLE, page.addToWishlistButton.getVisibility());
        shadowOf(page).clickMenuItem(R.id.action_cart);
        assertEquals(ShoppingBagActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        shadowOf(page).clickMenuItem(R.id.action_wishlist);
        assertEquals(WishlistActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void productFromAPushGoesBackToTheHomeScreen() {
        // The push key marks the page as opened from a notification, so back starts MainActivity
        // as well as finishing the page.
        ProductActivity page = open(new Intent(ctx(), ProductActivity.class).putExtra(AppConstants.extraProductId, "1")
                .putExtra(AppConstants.pushNotificationKey, "Push_Notification"));
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutNetworkTheNoInternetScreenOpensAndBackStillWorks() {
        // Clearing the active network makes the page start the no-internet screen during setup;
        // back must still finish the page.
        shadowOf((android.net.ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class,
                new Intent(ctx(), ProductActivity.class).putExtra(AppConstants.extraProductId, "1")).setup().get();
        assertEquals(AppConstants.packageName + ".NoInternetActivity", nextStarted(page).getComponent().getClassName());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    // ---- swipe to the neighbours ----

    @Test
    public void swipeLeftOpensTheNextProductOfTheList() {
        ProductActivity page = open(new Intent(ctx(), ProductActivity.class).putExtra(AppConstants.extraProductId, "2")
                .putStringArrayListExtra("productIdsList", new ArrayList<>(Arrays.asList("1", "2", "3"))));
        // A right-to-left drag 300 pixels above the window's bottom: down at x 600, move to 350,
        // up at 100, 40 ms in all. It must open the id after "2" in productIdsList, "3", and
        // finish this page.
        float y = page.getWindow().getDecorView().getHeight() - 300;
        long t = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 350, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, y, 0));
        Intent next = nextStarted(page);
        assertEquals("3", next.getStringExtra(AppConstants.extraProductId));
        assertTrue(page.isFinishing());
    }

    // ---- gallery ----

    @Test
    public void tappingASlideOpensTheGalleryWithThumbnailsAndClose() {
        ProductActivity page = open("5");
        // The slider's first clickable view is a slide; tapping it starts the image viewer.
        firstClickable(page.findViewById(R.id.slider), View.class).performClick();
        Intent intent = nextStarted(page);
        ProductImageViewerActivity viewer = Robolectric.buildActivity(ProductImageViewerActivity.class, intent).setup().visible().get();
        // Product 5 has two images, so the viewer has two pages and two thumbnails; tapping
        // thumbnail 1 moves the pager to item 1.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(2, viewer.thumbnailLayout.getChildCount());
        viewer.thumbnailLayout.getChildAt(1).performClick();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        viewer.findViewById(R.id.buttonClose).performClick();
        assertTrue(viewer.isFinishing());
    }

    // ---- video ----

    @Test
    public void videoCardCuesTheProductVideo() {
        ProductActivity page = open("5");
        // Product 5's video card is visible and contains its video id; product 1 has no video and
        // hides the card.
        assertEquals(View.VISIBLE, page.youtubeCard.getVisibility());
        assertNotNull(find(page.youtubeCard, "dQw4w9WgXcQ"));
        assertEquals(View.GONE, open("1").youtubeCard.getVisibility());
    }

    // ---- options and combinations ----

    @Test
    public void choosingOptionsUpdatesPriceStockAndAddsTheCombination() {
        ProductActivity page = open("2");
        // Product 2 is discounted: the percentage text ends with the localized "off" suffix and
        // the regular price is struck through.
        assertTrue(page.discountPercentageView.getText().toString().endsWith(text(R.string.app_text_percent_off)));
        assertTrue((page.priceText.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View size = fragmentView(page, "optionFragment_1");
        size.findViewById(R.id.linearLayoutOptionSelector).performClick();
        pickRow(2); // L with Red: combination 23, none in stock
        assertEquals("L", ((TextView) size.findViewById(R.id.textViewSelectedOption)).getText().toString());
        assertEquals(text(R.string.app_text_outstock), page.stockStatusView.getText().toString());
        // An out-of-stock combination also toasts the no-stock message.
        assertEquals(text(R.string.app_text_msg_product_no_stock), lastToast());
        String before = shownPrice(page);
        size.findViewById(R.id.linearLayoutOptionSelector).performClick();
        pickRow(1); // M with Red: 22
        assertEquals(text(R.string.app_text_instock), page.stockStatusView.getText().toString());
        // No add button is pressed: picking the in-stock combination puts a line with attributeId
        // "22" in the cart.
        assertEquals("22", waitForLine("2").attributeId);
        fragmentView(page, "optionFragment_2").findViewById(R.id.linearLayoutOptionSelector).performClick();
        pickRow(1); // M with Blue: 25, its own price
        assertFalse(before.equals(shownPrice(page)));
        // Switching the colour adds a second line at index 1 with combination "25", and the shown
        // price changes because 25 has its own price.
        waitFor("second combination", 10, () -> cart().lines.size() == 2);
        assertEquals("25", cart().lines.get(1).attributeId);
    }

    // ---- customization ----

    @Test
    public void requiredCustomizationIsCheckedAndSentWithTheCart() {
        ProductActivity page = open("3");
        // Field tagged "1_1"; its text reaches the store's cart line under customization key "1".
        EditText field = fragmentView(page, "customizationFieldsFragment").findViewWithTag("1_1");
        page.addToCartButton.performClick();
        idle();
        // An empty required field gets the localized required error, and nothing is sent to the
        // store.
        assertEquals(text(R.string.app_text_required), field.getError().toString());
        assertNoLineInStore();
        field.setText("Hello");
        page.addToCartButton.performClick();
        assertEquals("Hello", waitForLine("3").customization.get("1"));
    }

    @Test
    public void fileCustomizationIsRefusedWithTheStoreMessage() {
        // Product 26 has a file customization, which the page refuses with its
        // customizationMessage as a toast before any add.
        ProductActivity page = open("26");
        page.addToCartButton.performClick();
        idle();
        assertEquals(page.customizationMessage, lastToast());
        assertFalse(page.customizationMessage.isEmpty());
        assertNoLineInStore();
    }

    // ---- quantity ----

    @Test
    public void stepperStaysBetweenOneAndTheStock() {
        ProductActivity page = open("2");
        // Minus at 1 stays at 1.
        page.quantityMinusButton.performClick();
        assertEquals("1", page.quantityText.getText().toString());
        fragmentView(page, "optionFragment_1").findViewById(R.id.linearLayoutOptionSelector).performClick();
        pickRow(2);
        fragmentView(page, "optionFragment_2").findViewById(R.id.linearLayoutOptionSelector).performClick();
        pickRow(1); // L with Blue: 2 in stock
        // Four plus taps from 1 stop at the stock of 2.
        for (int i = 0; i < 4; i++) {
            page.quantityPlusButton.performClick();
        }
        assertEquals("2", page.quantityText.getText().toString());
        page.quantityMinusButton.performClick();
        assertEquals("1", page.quantityText.getText().toString());
    }

    // ---- add to cart ----

    @Test
    public void addToCartUpdatesTheCountAndOpensTheCart() {
        // What the home page sets when the store turns "open the cart after adding" on.
        app().setAddToCartRedirect(true);
        ProductActivity page = open("1");
        page.quantityPlusButton.performClick();
        // Quantity 2 is sent. The count in the application and in preferences follows it, and the
        // cart id is saved as the cart session.
        page.addToCartButton.performClick();
        assertEquals(2, waitForLine("1").quantity);
        waitFor("cart count", 10, () -> app().getCartCount() == 2);
        assertEquals(2, AppPreferences.getCartItemCount(ctx()));
        assertEquals(cart().id, AppPreferences.getCartSessionData(ctx()));
        // With redirect on, the page starts the shopping bag after adding.
        assertEquals(ShoppingBagActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void outOfStockProductIsRefused() {
        // Product 7 shows out of stock, and the add is refused locally with the no-stock toast.
        ProductActivity page = open("7");
        assertEquals(text(R.string.app_text_outstock), page.stockStatusView.getText().toString());
        page.addToCartButton.performClick();
        idle();
        assertEquals(text(R.string.app_text_msg_product_no_stock), lastToast());
        assertNoLineInStore();
    }

    // ---- rentals ----

    @Test
    public void dailyRentalIsPricedByItsDatesAndAdded() {
        ProductActivity page = open("9");
        page.addToCartButton.performClick();
        // Adding before any dates are chosen is refused with this toast.
        assertEquals("Product Cannot add to cart", lastToast());
        View form = fragmentView(page, "FragmentDailyRental");
        // Check-in tomorrow and check-out two days later must be priced at 50, and the line's
        // "from" is the check-in day at midnight.
        LocalDate in = LocalDate.now().plusDays(1);
        form.findViewById(R.id.textViewCheckIn).performClick();
        pickDate(in);
        form.findViewById(R.id.textViewCheckOut).performClick();
        pickDate(in.plusDays(2));
        waitForPrice(page);
        assertTrue(shownPrice(page).contains("50"));
        page.addToCartButton.performClick();
        Store.Line line = waitForLine("9");
        assertEquals(in.atStartOfDay().toString(), line.booking.get("from"));
        // Booking price times quantity must total 50, however the store splits it between the two.
        assertEquals(50.0, line.bookingPrice * line.quantity, 0.001);
    }

    @Test
    public void hourlyRentalTakesTimesAndRefusesAnEndBeforeTheStart() {
        ProductActivity page = open("10");
        View form = fragmentView(page, "FragmentHourlyRentals");
        LocalDate day = LocalDate.now().plusDays(1);
        form.findViewById(R.id.textViewCheckIn).performClick();
        pickDate(day);
        // A 10:00 check-out on the same day as a 13:00 check-in is refused in an alert dialog, and
        // no price is fetched.
        pickTime(13);
        form.findViewById(R.id.textViewCheckOut).performClick();
        pickDate(day);
        pickTime(10);
        waitFor("refusal", 10, () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Check-out must be after check-in") != null);
        assertFalse(page.priceFetched);
        form.findViewById(R.id.textViewCheckOut).performClick();
        pickDate(day);
        // 16:00 gives a valid three-hour span priced 30, and the line's "to" is that day at 16:00.
        pickTime(16);
        waitForPrice(page);
        assertTrue(shownPrice(page).contains("30"));
        page.addToCartButton.performClick();
        assertEquals(day.atTime(16, 0).toString(), waitForLine("10").booking.get("to"));
    }

    // ---- appointment ----

    @Test
    public void appointmentSlotIsChosenPricedAndAdded() {
        ProductActivity page = open("11");
        View form = fragmentView(page, "FragmentAppointment");
        form.findViewById(R.id.textViewAppointmentDate).performClick();
        // Slots load for a date two days ahead; row 1 must read "10:00 - 11:00" and set the raw
        // price to "30.00".
        pickDate(LocalDate.now().plusDays(2));
        waitFor("time slots", 10, () -> form.findViewById(R.id.linearLayoutTimeSlot).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.textViewTimeSlot).performClick();
        pickRow(1);
        assertEquals("10:00 - 11:00", ((TextView) form.findViewById(R.id.textViewTimeSlot)).getText().toString());
        waitForPrice(page);
        assertEquals("30.00", page.rawPrice);
        page.addToCartButton.performClick();
        assertEquals("10:00 - 11:00", waitForLine("11").booking.get("time_slot"));
    }

    // ---- hotel ----

    @Test
    public void hotelRoomIsChosenBookedAndAdded() {
        ProductActivity page = open("12");
        // For this hotel product, add to cart first opens a list dialog. Choosing row 0 then opens
        // a dialog with two room types.
        page.addToCartButton.performClick();
        pickRow(0);
        AtomicReference<RecyclerView> rooms = new AtomicReference<>();
        waitFor("room types", 10, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            rooms.set(dialog == null ? null : (RecyclerView) dialog.findViewById(R.id.recyclerViewRoomType));
            return rooms.get() != null && rooms.get().getAdapter().getItemCount() == 2;
        });
        // The room list is measured and laid out by hand at 720 by 1000 so its rows exist as
        // children.
        rooms.get().measure(0, 0);
        rooms.get().layout(0, 0, 720, 1000);
        rooms.get().getChildAt(0).findViewById(R.id.btnBookNow).performClick();
        Intent intent = nextStarted(page);
        assertEquals(HotelBookingActivity.class.getName(), intent.getComponent().getClassName());
        // The first room's book button starts the booking screen with id_room_type 1.
        assertEquals(1, intent.getIntExtra("id_room_type", 0));

        HotelBookingActivity booking = Robolectric.buildActivity(HotelBookingActivity.class, intent).setup().visible().get();
        waitFor("room details", 10, () -> booking.scrollView.getVisibility() == View.VISIBLE);
        // The room's maximum-adults label must read the localized prefix followed by ": 2".
        assertEquals(text(R.string.app_text_maximum_allowed_adult) + ": 2", booking.maxAdultText.getText().toString());
        // Check-in in three days for two nights is priced 160 and booked with key "room1".
        LocalDate in = LocalDate.now().plusDays(3);
        booking.checkInText.performClick();
        pickDate(in);
        booking.checkOutText.performClick();
        pickDate(in.plusDays(2));
        waitFor("room price", 10, () -> booking.price != null);
        assertTrue(booking.priceText.getText().toString().contains("160"));
        booking.bookNowButton.performClick();
        assertEquals("room1", waitForLine("12").booking.get("key"));

        booking.findViewById(R.id.slider);
        // Tapping the booking screen's slider sends both room images to the viewer.
        firstClickable(booking.findViewById(R.id.slider), View.class).performClick();
        assertEquals(2, nextStarted(booking).getStringArrayListExtra(AppConstants.extraProductImageViewerArray).size());
    }

    // ---- wishlist ----

    @Test
    public void guestIsSentToLoginFromTheWishlistButton() {
        ProductActivity page = open("1");
        // A guest is sent to login with the product id and WishlistActivity as the screen to open
        // after a successful login.
        page.addToWishlistButton.performClick();
        Intent login = nextStarted(page);
        assertEquals(LoginSignupActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra(AppConstants.extraProductId));
        assertEquals("com.jaldeza.woocommercegenericapp.WishlistActivity",
                login.getStringExtra(AppConstants.extraActivityNameForSuccessfulLogin));
    }

    @Test
    public void customerAddsAndRemovesTheProduct() {
        login();
        ProductActivity page = open("1");
        // Each heart tap toggles the product in the store's wishlist, and wishlistStatus follows
        // the store's reply.
        page.addToWishlistButton.performClick();
        waitFor("added", 10, () -> store.state().wishlist(CUSTOMER).contains("1"));
        waitFor("shown as added", 10, () -> "true".equals(page.wishlistStatus));
        page.addToWishlistButton.performClick();
        waitFor("removed", 10, () -> !store.state().wishlist(CUSTOMER).contains("1"));
    }

    @Test
    public void addingFromTheWishlistRemovesItThere() {
        login();
        // Opened as from the wishlist, with product 5 already there; adding it to the cart must
        // remove it from the wishlist.
        ProductActivity page = open(new Intent(ctx(), ProductActivity.class).putExtra(AppConstants.extraProductId, "5")
                .putExtra(AppConstants.extraIdProductAttribute, "0")
                .putExtra(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity"));
        assertTrue(store.state().wishlist(CUSTOMER).contains("5"));
        page.addToCartButton.performClick();
        waitForLine("5");
        waitFor("removed from wishlist", 10, () -> !store.state().wishlist(CUSTOMER).contains("5"));
    }

    // ---- share ----

    @Test
    public void shareSendsTheNameAndLink() {
        ProductActivity page = open("1");
        // Share wraps a send intent in a chooser. The subject is the localized prefix plus the
        // product name, and the text ends with the product link.
        page.shareButton.performClick();
        Intent chooser = nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(R.string.app_text_subject) + page.productNameText.getText(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("product/1"));
    }

    // ---- pack and accessories ----

    @Test
    public void packAndAccessoryTilesOpenTheirProducts() {
        ProductActivity pack = open("4");
        // Product 4's pack opens product 1. Product 5's accessories open "6" and pass ["6", "7"]
        // on as the swipe list.
        firstClickable(fragmentView(pack, "packProductFragment"), ImageView.class).performClick();
        assertEquals("1", nextStarted(pack).getStringExtra(AppConstants.extraProductId));
        ProductActivity phone = open("5");
        firstClickable(fragmentView(phone, "accessoriesFragment"), ImageView.class).performClick();
        Intent accessory = nextStarted(phone);
        assertEquals("6", accessory.getStringExtra(AppConstants.extraProductId));
        assertEquals(Arrays.asList("6", "7"), accessory.getStringArrayListExtra("productIdsList"));
    }

    // ---- attachments ----

    @Test
    public void attachmentIsDownloadedAndTheDownloadsOpen() {
        ProductActivity page = open("5");
        // The attachments fragment is tagged "product attachment array"; row 0 is built through
        // the adapter.
        ListView list = fragmentView(page, "product attachment array").findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("User manual", ((TextView) row.findViewById(R.id.textViewDownloadFileName)).getText().toString());
        // Download queues one request for the file URL. The completion broadcast is sent by hand
        // to trigger the completed toast.
        row.findViewById(R.id.buttonDownloadFile).performClick();
        DownloadManager downloads = (DownloadManager) ctx().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("manual.txt"));
        ctx().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals(text(R.string.app_text_download_completed), lastToast());
        row.findViewById(R.id.buttonOpenFile).performClick();
        // Open starts the system downloads view from the application.
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    // ---- location ----

    @Test
    public void locationShowsTheCoordinates() {
        ProductActivity page = open("12");
        // Product 12's location must show as latitude, longitude with four decimals.
        assertNotNull(find(fragmentView(page, "GoogleMapsFragment"), "38.7223, -9.1393"));
    }

    // ---- seller block ----

    @Test
    public void sellerBlockOpensTheSellerAndSavesAReview() {
        // Marketplace mode shows the seller block, and login lets the customer write a review.
        AppPreferences.setIsMarketPlace(ctx(), true);
        login();
        ProductActivity page = open("1");
        View seller = fragmentView(page, "sellerDetailFragment");
        seller.findViewById(R.id.linearLayoutSellerDetails).performClick();
        assertEquals(SellerDetailActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        seller.findViewById(R.id.linearLayoutViewSellerReview).performClick();
        assertEquals(SellerCommentsActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        int reviews = store.state().reviews.size();
        seller.findViewById(R.id.linearLayoutWriteSellerReview).performClick();
        assertEquals(View.VISIBLE, page.reviewLayout.getVisibility());
        page.reviewTitleInput.setText("Nice");
        page.reviewCommentInput.setText("Quick answers.");
        page.saveReviewButton.performClick();
        // Saving without a rating is refused with a toast. With 4 stars the review reaches the
        // store and the panel closes.
        assertEquals(text(R.string.app_text_msg_rating), lastToast());
        page.reviewRatingBar.setRating(4);
        page.saveReviewButton.performClick();
        waitFor("review saved", 10, () -> store.state().reviews.size() == reviews + 1);
        waitFor("panel closed", 10, () -> page.reviewLayout.getVisibility() == View.GONE);
    }

    // ---- hints ----

    @Test
    public void firstVisitShowsTheCartAndWishlistHintsOnce() {
        // The hint flags are cleared so this page shows its hints. After Okay the flag is saved,
        // so a second open shows none.
        ctx().getSharedPreferences("showcase_tutorial", Context.MODE_PRIVATE).edit().clear().apply();
        ProductActivity page = open("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = page.getWindow().getDecorView();
        assertNotNull(find(decor, text(R.string.app_text_msg_add_cart)));
        find(decor, text(R.string.app_text_text_next)).performClick();
        assertNotNull(find(decor, text(R.string.app_text_msg_add_wishlist)));
        find(decor, text(R.string.app_text_text_okay)).performClick();
        assertNull(find(decor, text(R.string.app_text_msg_add_wishlist)));
        ProductActivity again = open("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(find(again.getWindow().getDecorView(), text(R.string.app_text_msg_add_cart)));
    }
}
