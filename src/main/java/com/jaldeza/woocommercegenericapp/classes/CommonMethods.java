/*
 * Static helpers that screens call directly; the only mutable shared state is the typeface cache.
 * Most styling reads theme colours and the font path from AppPreferences on each call and passes
 * the colours through parseColorSafe, so a bad stored colour shows as black instead of throwing.
 * Screens are looked up by class name through classForName and started with startScreen. Store
 * requests are built as NetworkModel objects and handed to NetworkManager together with a callback
 * object that receives the reply. Many public methods are aliases that pass the same arguments on
 * to another method.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.database.LanguageDatabase;
import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.gdpr.GdprConfig;
import com.jaldeza.woocommercegenericapp.models.gdpr.ShowCheckboxData;
import com.jaldeza.woocommercegenericapp.models.home.BottomNavigationTab;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.jaldeza.woocommercegenericapp.models.home.TabBar;
import com.jaldeza.woocommercegenericapp.models.product.Product;
import com.jaldeza.woocommercegenericapp.network.FontLoader;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.vipspar.androidapp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.FileReader;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * App-wide static helpers: localized texts, locale, fonts and theme colours, action bar, toolbar
 * and bottom navigation, network checks and error screens, session, wishlist and recent products,
 * GDPR consent, validation and the request log.
 */
public class CommonMethods {

    // Screens are opened by class name, as elsewhere in the app, so this class does not tie
    // itself to every screen.
    private static final String mainActivity = AppConstants.packageName + ".MainActivity";
    /**
     * Lives in the app's private files directory; writeLog appends to it and sendLogByEmail reads
     * it back.
     */
    private static final String logFileName = "app_log.txt";
    /**
     * Joins the stored JSON entries of recently viewed products, and getRecentProducts splits on
     * it, so no product's JSON may contain this text.
     */
    private static final String recentSeparator = ";recent;product;";
    /**
     * Once the list holds more than this many entries after an add, addRecentProduct removes one.
     */
    private static final int recentProductsLimit = 10;
    /**
     * Keyed by asset path and kept for the life of the process; a path that failed to load is
     * stored with a null value.
     */
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    // ---------------------------------------------------------------------------------------
    // Texts and locale

    /**
     * The resource entry name is the key of the store's translation; without a translation for
     * the current language the app's own text is used.
     */
    public static String getLocalizedString(Context context, int resId) {
        // The key is the resource's entry name: for R.string.app_text_search it is
        // "app_text_search". The language comes from getLanguage.
        String text = LanguageDatabase.getTranslatedText(context,
                context.getResources().getResourceEntryName(resId), getLanguage(context));
        // An empty translation counts as missing, the same as null, so the bundled string is used.
        if (text == null || text.isEmpty()) {
            text = context.getString(resId);
        }
        return text;
    }

