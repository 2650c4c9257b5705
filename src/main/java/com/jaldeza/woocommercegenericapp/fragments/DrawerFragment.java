/*
 * Builds and runs the app's navigation drawer, which has a header for the signed-in user and a
 * RecyclerView menu. The hosting code calls setupDrawer to connect the toggle to a toolbar, then
 * calls applyHomeSettings with the server's Home data. That method stores feature flags in
 * AppPreferences, adds the leading entries and categories to menuItems, and passes on to
 * populateMenu, which adds the trailing entries and attaches a NavMenuAdapter. Taps come back
 * through onIndexChanged, which looks up the tapped Menu_Category_Item and picks an activity, an
 * account action or the log e-mail by comparing its name with localized strings. onStart refreshes
 * the header according to the login type held in GlobalClass.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.squareup.picasso.Picasso;
import com.jaldeza.woocommercegenericapp.AboutUsActivity;
import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.LoginSignupActivity;
import com.jaldeza.woocommercegenericapp.MainActivity;
import com.jaldeza.woocommercegenericapp.OrderHistoryActivity;
import com.jaldeza.woocommercegenericapp.SellerAdminActivity;
import com.jaldeza.woocommercegenericapp.SellersListActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ItemInfo;
import com.jaldeza.woocommercegenericapp.classes.RoundedTransformation;
import com.jaldeza.woocommercegenericapp.customs.BaseExpandableAdapter;
import com.jaldeza.woocommercegenericapp.customs.NavMenuAdapter;
import com.jaldeza.woocommercegenericapp.interfaces.OnIndexChangedCallback;
import com.jaldeza.woocommercegenericapp.models.home.Cms_links;
import com.jaldeza.woocommercegenericapp.models.home.Currency;
import com.jaldeza.woocommercegenericapp.models.home.Home;
import com.jaldeza.woocommercegenericapp.models.home.Lang_list;
import com.jaldeza.woocommercegenericapp.models.home.Menu_Categories;
import com.jaldeza.woocommercegenericapp.models.home.Menu_Category_Item;
import com.jaldeza.woocommercegenericapp.models.home.Second_children;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Receives Google API connection failures and menu taps through OnIndexChangedCallback. Its shared
 * state lives in fields that onCreateView sets up before any other method here uses them.
 */
public class DrawerFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, OnIndexChangedCallback {

    /**
     * Application context taken in onCreateView and also cast to GlobalClass as app; it serves
     * preferences, localized strings, intents and Picasso.
     */
    Context context;
    ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private NavMenuAdapter navAdapter;
    /**
     * Flat list behind the NavMenuAdapter; the positions passed to onIndexChanged index into it,
     * so its order is the display order. Code here only appends to it and never clears it.
     */
    private ArrayList<Menu_Category_Item> menuItems = new ArrayList<Menu_Category_Item>();
    /**
     * Raw server flag; the value "1" makes populateMenu add the Contact entry. It stays empty when
     * Home carries no flag.
     */
    private String contactUsAvailable = "";
    /**
     * Page link that is handed to AboutUsActivity when the Contact entry is tapped.
     */
    private String contactUsLink = "";
    GlobalClass app;
    // variables for profile display
    private ImageView profileImage;
    private TextView userNameView;
    private LinearLayout upperSection;
    private GoogleApiClient googleApiClient;
    /**
     * Set in populateMenu and compared against tapped names; it stays null if populateMenu fails
     * before reaching it, and then no name matches it.
     */
    private String shareLogTitle;
    /**
     * Set in applyHomeSettings; onIndexChanged uses it to spot the Home entry.
     */
    private String homeTitle;