    public static void setAppLocale(Context context, String isoCode) {
        // toLocale splits "pt-BR" or "pt_BR" into language and country; a plain "fr" gives a
        // locale with a language only.
        Locale locale = toLocale(isoCode);
        // The JVM default changes too, so formatting that uses no explicit locale follows the app
        // language from here on.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy of the current configuration, so only the locale and the layout
        // direction change.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Changes the Resources of the given context in place: strings loaded after this use the
        // new locale, while views that are already inflated keep their text.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // peekDecorView: screens may still request window features after this call.
        if (context instanceof Activity && ((Activity) context).getWindow().peekDecorView() != null) {
            ((Activity) context).getWindow().peekDecorView().setLayoutDirection(
                    isRtlLocale(context) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }

    public static void applyLanguage(Activity activity, String isoCode) {
        // Same as setAppLocale; the screen is not restarted, so only what is loaded afterwards
        // changes.
        setAppLocale(activity, isoCode);
    }

    public static boolean isRtlLocale(Context context) {
        // Looks at the stored language, not the locale in effect, and compares only its language
        // part: "ar-SA" gives "ar".
        String language = toLocale(getLanguage(context)).getLanguage();
        // Letter case is ignored, so "AR" in the list matches "ar".
        for (String code : AppConstants.rtlLanguageCodes) {
            if (code.equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }

    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream stream = context.getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            int read = stream.read(buffer);
            stream.close();
            // read is clamped at 0, so a -1 result gives an empty string instead of a negative
            // length.
            return new String(buffer, 0, Math.max(read, 0), "UTF-8");
        } catch (Exception e) {
            // Any failure, such as a missing asset, is reported and returns null, which callers
            // have to handle.
            reportCrash(context, e);
            return null;
        }
    }

    /**
     * The store names a font file; it is used only when the app ships it, and only a change is
     * stored.
     */
    public static void changeFont(Activity activity, String fontFile) {
        // A null or blank name leaves the current font in place.
        if (fontFile == null || fontFile.trim().isEmpty()) {
            return;
        }
        // " Sans.ttf " becomes "fonts/Sans.ttf", the asset path form that is stored in the
        // preferences and read by appTypeface.
        String fontPath = "fonts/" + fontFile.trim();
        // Returns when this path is already stored, and when the asset cannot be loaded; in that
        // case getTypeface has cached null and the preference is left unchanged.
        if (fontPath.equals(AppPreferences.getFontType(activity)) || getTypeface(activity, fontPath) == null) {
            return;
        }
        AppPreferences.setFontType(activity, fontPath);
        FontLoader.setTypefaceField(activity.getApplicationContext(), "SERIF", fontPath);
    }

    // ---------------------------------------------------------------------------------------
    // Fonts and colours

    public static void setTextViewStyle(Context context, TextView textView) {
        // Bold in the app font; when no stored font loads, the platform default is used, still
        // bold.
        textView.setTypeface(appTypeface(context), Typeface.BOLD);
    }

    public static void styleText(Context context, TextView textView) {
        setTextViewStyle(context, textView);
    }

    public static void clearTextViewStyle(Context context, TextView textView) {
        // Same font as setTextViewStyle but at NORMAL weight, so it undoes the bold that method
        // sets.
        textView.setTypeface(appTypeface(context), Typeface.NORMAL);
    }

    public static void setTextViewFont(Context context, TextView textView) {
        textView.setTypeface(appTypeface(context));
    }

    public static void setTextViewFontFromAsset(Context context, TextView textView, String fontPath) {
        Typeface typeface = getTypeface(context, fontPath);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void setEditTextFont(Context context, EditText editText) {
        editText.setTypeface(appTypeface(context));
    }

    public static void setTextInputFont(Context context, TextInputLayout textInputLayout) {
        textInputLayout.setTypeface(appTypeface(context));
        // getEditText is null while the layout has no EditText child; in that case only the label
        // font is set.
        if (textInputLayout.getEditText() != null) {
            textInputLayout.getEditText().setTypeface(appTypeface(context));
        }
    }

    public static void setTitleColor(Context context, TextView textView) {
        // Like the other colour setters, a missing or malformed stored colour shows as black
        // through parseColorSafe.
        textView.setTextColor(parseColorSafe(AppPreferences.getColorPrimary(context)));
    }

    public static void styleHighlightedText(Context context, TextView textView) {
        textView.setTextColor(parseColorSafe(AppPreferences.getColorAccent(context)));
        setTextViewStyle(context, textView);
    }

    /**
     * The hint takes the theme colour so the label stays readable over the page background.
     */
    public static void styleInputLayout(Context context, TextInputLayout textInputLayout) {
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(parseColorSafe(AppPreferences.getColorPrimary(context))));
        textInputLayout.setTypeface(appTypeface(context));
    }

    public static void setButtonBackgroundByTheme(Context context, View view) {
        view.setBackgroundColor(parseColorSafe(AppPreferences.getColorAccent(context)));
    }

    public static void setViewBackground(Context context, View view) {
        setButtonBackgroundByTheme(context, view);
    }

    public static void styleThemedView(Context context, View view) {
        setButtonBackgroundByTheme(context, view);
    }

    public static void setButtonStyle(Context context, Button button) {
        setButtonBackgroundByTheme(context, button);
        button.setTextColor(parseColorSafe(AppPreferences.getButtonTextColor(context)));
        setTextViewStyle(context, button);
    }

    public static void setButtonStyle(Button button) {
        setButtonStyle(button.getContext(), button);
    }

    public static void styleButton(Button button) {
        setButtonStyle(button);
    }

    public static void applyButtonStyle(Button button) {
        setButtonStyle(button);
    }

    public static void setButtonForeground(Button button) {
        button.setTextColor(parseColorSafe(AppPreferences.getButtonTextColor(button.getContext())));
    }

    public static void styleLayout(Context context, View view) {
        view.setBackgroundColor(parseColorSafe(AppPreferences.getBackgroundColor(context)));
    }

    public static void setButtonIconTint(Context context, Button button, String hexColor) {
        for (Drawable drawable : button.getCompoundDrawables()) {
            if (drawable != null) {
                // mutate gives this button its own copy of the drawable state, so the tint does
                // not spread to other views that use the same drawable resource.
                drawable.mutate().setColorFilter(parseColorSafe(hexColor), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Check boxes take the accent colour on their box, other views (buttons) as their background.
     */
    public static void setBackgroundTint(Context context, View view) {
        ColorStateList tint = ColorStateList.valueOf(parseColorSafe(AppPreferences.getColorAccent(context)));
        // CompoundButton covers check boxes, radio buttons and switches; for these the tint
        // colours only the box itself, not the whole view.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setButtonTintList(tint);
        } else {
            view.setBackgroundTintList(tint);
        }
    }

    public static void setBackgroundColorByTheme(Context context, View view) {
        view.setBackgroundColor(parseColorSafe(AppPreferences.getColorPrimary(context)));
    }

    public static void setImageTint(ImageView imageView, int color) {
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Takes "rrggbb" as stored in the preferences or a full "#rrggbb"/"#aarrggbb"; anything else
     * gives black.
     */
    public static int parseColorSafe(String color) {
        try {
            // "ff0000" gets a leading "#" and gives red; " #80ff0000 " is trimmed and keeps its
            // alpha. A null colour throws inside the try and also gives black.
            return Color.parseColor(color.trim().startsWith("#") ? color.trim() : "#" + color.trim());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /**
     * Ten shades from nearly white to the colour itself.
     */
    public static int[] generateColorGradient(Context context, String hexColor) {
        // An unreadable colour becomes black, which gives greys from light to black; the input's
        // alpha is dropped, because Color.rgb is always opaque.
        int color = parseColorSafe(hexColor);
        int[] shades = new int[10];
        for (int i = 0; i < shades.length; i++) {
            // share runs from 0.1 to 1.0. For "#0000ff" the first shade is rgb(230, 230, 255),
            // since 255 + (0 - 255) * 0.1 = 229.5 rounds to 230. The tenth shade is the colour
            // itself.
            float share = (i + 1) / 10f;
            shades[i] = Color.rgb(
                    Math.round(255 + (Color.red(color) - 255) * share),
                    Math.round(255 + (Color.green(color) - 255) * share),
                    Math.round(255 + (Color.blue(color) - 255) * share));
        }
        return shades;
    }

    public static void animateFadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        // Half a second from fully transparent to fully opaque, played once.
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    public static int dpToPx(int dp, Context context) {
        // dp times the screen density, rounded: 56 dp at density 2.75 is 154 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(int px, Context context) {
        // The inverse of dpToPx; because both directions round, a round trip can be off by one.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------------------------------
    // Action bar, toolbar and bottom navigation

    public static void setActionBarColor(Context context, ActionBar actionBar) {
        actionBar.setBackgroundDrawable(new ColorDrawable(parseColorSafe(AppPreferences.getColorPrimary(context))));
    }

    public static void setupActionBarTitle(ActionBar actionBar, Activity activity) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The title is the activity's label, coloured with the button text colour by styledTitle;
        // the up button is enabled as well.
        actionBar.setTitle(styledTitle(activity, String.valueOf(activity.getTitle())));
    }

    /**
     * An empty title falls back to the activity's own label.
     */
    public static void setupActionBarTitleWithFallback(ActionBar actionBar, Activity activity, String title) {
        // Unlike setupActionBarTitle, this call leaves the up button as it is.
        actionBar.setTitle(styledTitle(activity, title != null && !title.trim().isEmpty() ? title : String.valueOf(activity.getTitle())));
    }

    public static void setupActionBarSteps(ActionBar actionBar, Activity activity, String title, String step) {
        setupActionBarTitleWithFallback(actionBar, activity, title);
        // A null or empty step clears any subtitle that was set before.
        actionBar.setSubtitle(step == null || step.isEmpty() ? null : styledTitle(activity, step));
    }

    public static void setToolbarFonts(Toolbar toolbar, Context context) {
        // Only direct TextView children get the bold app font, so the toolbar's title has to be
        // set before this call for its text view to be there.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                setTextViewStyle(context, (TextView) toolbar.getChildAt(i));
            }
        }
    }

    public static void styleToolbar(Toolbar toolbar, Context context) {
        setToolbarFonts(toolbar, context);
    }

    /**
     * The toolbar is drawn under a see-through status bar and moved down by its height.
     */
    public static void setupTransparentStatusBar(Toolbar toolbar, Window window, Resources resources) {
        // This flag has to be set before setStatusBarColor has any effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content, toolbar included, reach up under the status bar;
        // LAYOUT_STABLE keeps the insets steady while the system bars show and hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The platform's status bar height resource; when it is not found the height is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        // The status bar height replaces any top padding the toolbar had; the other three sides
        // keep theirs.
        toolbar.setPadding(toolbar.getPaddingLeft(), statusBarHeight, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    public static void styleToolbarForWindow(Toolbar toolbar, Window window, Resources resources) {
        setupTransparentStatusBar(toolbar, window, resources);
    }

    public static void setCollapsingToolbarScrimColor(Context context, CollapsingToolbarLayout collapsingToolbarLayout) {
        int color = parseColorSafe(AppPreferences.getColorPrimary(context));
        // The same primary colour fills both the collapsed toolbar and the status bar area behind
        // it.
        collapsingToolbarLayout.setContentScrimColor(color);
        collapsingToolbarLayout.setStatusBarScrimColor(color);
    }

    public static void styleCollapsingToolbar(Context context, CollapsingToolbarLayout collapsingToolbarLayout) {
        setCollapsingToolbarScrimColor(context, collapsingToolbarLayout);
    }

    public static void setCollapsingToolbarColor(Context context, CollapsingToolbarLayout collapsingToolbarLayout) {
        // Both title states use the button text colour, the same colour styledTitle gives action
        // bar titles.
        int color = parseColorSafe(AppPreferences.getButtonTextColor(context));
        collapsingToolbarLayout.setExpandedTitleColor(color);
        collapsingToolbarLayout.setCollapsedTitleTextColor(color);
        collapsingToolbarLayout.setExpandedTitleTypeface(appTypeface(context));
        collapsingToolbarLayout.setCollapsedTitleTypeface(appTypeface(context));
    }

    public static void styleCollapsingToolbarTitle(Context context, CollapsingToolbarLayout collapsingToolbarLayout) {
        setCollapsingToolbarColor(context, collapsingToolbarLayout);
    }

    /**
     * Fills the container with the tab bar; the current screen's tab takes the tint colour, the
     * others the disabled colour. The bar hides when the store turns it off.
     */
    public static void setupBottomNavigation(Activity activity, ViewGroup container, String selectedTab) {
        GlobalClass globalClass = (GlobalClass) activity.getApplicationContext();
        // Cleared first, so a repeated call, for example from onResume, does not add a second bar.
        container.removeAllViews();
        if (!globalClass.isTabBarEnabled()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The application object builds the tabs; their list order is their order in the bar.
        TabBar tabBar = globalClass.buildBottomTabBar();
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(parseColorSafe(tabBar.getBackgroundColor()));
        // 56 dp tall, the same height that addBottomPaddingToViews reserves above the bar.
        container.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56, activity)));
        for (BottomNavigationTab tab : tabBar.getTabs()) {
            // A tab is marked when its redirect name equals the label passed in, ignoring case;
            // SearchActivity passes "Search".
            int color = parseColorSafe(tab.getRedirectTo().equalsIgnoreCase(selectedTab)
                    ? tabBar.getTintColor() : tabBar.getBackgroundColorDisabled());
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(activity);
            // A bundled drawable id takes priority and is tinted at once. A remote image is handed
            // to Picasso with ImageLoadCallback and the colour. A tab with neither keeps an empty
            // icon slot.
            if (tab.getImageDrawable() != 0) {
                icon.setImageResource(tab.getImageDrawable());
                setImageTint(icon, color);
            } else if (tab.getImageSrc() != null && !tab.getImageSrc().isEmpty()) {
                Picasso.with(activity).load(tab.getImageSrc()).into(icon, new ImageLoadCallback(icon, color));
            }
            item.addView(icon, new LinearLayout.LayoutParams(dpToPx(24, activity), dpToPx(24, activity)));
            TextView title = new TextView(activity);
            title.setText(tab.getTitle());
            title.setTextColor(color);
            // 11 sp on a single line, in the app font at normal weight.
            title.setTextSize(11);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            clearTextViewStyle(activity, title);
            item.addView(title);
            item.setOnClickListener(new TabClickListener(activity, selectedTab, tab));
            // Width 0 with weight 1 splits the bar evenly, so with four tabs each gets a quarter.
            bar.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Views that end above the bottom bar get its height as bottom padding, none when it hides.
     */
    public static void addBottomPaddingToViews(Activity activity, int bottomNavigationId, int[] viewIds) {
        View bottomNavigation = activity.findViewById(bottomNavigationId);
        // The bar counts as shown only if it exists and is VISIBLE, so this must run after
        // setupBottomNavigation. The value replaces each view's bottom padding rather than adding
        // to it.
        int padding = bottomNavigation != null && bottomNavigation.getVisibility() == View.VISIBLE ? dpToPx(56, activity) : 0;
        for (int viewId : viewIds) {
            View view = activity.findViewById(viewId);
            // Ids that are not in this layout are skipped.
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
            }
        }
    }

    public static void adjustForBottomNavigation(Activity activity, int bottomNavigationId, int[] viewIds) {
        addBottomPaddingToViews(activity, bottomNavigationId, viewIds);
    }

    /**
     * The label is the tab of the screen the user is on; tapping that tab again does nothing.
     */
    public static void navigateToScreen(Context context, String label, String redirectTo) {
        // A null target also does nothing; the label "Cart" and the target "cart" count as the
        // same tab.
        if (redirectTo == null || redirectTo.equalsIgnoreCase(label)) {
            return;
        }
        Intent intent;
        if (redirectTo.equalsIgnoreCase("Home")) {
            intent = new Intent(context, classForName(mainActivity));
            // CLEAR_TOP closes the screens above an existing home screen instead of stacking a new
            // one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (redirectTo.equalsIgnoreCase("Category")) {
            intent = new Intent(context, classForName(AppConstants.packageName + ".RecursiveCategoryActivity"));
        } else if (redirectTo.equalsIgnoreCase("Search")) {
            intent = new Intent(context, classForName(AppConstants.packageName + ".SearchActivity"));
        } else if (redirectTo.equalsIgnoreCase("Cart")) {
            intent = new Intent(context, classForName(AppConstants.packageName + ".ShoppingBagActivity"));
        } else if (redirectTo.equalsIgnoreCase("My Account")) {
            // A signed-out user goes to sign-in, which is given the order history screen to open
            // after a successful sign-in.
            if (AppPreferences.getIsLogin(context)) {
                intent = new Intent(context, classForName(AppConstants.packageName + ".OrderHistoryActivity"));
            } else {
                intent = new Intent(context, classForName(AppConstants.packageName + ".LoginSignupActivity"));
                intent.putExtra(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".OrderHistoryActivity");
            }
        } else {
            // Unknown target names start nothing.
            return;
        }
        startScreen(context, intent);
    }

    /**
     * Puts the cart and wishlist counts as badges on the toolbar icons; the menu is null until
     * the toolbar is built.
     */
    public static void setupCartWishlistBadges(Context context, Menu menu, Activity activity) {
        if (menu == null) {
            return;
        }
        GlobalClass globalClass = (GlobalClass) context.getApplicationContext();
        // Each item is looked up by id; a menu without it gives null, and setBadge skips it.
        setBadge(activity, menu.findItem(R.id.action_cart), globalClass.getCartCount());
        setBadge(activity, menu.findItem(R.id.action_wishlist), globalClass.getWishlistCount());
    }

    public static void updateCartCount(Context context, int count) {
        ((GlobalClass) context.getApplicationContext()).setCartCount(count);
        // Both copies are updated, the in-memory one and the stored one, so they keep the same
        // count.
        AppPreferences.setCartItemCount(context, count);
    }

    // ---------------------------------------------------------------------------------------
    // Navigation and errors

    /**
     * Banner targets: a category or manufacturer opens its product list, a product its page;
     * other targets do nothing.
     */
    public static void navigateByType(Context context, String clickTarget, String targetId, String title) {
        Intent intent;
        if ("category".equalsIgnoreCase(clickTarget)) {
            intent = new Intent(context, classForName(AppConstants.packageName + ".CategoryProductsActivity"));
            intent.putExtra(AppConstants.extraCategoryId, targetId);
            intent.putExtra(AppConstants.extraCategoryTitle, title);
        } else if ("manufacturer".equalsIgnoreCase(clickTarget)) {
            intent = new Intent(context, classForName(AppConstants.packageName + ".CategoryProductsActivity"));
            // Same list screen as a category, but the id goes under paramManufacturerId instead of
            // extraCategoryId.
            intent.putExtra(AppConstants.paramManufacturerId, targetId);
            intent.putExtra(AppConstants.extraCategoryTitle, title);
        } else if ("product".equalsIgnoreCase(clickTarget)) {
            intent = new Intent(context, classForName(AppConstants.packageName + ".ProductActivity"));
            intent.putExtra(AppConstants.extraProductId, targetId);
        } else {
            return;
        }
        startScreen(context, intent);
    }

    /**
     * An unknown screen name leads home.
     */
    public static Class<?> classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Reported with no context; the method then falls back to the home screen.
            reportCrash(null, e);
            try {
                // When even the home class is missing, the method returns null.
                return Class.forName(mainActivity);
            } catch (ClassNotFoundException home) {
                return null;
            }
        }
    }

    public static void restartActivity(Activity activity) {
        Intent intent = activity.getIntent();
        // finish runs first; the new copy starts with the same intent that started this one, so
        // its extras carry over.
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * The no-internet screen is told which screen sent the user there.
     */
    public static void openNoInternet(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, classForName(AppConstants.packageName + ".NoInternetActivity"));
        // The full class name of the calling screen, as getClass().getName() gives it.
        intent.putExtra("ClassNameOfPreviousActivity", activity.getClass().getName());
        activity.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network at all; "connected" means a link
        // is up, not that the store answers.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static void showNoNetworkMessage(Activity activity) {
        Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_no_internet_found), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs and reports the exception, then tells the user something went wrong.
     */
    public static void handleException(Activity activity, Exception exception) {
        // The stack trace is printed even without an activity; reporting, logging and the toast
        // all need one.
        exception.printStackTrace();
        if (activity == null) {
            return;
        }
        reportCrash(activity, exception);
        // Only when logging is turned on; the line holds the tab-separated fields EXCEPTION, the
        // screen's simple class name and the exception.
        if (AppPreferences.getIsLoggingEnabled(activity)) {
            writeLog("EXCEPTION\t" + activity.getClass().getSimpleName() + "\t" + exception, activity);
        }
        // No toast from a screen that is already closing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    // Some screens pass the store's install_module text here.
    public static void handleException(Activity activity, String message) {
        showErrorDialog(activity, message);
    }

    /**
     * Shows the store's message (e.g. the install_module text) in a dialog with one button.
     */
    public static void showErrorDialog(Activity activity, String message) {
        // A dialog needs a live window, so a null or closing screen shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(getLocalizedString(activity, R.string.app_text_text_okay), null)
                .show();
    }

    public static void handleInstallModule(Activity activity, String message) {
        showErrorDialog(activity, message);
    }

    public static void showModuleInstallMessage(Activity activity, String message) {
        showErrorDialog(activity, message);
    }

    public static void showFailureDialog(Activity activity, Context context, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The title and button text are localized through the given context; the message is shown
        // exactly as passed.
        new AlertDialog.Builder(activity)
                .setTitle(getLocalizedString(context, R.string.app_text_msg_failure))
                .setMessage(message)
                .setPositiveButton(getLocalizedString(context, R.string.app_text_text_okay), null)
                .show();
    }

    public static void showFailureMessage(Activity activity, Context context, String message) {
        showFailureDialog(activity, context, message);
    }

    public static void showToastError(Activity activity, Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void reportCrash(Context context, Exception exception) {
        // Sent to Crashlytics as a non-fatal exception.
        Crashlytics.logException(exception);
    }

    /**
     * Appends one time-stamped line to the request log in the app's files.
     */
    public static void writeLog(String line, Context context) {
        try {
            // true opens the file for appending; the file is created on the first write.
            FileWriter writer = new FileWriter(new File(context.getFilesDir(), logFileName), true);
            // Each line is the time as year-month-day hour:minute:second with Locale.US digits,
            // then a tab, the text and a newline.
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + "\t" + line + "\n");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the request log to an e-mail app chosen by the user.
     */
    public static void sendLogByEmail(Context context, Activity activity) {
        StringBuilder log = new StringBuilder();
        try {
            // Read line by line and rebuilt with "\n", so the mail body matches the file's lines.
            BufferedReader reader = new BufferedReader(new FileReader(new File(context.getFilesDir(), logFileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                log.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            // no log written yet: an empty mail body
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 limits the chooser to apps that handle e-mail.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailbox.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getLocalizedString(context, R.string.app_text_share_log));
        intent.putExtra(Intent.EXTRA_TEXT, log.toString());
        // createChooser makes the user pick the sending app each time.
        activity.startActivity(Intent.createChooser(intent, getLocalizedString(context, R.string.app_text_send_email)));
    }

    // ---------------------------------------------------------------------------------------
    // Network, session and identity

    public static String getFullUrl(Context context, String endpoint) {
        // Plain concatenation of the store URL, the API path and the endpoint, each as given.
        return AppPreferences.getViewStoreURL(context) + AppConstants.wpJsonApiPath + endpoint;
    }

    /**
     * Query suffix with the language and currency the requests use.
     */
    public static String getDefaultLocale(Context context) {
        String currency = AppPreferences.getCurrencyId(context);
        // When no currency has been chosen, the store's default is used.
        if (currency == null || currency.isEmpty()) {
            currency = AppPreferences.getDefaultCurrencyId(context);
        }
        // For language "en" and currency "2" the result is "?iso_code=en&id_currency=2". It starts
        // with "?", so it must be the first query part of a URL.
        return "?iso_code=" + getLanguage(context) + "&id_currency=" + currency;
    }

    public static String getRequestSuffix(Context context) {
        return getDefaultLocale(context);
    }

    /**
     * The customer is known to the store by the e-mail of the signed-in user.
     */
    public static String getCustomerEmail(Context context) {
        // When signed out this is empty, even if an e-mail is still stored.
        return AppPreferences.getIsLogin(context) ? AppPreferences.getLoginUserEmail(context) : "";
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes an empty string, so callers can concatenate it without a check.
        return androidId == null ? "" : androidId;
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static boolean isFirebaseInitialized() {
        try {
            // getInstance throws IllegalStateException when the default Firebase app is not set
            // up; that case returns false.
            return FirebaseApp.getInstance() != null;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static String generateRandomString() {
        // A random UUID: 36 characters, hyphens included.
        return UUID.randomUUID().toString();
    }

    /**
     * Tells the store which push token belongs to this cart session.
     */
    public static void registerFcmToken(Activity activity, Context context, String sessionData) {
        HashMap<String, String> params = new HashMap<>();
        // The token that PushMessagingService stores when Firebase issues a new one.
        params.put("fcm_id", AppPreferences.getFcmId(context));
        params.put("session_data", sessionData);
        NetworkManager.getInstance(context).sendRequest(new NetworkModel(context)
                .setActivity(activity)
                .setURL(AppConstants.endpointFcmRegister)
                .setParams(params)
                .setMessage("FCM register")
                .setShowNetworkError(false)
                .setVolleyCallback(new LoginStatusCallback(context)));
    }

    /**
     * Ends the cart session (after an order) and, for a full logout, the sign-in as well.
     */
    public static void clearUserSession(Context context, GlobalClass globalClass, boolean fullLogout) {
        // Preferences and the application object are reset together, so screens that read either
        // one see the same empty cart.
        AppPreferences.setCartSessionData(context, "");
        AppPreferences.setCartItemCount(context, 0);
        AppPreferences.setCartItemsList(context, new ArrayList<String>());
        AppPreferences.setIsLoginGuest(context, false);
        globalClass.setAuthToken("");
        globalClass.setCartCount(0);
        globalClass.setCartItemIds(new ArrayList<String>());
        globalClass.setGuestCheckout(false);
        if (fullLogout) {
            AppPreferences.setIsLogin(context, false);
            AppPreferences.setIsLoginGoogle(context, false);
            AppPreferences.setIsFacebookLogin(context, false);
            AppPreferences.setIsLoginRegisteredUser(context, false);
            AppPreferences.setLoginUserEmail(context, "");
            AppPreferences.setLoginUserImageURI(context, "");
            AppPreferences.setWishlistItemCount(context, 0);
            globalClass.setLoggedIn(false);
            globalClass.setGoogleLogin(false);
            globalClass.setFacebookLogin(false);
            globalClass.setEmailLogin(false);
            globalClass.setUserEmail("");
            globalClass.setUserImageUrl("");
            globalClass.setWishlistCount(0);
        }
    }

    /**
     * Stores a successful social sign-in like the other sign-ins: logged in, session and counts.
     */
    public static void handleSocialLoginResponse(String json, Context context, Activity activity) {
        try {
            org.json.JSONObject mainObject = new org.json.JSONObject(json);
            // A missing install_module makes getString throw, which ends in handleException. A
            // non-empty value is a store message: it is shown and nothing is stored.
            String installModule = mainObject.getString("install_module").trim();
            if (!installModule.isEmpty()) {
                showErrorDialog(activity, installModule);
                return;
            }
            org.json.JSONObject loginObject = mainObject.getJSONObject("login_user");
            if (loginObject.getString("status").equalsIgnoreCase("success")) {
                GlobalClass globalClass = (GlobalClass) context.getApplicationContext();
                // Both counts and the session are read before anything is stored, so a count that
                // is not a number throws and leaves the stored state unchanged.
                int wishlistCount = Integer.parseInt(loginObject.getString("wishlist_count"));
                int cartCount = Integer.parseInt(loginObject.getString("cart_count"));
                String sessionData = loginObject.getString("session_data");
                AppPreferences.setIsLogin(context, true);
                AppPreferences.setIsLoginGuest(context, false);
                AppPreferences.setWishlistItemCount(context, wishlistCount);
                AppPreferences.setCartItemCount(context, cartCount);
                AppPreferences.setCartSessionData(context, sessionData);
                globalClass.setLoggedIn(true);
                globalClass.setGuestCheckout(false);
                globalClass.setWishlistCount(wishlistCount);
                globalClass.setCartCount(cartCount);
                // The session data also serves as the in-memory auth token.
                globalClass.setAuthToken(sessionData);
            } else {
                // Any status other than "success", in any letter case, shows the store's message.
                Toast.makeText(context, loginObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            handleException(activity, e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Validation

    public static boolean isValidEmail(String email) {
        // Null or empty is false; anything else must match the platform's e-mail pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean isPhoneVerified(Context context, String phoneNumber) {
        // Empty pieces from leading or doubled separators are skipped. The match is exact, so
        // "+1555" and "1555" are different numbers.
        for (String number : AppPreferences.getVerifiedPhoneNumbersList(context).split(";verified;phone;number;")) {
            if (!number.isEmpty() && number.equals(phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A discount shows when both texts are there and the percentage is not zero.
     */
    public static boolean isNonEmptyAndNotZero(String discountPrice, String discountPercentage) {
        // Both arguments must be non-null; an empty one hides the discount.
        if (discountPrice.isEmpty() || discountPercentage.isEmpty()) {
            return false;
        }
        try {
            // "10,5%" becomes "10.5" and shows; "0%" and "0,00" parse to zero and hide.
            return Double.parseDouble(discountPercentage.replace(",", ".").replace("%", "")) != 0;
        } catch (NumberFormatException e) {
            // Text that does not parse shows unless it is exactly "0": for example "-" shows.
            return !discountPercentage.equals("0");
        }
    }

    public static boolean hasDiscount(String discountPrice, String discountPercentage) {
        return isNonEmptyAndNotZero(discountPrice, discountPercentage);
    }

    // ---------------------------------------------------------------------------------------
    // GDPR

    /**
     * The consent box shows only when the store has GDPR on for this page; its label opens the
     * store's terms.
     */
    public static void setupGdprCheckbox(Activity activity, GdprView gdprView, AppConstants.PageType pageType) {
        GdprConfig config = ((GlobalClass) activity.getApplicationContext()).getGdprConfig();
        // The store status and this page's setting must both be "1"; pageSetting maps the page
        // type to its field.
        if (!"1".equals(config.getStatus()) || config.getShowCheckboxData() == null
                || !"1".equals(pageSetting(config.getShowCheckboxData(), pageType))) {
            gdprView.setVisibility(View.GONE);
            return;
        }
        gdprView.setVisibility(View.VISIBLE);
        CheckBox checkBox = (CheckBox) gdprView.findViewById(R.id.gdprViewCheckbox);
        // The box and its label are built only on the first call; later calls find the box by id
        // and only tint it again.
        if (checkBox == null) {
            gdprView.setOrientation(LinearLayout.HORIZONTAL);
            gdprView.setGravity(Gravity.CENTER_VERTICAL);
            checkBox = new CheckBox(activity);
            checkBox.setId(R.id.gdprViewCheckbox);
            gdprView.addView(checkBox);
            TextView label = new TextView(activity);
            String text = getLocalizedString(activity, R.string.app_text_gdpr_agree_terms);
            SpannableString spannable = new SpannableString(text);
            // The span covers the whole label, so a tap anywhere on it reaches
            // TermsAndConditionsSpan.
            spannable.setSpan(new TermsAndConditionsSpan(activity), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(spannable);
            // Without LinkMovementMethod the span would be drawn but not respond to taps.
            label.setMovementMethod(LinkMovementMethod.getInstance());
            clearTextViewStyle(activity, label);
            gdprView.addView(label);
        }
        setBackgroundTint(activity, checkBox);
    }

    public static void setupGdprView(Activity activity, GdprView gdprView, AppConstants.PageType pageType) {
        setupGdprCheckbox(activity, gdprView, pageType);
    }

    /**
     * A hidden consent box asks nothing of the user.
     */
    public static boolean isGdprChecked(Context context, GdprView gdprView) {
        // A visible box counts only when isAccepted is true.
        return gdprView.getVisibility() != View.VISIBLE || gdprView.isAccepted();
    }

    // ---------------------------------------------------------------------------------------
    // Products, wishlist and images

    /**
     * Recently viewed products, newest first, as kept by addRecentProduct.
     */
    public static ArrayList<Products> getRecentProducts(Context context) {
        ArrayList<Products> products = new ArrayList<>();
        Gson gson = new Gson();
        // Pieces are turned back into Products in stored order; empty pieces are skipped.
        for (String json : AppPreferences.getRecentProductsList(context).split(recentSeparator)) {
            if (!json.isEmpty()) {
                products.add(gson.fromJson(json, Products.class));
            }
        }
        return products;
    }

    /**
     * Keeps the product first in the recently viewed list, once, and drops the oldest beyond the
     * limit.
     */
    public static void addRecentProduct(Context context, Product product) {
        ArrayList<Products> recentProducts = getRecentProducts(context);
        // A product already in the list is removed first, by its index, so it appears only once;
        // ids are compared with equals.
        for (int i = 0; i < recentProducts.size(); i++) {
            if (product.getId_product().equals(recentProducts.get(i).getId())) {
                AppPreferences.removeRecentProduct(context, i);
                break;
            }
        }
        Products recent = new Products();
        recent.setId(product.getId_product());
        recent.setName(product.getName());
        recent.setPrice(product.getPrice());
        // Only the first image is kept; a product without images stores an empty source.
        recent.setSrc(product.getImages() != null && product.getImages().length > 0 ? product.getImages()[0].getSrc() : "");
        recent.setDiscount_price(product.getDiscount_price());
        recent.setDiscount_percentage(product.getDiscount_percentage());
        recent.setIs_in_wishlist(product.getIs_in_wishlist());
        recent.setAvailable_for_order(product.getAvailable_for_order());
        recent.setShow_price(product.getShow_price());
        recent.setNew_products(product.getNew_products());
        recent.setOn_sale_products(product.getOn_sale_products());
        AppPreferences.addRecentProduct(context, recent.toJson());
        // The list is read again after the add: with 10 stored and a new product there are 11, so
        // one is removed and 10 remain.
        if (getRecentProducts(context).size() > recentProductsLimit) {
            AppPreferences.removeRecentProduct(context);
        }
    }

    public static void addProductToWishlist(Context context, Activity activity, String productId, StatusCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        // The cart session sent with the request is the one stored in the preferences.
        params.put("session_data", AppPreferences.getCartSessionData(context));
        NetworkManager.getInstance(context).sendRequest(new NetworkModel(context)
                .setActivity(activity)
                .setURL(AppConstants.endpointAddToWishlist)
                .setParams(params)
                .setMessage("Add to wishlist")
                .setVolleyCallback(new WishlistUpdateCallback(context.getApplicationContext(), callback, activity)));
    }

    /**
     * A non-empty fragment tag names the wishlist screen's row to drop once the store agrees.
     */
    public static void removeProductFromWishlist(Context context, Activity activity, String productId, String idProductAttribute, String fragmentTag, ActionCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("id_product_attribute", idProductAttribute);
        params.put("session_data", AppPreferences.getCartSessionData(context));
        NetworkManager.getInstance(context).sendRequest(new NetworkModel(context)
                .setActivity(activity)
                .setURL(AppConstants.endpointRemoveWishlist)
                .setParams(params)
                .setMessage("Remove from wishlist")
                .setVolleyCallback(new WishlistAddCallback(fragmentTag, activity, context.getApplicationContext(), callback)));
    }

    /**
     * Checkout goes on to the review with the first saved address, or to the address form when
     * the customer has none.
     */
    public static void fetchShippingAddresses(Context context, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_type", "registered");
        params.put("session_data", AppPreferences.getCartSessionData(context));
        NetworkManager.getInstance(context).sendRequest(new NetworkModel(context)
                .setActivity(activity)
                .setURL(AppConstants.endpointGetCustomerAddress)
                .setParams(params)
                .setMessage("Get customer address")
                .setVolleyCallback(new ShippingAddressListCallback(context.getApplicationContext(), activity)));
    }

    public static void loadImageFromUrl(Context context, String url, int errorResId, ImageView imageView, Callback callback) {
        if (url == null || url.trim().isEmpty()) {
            // A null or blank url shows the error image and calls callback.onError at once,
            // without Picasso.
            imageView.setImageResource(errorResId);
            callback.onError();
            return;
        }
        // Picasso loads in the background, shows errorResId if the load fails and then reports to
        // the callback.
        Picasso.with(context).load(url).error(errorResId).into(imageView, callback);
    }

    // ---------------------------------------------------------------------------------------
    // Private helpers

    // The language of the texts and requests: the chosen one, else the store's default.
    private static String getLanguage(Context context) {
        String language = AppPreferences.getLanguageCode(context);
        // A null or empty chosen code falls back to the store's default language.
        return language == null || language.isEmpty() ? AppPreferences.getDefaultLanguageCode(context) : language;
    }

    private static Locale toLocale(String isoCode) {
        // "en_US" or "en-US" gives language en and country US; null gives a locale with an empty
        // language; parts after the second are ignored.
        String[] parts = (isoCode == null ? "" : isoCode).split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    private static Typeface appTypeface(Context context) {
        Typeface typeface = getTypeface(context, AppPreferences.getFontType(context));
        // Never null: falls back to the platform's default typeface.
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    private static Typeface getTypeface(Context context, String fontPath) {
        // containsKey rather than get, so a cached null counts as already tried and the asset is
        // not opened again.
        if (!typefaces.containsKey(fontPath)) {
            try {
                typefaces.put(fontPath, Typeface.createFromAsset(context.getAssets(), fontPath));
            } catch (Exception e) {
                // A failed load is cached as null, and later calls return null straight away.
                typefaces.put(fontPath, null);
            }
        }
        return typefaces.get(fontPath);
    }

    private static CharSequence styledTitle(Context context, String title) {
        SpannableString spannable = new SpannableString(title);
        // The whole title takes the button text colour; an empty title gives an empty span.
        spannable.setSpan(new android.text.style.ForegroundColorSpan(parseColorSafe(AppPreferences.getButtonTextColor(context))),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static void startScreen(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting from a context that is not an activity, such as the application, needs
            // NEW_TASK, or Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String pageSetting(ShowCheckboxData data, AppConstants.PageType pageType) {
        switch (pageType) {
            case PAYMENT_PAGE:
                return data.getPaymentPage();
            case LOGIN_PAGE:
                return data.getLoginPage();
            case SIGN_UP_PAGE:
                return data.getSignupPage();
            case ADDRESS_PAGE:
                return data.getAddressPage();
            case CHECKOUT_PAGE:
                return data.getCheckoutPage();
            case PERSONAL_DETAILS_PAGE:
                return data.getPersonalDetailsPage();
            // Every page type not listed above reads the guest login setting.
            default:
                return data.getGuestLoginPage();
        }
    }

    // The count is drawn on top of the menu icon; the icon stays bare when the count is 0.
    private static void setBadge(Activity activity, MenuItem item, int count) {
        if (item == null || item.getIcon() == null) {
            return;
        }
        Drawable icon = item.getIcon();
        // A badged icon from an earlier call is a LayerDrawable whose first layer is the plain
        // icon; taking that layer keeps badges from stacking on repeated calls.
        if (icon instanceof LayerDrawable) {
            icon = ((LayerDrawable) icon).getDrawable(0);
        }
        // A count of 0 or less puts the plain icon back.
        if (count <= 0) {
            item.setIcon(icon);
            return;
        }
        // A 16 dp circle in the accent colour, with the number in the button text colour at 60% of
        // the circle's size.
        int size = dpToPx(16, activity);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(parseColorSafe(AppPreferences.getColorAccent(activity)));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(parseColorSafe(AppPreferences.getButtonTextColor(activity)));
        paint.setTextSize(size * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Counts above 99 show "99". descent plus ascent is negative, so subtracting half of it
        // moves the baseline down and centres the digits in the circle.
        canvas.drawText(count > 99 ? "99" : String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        LayerDrawable badged = new LayerDrawable(new Drawable[]{icon, new BitmapDrawable(activity.getResources(), bitmap)});
        // The insets put the badge in the icon's top right corner: the left inset is the icon
        // width minus the badge size and the bottom inset the icon height minus the badge size,
        // each at least 0. A 24 px icon with a 16 px badge gets 8 px for both.
        badged.setLayerInset(1, icon.getIntrinsicWidth() - size > 0 ? icon.getIntrinsicWidth() - size : 0, 0, 0,
                icon.getIntrinsicHeight() - size > 0 ? icon.getIntrinsicHeight() - size : 0);
        item.setIcon(badged);
    }
}