    /**
     * Copies the e-mail, display name and photo URL of a successful Google sign-in into
     * GlobalClass. A failed result changes nothing, and the photo URL is overwritten only when the
     * account has one.
     */
    void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            app.setSocialEmail(acct.getEmail());
            app.setCustomerName(acct.getDisplayName());
            if (acct.getPhotoUrl() != null) {
                app.setPhotoUrl(acct.getPhotoUrl().toString());
            }
        }
    }

    private ItemInfo profileItem;
    private BaseExpandableAdapter expandableAdapter;
    private ExpandableListView navList;
    private RecyclerView navRecyclerView;

    /**
     * Wraps each currency in a child item of type "currency" that carries its id and code. It then
     * appends one parent row, titled with the localized Currency text and holding all the
     * children, so three currencies give one group row with three children.
     */
    private void addCurrencyItems(ArrayList<Currency> arrayList) {
        ArrayList<Menu_Category_Item> currencies = new ArrayList<>();
        for (Currency item : arrayList) {
            Menu_Category_Item currency = new Menu_Category_Item();
            currency.setId(item.getId_currency());
            currency.setCode(item.getCurrency_code());
            currency.setName(item.getName());
            currency.setType("currency");
            currencies.add(currency);
        }

        Menu_Category_Item currency = new Menu_Category_Item();
        currency.setId("");
        currency.setName(CommonMethods.getLocalizedString(context, R.string.app_text_currency));
        currency.setType("currency");
        currency.setCode("");
        currency.setmSecondLevelCategory(currencies);
        menuItems.add(currency);

    }

    /**
     * Same pattern as addCurrencyItems, but the child id holds the language ISO code and no code
     * is set. The result is one "lang" group row appended to menuItems.
     */
    private void addLanguageItems(Lang_list[] lang_list) {
        ArrayList<Menu_Category_Item> lang_items = new ArrayList<Menu_Category_Item>();
        for (Lang_list item : lang_list) {
            Menu_Category_Item item_new = new Menu_Category_Item();
            item_new.setId(item.getIso_code());
            item_new.setName(item.getName());
            item_new.setType("lang");
            lang_items.add(item_new);
        }
        Menu_Category_Item language = new Menu_Category_Item();
        language.setId("");
        language.setName(CommonMethods.getLocalizedString(context, R.string.app_text_languages));
        language.setType("lang");
        language.setmSecondLevelCategory(lang_items);
        menuItems.add(language);
    }

    /**
     * Second half of menu building, run after applyHomeSettings has added its entries. It appends,
     * in order: Contact when enabled, one "cms" item per CMS link with the link stored as id, the
     * language group, the currency group, Login or Logout, and Share log. Along the way it seeds
     * the language and currency preferences from the server defaults. An exception in the first
     * block is reported and returns before any adapter is attached.
     */
    private void populateMenu(Home home) {
        int imageHeight = 0;

        //setup items
        try {
            // Compared with "1" ignoring case; the default empty string never matches.
            if (contactUsAvailable.equalsIgnoreCase("1"))
                addMenuItem(CommonMethods.getLocalizedString(context, R.string.app_text_contact));

            Cms_links[] cms_links = home.getCms_links();
            if (cms_links != null && cms_links.length > 0) {
                for (Cms_links item : cms_links) {
                    Menu_Category_Item help = new Menu_Category_Item();
                    help.setId(item.getLink());
                    help.setName(item.getName());
                    help.setType("cms");
                    help.setCode("");
                    menuItems.add(help);
                }
            }
            // With at least one language, the server default is saved only when no code is stored
            // yet, so an earlier user choice survives. The picker group is added only for two or
            // more languages, because a single language leaves nothing to choose.
            if (home.getLanguages().getLang_list().length > 0) {
                if (!home.getLanguages().getDefault_lang().isEmpty() && (AppPreferences.getLanguageCode(context) == null || AppPreferences.getLanguageCode(context).isEmpty())) {
                    AppPreferences.setLanguageCode(context, home.getLanguages().getDefault_lang().trim());
                }
                if (home.getLanguages().getLang_list().length > 1)
                    addLanguageItems(home.getLanguages().getLang_list());
            } else {
                // With an empty language list, the server default always overwrites the stored
                // code.
                AppPreferences.setLanguageCode(context, home.getLanguages().getDefault_lang().trim());
            }

            // Currency id and currency code are checked separately, so one can be filled from the
            // default while the other keeps its stored value.
            if (home.getCurrencies().getCurrencies().size() > 0) {
                if (!home.getCurrencies().getDefaultCurrencyId().isEmpty() && (AppPreferences.getCurrencyId(context) == null || AppPreferences.getCurrencyId(context).isEmpty())) {
                    AppPreferences.setCurrencyId(context, home.getCurrencies().getDefaultCurrencyId().trim());
                }
                if (!home.getCurrencies().getDefaultCurrencyCode().isEmpty() && (AppPreferences.getCurrencyCode(context) == null || AppPreferences.getCurrencyCode(context).isEmpty())) {
                    AppPreferences.setCurrencyCode(context, home.getCurrencies().getDefaultCurrencyCode().trim());
                }
                // As with languages, the currency group appears only when there are at least two
                // currencies to pick from.
                if (home.getCurrencies().getCurrencies().size() > 1)
                    addCurrencyItems(home.getCurrencies().getCurrencies());
            } else {
                // With no currencies listed, both defaults overwrite whatever is stored.
                AppPreferences.setCurrencyId(context, home.getCurrencies().getDefaultCurrencyId().trim());
                AppPreferences.setCurrencyCode(context, home.getCurrencies().getDefaultCurrencyCode().trim());
            }

            shareLogTitle = CommonMethods.getLocalizedString(context, R.string.app_text_share_log);
            // The label is chosen from the login state at build time; a tap on it later goes to
            // handleAccountAction by matching this label.
            addMenuItem(app.isLoggedIn() ? CommonMethods.getLocalizedString(context, R.string.app_text_logout) : CommonMethods.getLocalizedString(context, R.string.app_text_login));
            if (AppPreferences.getIsLoggingEnabled(context)) {
                addMenuItem(shareLogTitle);
            }

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;

            // Header height is a fixed share of screen width: a display 1080 pixels wide gives
            // 1080 / 2.2 = 490.9, which is truncated to 490 pixels.
            imageHeight = (int) (width / 2.2);

        } catch (Exception ex) {
            CommonMethods.handleException(getActivity(), ex);
            return;
        }

        // setup upper section and menu list
        try {
            // The upper section gets full width and the computed height; the earlier catch returns
            // early, so the default of 0 never reaches this line.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
            upperSection.setLayoutParams(layoutParams);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            layoutManager.setItemPrefetchEnabled(true);
            layoutManager.setInitialPrefetchItemCount(10);
            navRecyclerView.setLayoutManager(layoutManager);

            navRecyclerView.setNestedScrollingEnabled(false);
            navAdapter = new NavMenuAdapter(menuItems, getActivity());
            // The fragment itself receives taps, as positions in menuItems.
            navAdapter.setOnIndexChangedCallback(this);

            navRecyclerView.setAdapter(navAdapter);
            navRecyclerView.setHasFixedSize(true);
            // The view cache holds every menu row plus ten, so 14 items give 24 cached views and
            // scrolled-off rows are not rebound.
            navRecyclerView.setItemViewCacheSize(10 + menuItems.size());
            navRecyclerView.setDrawingCacheEnabled(true);
            navRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            navAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonMethods.handleException(getActivity(), e);
        }
    }

    /**
     * Acts only when the label equals the localized Login or Logout text, ignoring case. Login
     * opens LoginSignupActivity; Logout runs the sign-out steps for the current login type.
     */
    private void handleAccountAction(String item){
        final String login = CommonMethods.getLocalizedString(context, R.string.app_text_login);
        final String logout = CommonMethods.getLocalizedString(context, R.string.app_text_logout);
        if (item.equalsIgnoreCase(login)) {
            Intent loginIntent = new Intent(context, LoginSignupActivity.class);
            startActivity(loginIntent);
        }

        if (item.equalsIgnoreCase(logout)) {

            // Google sign-out runs asynchronously with an empty callback. It uses googleApiClient,
            // which onStart builds only when the user is logged in with Google.
            if (app.isLoggedIn() && app.isGoogleLogin()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                    }
                });

            }
            // Facebook logout clears the stored and in-memory login flags, then restarts the host
            // so the menu is rebuilt as logged out.
            if (app.isLoggedIn() && app.isFacebookLogin()) {
                LoginManager.getInstance().logOut();
                AppPreferences.setIsLogin(context, false);
                AppPreferences.setIsFacebookLogin(context, false);

                app.setFacebookLogin(false);
                app.setLoggedIn(false);
                restartActivity();
                Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_logout), Toast.LENGTH_SHORT).show();
            }

            // Runs after the Facebook block, which clears the login state first; so when the
            // Facebook block has run, this block is skipped.
            if (app.isLoggedIn() && app.isEmailLogin()) {
                AppPreferences.setIsLogin(context, false);
                AppPreferences.setIsLoginRegisteredUser(context, false);
                app.setEmailLogin(false);
                app.setLoggedIn(false);
                restartActivity();
                Toast.makeText(context, CommonMethods.getLocalizedString(context, R.string.app_text_msg_logout), Toast.LENGTH_SHORT).show();
            }

            // Runs on every Logout tap, whatever the login type, after the type-specific steps
            // above.
            CommonMethods.clearUserSession(context, app, true);


        }
    }

    /**
     * Finishes the host activity and starts it again from its own launching intent, so the header
     * and menu are rebuilt from the current state. finish() only schedules teardown, so
     * getActivity() still returns the host for the second call.
     */
    final void restartActivity() {
        getActivity().finish();
        startActivity(getActivity().getIntent());
    }

    // sets up the toolbar and drawer layout
    public void setupDrawer(DrawerLayout layout, Toolbar toolbar) {

        // Kept so that toggleDrawer, closeDrawerIfOpen and onIndexChanged can act on the drawer
        // later.
        drawerLayout = layout;
        // Setup the Drawer Toggle
        drawerToggle = new ActionBarDrawerToggle(getActivity(),
                drawerLayout,
                toolbar,
                R.string.app_intro_done_button,
                R.string.app_intro_done_button) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // The custom drawable replaces the default indicator, and the drawer indicator is switched
        // on.
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
        drawerToggle.setDrawerIndicatorEnabled(true);

        //make drawer hamburger clickable
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the toolbar closes the start drawer if it is visible and opens
                // it otherwise.
                if (drawerLayout.isDrawerVisible(GravityCompat.START))
                    drawerLayout.closeDrawers();
                else
                    drawerLayout.openDrawer(GravityCompat.START);

            }
        });

        // As a listener, the toggle follows the drawer's slide and open or close events.
        drawerLayout.addDrawerListener(drawerToggle);

        // syncState is posted so that it runs after the drawer layout has settled its open or
        // closed state, which keeps the indicator in step.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    /**
     * Connection failures of the auto-managed Google client arrive here and cause no action.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Applies the server's feature flags, adds the leading menu items, then calls populateMenu.
     * For every flag, a null value is stored as false and "1" is treated as enabled. The
     * customer-seller flag also needs app.isLoggedIn() to be true. Call this once per
     * fragment, because every call appends to menuItems.
     */
    public void applyHomeSettings(Home home) {
        // The link is read and trimmed only when the availability flag is present.
        if (home.getContact_us_available() != null) {
            contactUsAvailable = home.getContact_us_available().trim();
            contactUsLink = home.getContact_us_link().trim();
        }
        if (home.isMarketplace() != null)
            AppPreferences.setIsMarketPlace(context, home.isMarketplace().equalsIgnoreCase("1"));
        else
            AppPreferences.setIsMarketPlace(context, false);

        if (home.isCustomerSeller() != null && app.isLoggedIn())
            AppPreferences.setIsCustomerSeller(context, home.isCustomerSeller().equalsIgnoreCase("1"));
        else
            AppPreferences.setIsCustomerSeller(context, false);

        if (home.isSellerRegistrationEnabled() != null)
            AppPreferences.setIsSellerRegistrationEnabled(context, home.isSellerRegistrationEnabled().equalsIgnoreCase("1"));
        else
            AppPreferences.setIsSellerRegistrationEnabled(context, false);

        try {
            homeTitle = CommonMethods.getLocalizedString(context, R.string.app_text_home);
            addMenuItem(homeTitle);
            // The Account entry appears only for logged-in users; Sellers and Seller dashboard
            // depend on the flags just stored.
            if (app.isLoggedIn())
                addMenuItem(CommonMethods.getLocalizedString(context, R.string.app_text_account));
            if (AppPreferences.getIsMarketPlace(context))
                addMenuItem(CommonMethods.getLocalizedString(context, R.string.app_text_sellers));

            if (AppPreferences.getIsCustomerSeller(context))
                addMenuItem(CommonMethods.getLocalizedString(context, R.string.app_text_seller_dashboard));

            // Each server category becomes a "category" row whose sub-items sit in its
            // second-level list rather than in menuItems.
            Menu_Categories[] menu_categories = home.getMenu_Categories();
            if (menu_categories != null && menu_categories.length > 0) {

                for (Menu_Categories item : menu_categories) {
                    Menu_Category_Item category = new Menu_Category_Item();

                    category.setId(item.getId());
                    category.setName(item.getName());
                    category.setType("category");
                    category.setImageUrl(item.getImageUrl());
                    ArrayList<Menu_Category_Item> menuSubCategories = new ArrayList<Menu_Category_Item>();
                    // When a category has children, the first pass also inserts an "All" entry
                    // that carries the parent id. So a category with 3 children gives 4 sub-items:
                    // All, then the 3 children in server order. A category with no children gets
                    // an empty list.
                    if (item.getSecond_children() != null) {
                        int cnt = 0;
                        for (Second_children item2 : item.getSecond_children()) {
                            if (cnt == 0) {
                                Menu_Category_Item category2 = new Menu_Category_Item();
                                category2.setId(item.getId());
                                category2.setCode("");
                                category2.setType("");
                                category2.setName(CommonMethods.getLocalizedString(context, R.string.app_text_all));
                                menuSubCategories.add(category2);
                            }

                            Menu_Category_Item category2 = new Menu_Category_Item();
                            category2.setId(item2.getId());
                            category2.setName(item2.getName());
                            category2.setType("");
                            category2.setCode("");
                            category2.setImageUrl(item2.getImageUrl());
                            // Each child is given a reference to the parent's whole child array,
                            // not only its own entry.
                            category2.setSecond_children(item.getSecond_children());
                            menuSubCategories.add(category2);
                            cnt++;
                        }

                    }
                    category.setmSecondLevelCategory(menuSubCategories);
                    menuItems.add(category);
                }
            }

            // Runs last because it attaches the adapter over menuItems as built so far, including
            // the entries added above.
            populateMenu(home);
        } catch (Exception ex) {
            CommonMethods.handleException(getActivity(), ex);
        }
    }

    /**
     * Appends a top-level item with an empty id and code. Its type is chosen by comparing the
     * trimmed label, ignoring case, with each localized title in turn, and the first match wins.
     * Labels with no match, such as the seller-dashboard title, keep type "" and are routed only
     * by name in onIndexChanged.
     */
    public void addMenuItem(String item) {
        ArrayList<Menu_Category_Item> menuSubCategories = new ArrayList<Menu_Category_Item>();
        Menu_Category_Item category = new Menu_Category_Item();
        category.setId("");
        category.setName(item);
        category.setType("");
        category.setCode("");
        if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_account).toLowerCase()))
            category.setType("myaccount");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_share_log).toLowerCase()))
            category.setType("sharelog");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_home).toLowerCase()))
            category.setType("home");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_category).toLowerCase()))
            category.setType("");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_login).toLowerCase()))
            category.setType("login");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_logout).toLowerCase()))
            category.setType("logout");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_contact).toLowerCase()))
            category.setType("contactus");
        else if (item.trim().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_sellers).toLowerCase()))
            category.setType("sellers");


        menuItems.add(category);
    }

    /**
     * Handles a tap on menuItems[position]. Name checks come first, so a CMS page or category
     * named like Login, Share log, Account, Sellers, Seller dashboard or Contact takes that action
     * instead; only the Home check excludes "cms" and "category" types. Other rows, such as the
     * currency and language groups, match no branch unless their name equals one of those titles.
     */
    @Override
    public void onIndexChanged(int position) {
        String id = menuItems.get(position).getId();
        String title = menuItems.get(position).getName();
        String type = menuItems.get(position).getType();
        String pageName = menuItems.get(position).getName();

        if (pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_login)) || pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_logout))) {
            handleAccountAction(menuItems.get(position).getName());
        } else if (pageName.equalsIgnoreCase(homeTitle) && !type.equalsIgnoreCase("cms") && !type.equalsIgnoreCase("category")) {
            Intent launchNextActivity = new Intent(context, MainActivity.class);
            getActivity().finish();
            startActivity(launchNextActivity);

        } else if (pageName.equalsIgnoreCase(shareLogTitle))
            shareApp();
        else if (pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_account))) {
            Intent orderHistoryActivity = new Intent(context, OrderHistoryActivity.class);
            startActivity(orderHistoryActivity);
        } else if (pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_sellers))) {
            Intent sellerProfileActivity = new Intent(context, SellersListActivity.class);
            startActivity(sellerProfileActivity);
        } else if (pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_seller_dashboard))) {
            Intent sellerDashboardActivity = new Intent(context, SellerAdminActivity.class);
            startActivity(sellerDashboardActivity);
        } else if (pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_contact))) {
            // Contact opens AboutUsActivity with the localized Contact title and the link read
            // from Home.
            Intent aboutUsActivity = new Intent(context, AboutUsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.extraWebViewPageName, CommonMethods.getLocalizedString(context, R.string.app_text_contact));
            bundle.putString(AppConstants.extraWebViewPageLink, contactUsLink);
            aboutUsActivity.putExtras(bundle);
            startActivity(aboutUsActivity);
        } else if (type.equalsIgnoreCase("cms")) {
            Intent launchNextActivity = new Intent(context, AboutUsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.extraWebViewPageName, title);
            bundle.putString(AppConstants.extraWebViewPageLink, id);
            launchNextActivity.putExtras(bundle);
            startActivity(launchNextActivity);
        } else if (type.equalsIgnoreCase("category")) {

            // Category rows open their product list with the category id and name.
            Intent launchNextActivity = new Intent(context, CategoryProductsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.extraCategoryId, id);
            bundle.putString(AppConstants.extraCategoryTitle, title);
            launchNextActivity.putExtras(bundle);
            startActivity(launchNextActivity);
        }

        // The drawer closes after every tap except on a row whose name equals the localized
        // category title.
        if (!pageName.equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_category)))
            drawerLayout.closeDrawers();
    }

    /**
     * The null check covers calls made before setupDrawer; only the start-side drawer is closed.
     */
    public void closeDrawerIfOpen() {

        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.START);

    }

    /**
     * Sends the app log by e-mail through CommonMethods, using the host activity.
     */
    public void shareApp() {
        CommonMethods.sendLogByEmail(context, getActivity());

    }

    /**
     * Does nothing before setupDrawer; otherwise it flips the start drawer between visible and
     * closed.
     */
    public void toggleDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerVisible(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else
                drawerLayout.openDrawer(GravityCompat.START);
        }
    }


    /**
     * Only inflates the layout and looks up views; the menu is built later by applyHomeSettings
     * and the toggle by setupDrawer.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);

        // The application context is used instead of the activity; the cast on the next line needs
        // the Application object to be a GlobalClass.
        context = getActivity().getApplicationContext();

        // Placeholder profile row whose title onStart switches between Login and Logout.
        profileItem = new ItemInfo("", "", "show", R.drawable.ic_launcher);

        app = (GlobalClass) context;

        profileImage = (ImageView) view.findViewById(R.id.imageViewProfileImage);
        userNameView = (TextView) view.findViewById(R.id.textViewUserName);

        // Looked up and kept; the menu shown here is drawn by navRecyclerView.
        navList = (ExpandableListView) view.findViewById(R.id.navList);
        upperSection = (LinearLayout) view.findViewById(R.id.linearLayoutDrawerUpperSection);
        navRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_navigation);


        return view;
    }

    /**
     * Refreshes the profile header each time the fragment starts. The Google API client is created
     * only once and is auto-managed by the activity. A cached sign-in result is handled at once;
     * otherwise the callback handles it later. The header text and image are then chosen from the
     * login type, with the user e-mail as the fallback name.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (app.isLoggedIn() && app.isGoogleLogin()) {
            GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            gsoBuilder.requestEmail();
            GoogleSignInOptions gso = gsoBuilder.build();

            // Built once per fragment instance; enableAutoManage ties its connect and disconnect
            // to the host activity's lifecycle.
            if (googleApiClient == null) {
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
                builder.enableAutoManage(getActivity(), this);
                builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
                googleApiClient = builder.build();
            }
            // A cached result is handled at once; otherwise the callback updates GlobalClass
            // later.
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
            if (opr.isDone()) {
                GoogleSignInResult result = opr.get();
                handleSignInResult(result);
            } else {
                opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                    @Override
                    public void onResult(@NonNull GoogleSignInResult googleSignInResult) {
                        handleSignInResult(googleSignInResult);
                    }
                });
            }

            // The header is filled from the GlobalClass values present now, so a result delivered
            // later by the callback shows up only on the next onStart.
            if (app.isGoogleLogin()) {
                if (app.getCustomerName() != null && !app.getCustomerName().trim().isEmpty())
                    userNameView.setText(app.getCustomerName());
                else
                    userNameView.setText(app.getUserEmail());

                Picasso.with(context).load(app.getPhotoUrl())
                        .transform(new RoundedTransformation(10, 0))
                        .placeholder(R.drawable.default_profile)
                        .error(R.drawable.default_profile)
                        .fit()
                        .tag(context)
                        .into(profileImage);

            }

        }

        if (app.isLoggedIn() && app.isFacebookLogin()) {

            // The Facebook application id is set before the SDK is initialized.
            FacebookSdk.setApplicationId(AppPreferences.getFacebookAppId(context));
            FacebookSdk.sdkInitialize(context);

            if (app.isFacebookLogin()) {
                com.facebook.Profile.getCurrentProfile();


                // A stored image URI is preferred, with the stored user name, or the e-mail as a
                // fallback. Without a stored URI, the e-mail and the GlobalClass photo URL are
                // used.
                if (AppPreferences.getLoginUserImageURI(context) != null && !AppPreferences.getLoginUserImageURI(context).trim().isEmpty()) {
                    Picasso.with(context).load(AppPreferences.getLoginUserImageURI(context).trim())
                            .transform(new RoundedTransformation(10, 0))
                            .placeholder(R.drawable.default_profile)
                            .error(R.drawable.default_profile)
                            .fit()
                            .tag(context)
                            .into(profileImage);
                    if (AppPreferences.getLoginUserName(context) != null && !AppPreferences.getLoginUserName(context).trim().isEmpty())
                        userNameView.setText(AppPreferences.getLoginUserName(context).trim());
                    else
                        userNameView.setText(app.getUserEmail());
                } else {
                    userNameView.setText(app.getUserEmail());
                    Picasso.with(context).load(app.getPhotoUrl())
                            .transform(new RoundedTransformation(10, 0))
                            .placeholder(R.drawable.default_profile)
                            .error(R.drawable.default_profile)
                            .fit()
                            .tag(context)
                            .into(profileImage);
                }

            }

        } else if (app.isLoggedIn() && app.isEmailLogin()) {


            // The placeholder profile row is set to Logout, and the list is refreshed only if an
            // expandable adapter exists.
            if (profileItem != null) {
                profileItem.setTitle(CommonMethods.getLocalizedString(context, R.string.app_text_logout));
                if (expandableAdapter != null)
                    expandableAdapter.notifyDataSetChanged();
            }
            userNameView.setText(app.getUserEmail());
            // If getUserImageUrl() returns null, calling isEmpty() on it throws.
            if (!app.getUserImageUrl().isEmpty()) {
                Picasso.with(context).load(app.getUserImageUrl())
                        .transform(new RoundedTransformation(10, 0))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .fit()
                        .tag(context)
                        .into(profileImage);
            } else {
                Picasso.with(context).load(R.drawable.default_profile)
                        .transform(new RoundedTransformation(10, 0))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .fit()
                        .tag(context)
                        .into(profileImage);

            }
        } else {
            // Logged-out users see the Login or sign-up prompt with the default picture, and the
            // profile row is titled Login.
            if (!app.isLoggedIn()) {
                userNameView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_login_signup));
                Picasso.with(context).load(R.drawable.default_profile)
                        .transform(new RoundedTransformation(10, 0))
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .fit()
                        .tag(context)
                        .into(profileImage);
                if (profileItem != null)
                    profileItem.setTitle(CommonMethods.getLocalizedString(context, R.string.app_text_login));
            }
        }
    }
}
