/*
 * Static accessors that keep app settings and session state in one private SharedPreferences file
 * named "AppPrefrences", which every method opens afresh through the given Context. Each setter
 * writes one key and saves it, mostly with commit(), which blocks until the file is written, and a
 * few with apply(); each getter reads the same key and returns a fixed default while it is absent.
 * Most values are single strings, booleans or ints, but a few lists are packed into one string:
 * cart item ids joined by commas, recent products and verified phone numbers joined by marker
 * strings, and recent searches as a Gson JSON array. The color setters check the hex value before
 * storing, and setCartSessionData may register the FCM token through CommonMethods before it
 * stores a changed session. Keys are case-sensitive literals repeated in each getter and setter
 * pair, so both sides must keep the same spelling, and renaming a key leaves any value stored
 * under the old name unread.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The class has no fields; getSharedPreferences returns the same object for the same name within a
 * process, so a value written by any setter here is seen at once by every getter, whether it was
 * saved with commit() or apply().
 */
public class AppPreferences {


    /**
     * commit() returns whether the disk write succeeded, and that result is dropped here, as in
     * every other setter below that uses commit().
     */
    static public void setDefaultCurrencyId(Context context, String defaultCurrencyId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("defaultCurrencyId", defaultCurrencyId);
        editor.commit();
    }

    static public String getDefaultCurrencyId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Falls back to "1" while nothing is stored, whereas getCurrencyId falls back to "", so
        // the two currency keys can read differently until both are written.
        return sharedpreferences.getString("defaultCurrencyId", "1");
    }

    static public void setDefaultLanguageCode(Context context, String defaultLanguageCode) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("defaultLanguageCode", defaultLanguageCode);
        editor.commit();
    }

    static public String getDefaultLanguageCode(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("defaultLanguageCode", "en");
    }

    static public void setLanguageCode(Context context, String languageCode) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("languageCode", languageCode);
        editor.commit();
    }

    /**
     * Separate key from defaultLanguageCode with its own default, so on a fresh install
     * getDefaultLanguageCode reads "en" while this reads "pt_PT"; writing one never changes the
     * other.
     */
    static public String getLanguageCode(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("languageCode", "pt_PT");
    }

    static public void setIsLogin(Context context, boolean IsLogin) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("IsLogin", IsLogin);
        editor.commit();
    }

    static public boolean getIsLogin(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Reads false until setIsLogin(true) is stored; the registered-user, guest, Google and
        // Facebook flags are separate keys, and nothing in this class keeps them consistent with
        // this one or with each other.
        return sharedpreferences.getBoolean("IsLogin", false);
    }

    static public void setIsLoggingEnabled(Context context, boolean IsLoggingEnabled) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The key starts with lowercase "is" while the login keys above start with "Is";
        // getIsLoggingEnabled must keep this exact spelling.
        editor.putBoolean("isLoggingEnabled", IsLoggingEnabled);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean built from the primitive getBoolean result, so it is never null;
     * logging reads as on until false is stored.
     */
    static public Boolean getIsLoggingEnabled(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("isLoggingEnabled", true);
    }

    static public void setIsLoginRegisteredUser(Context context, boolean IsLoginRegisteredUser) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("IsLoginRegisteredUser", IsLoginRegisteredUser);
        editor.commit();
    }

    static public boolean getIsLoginRegisteredUser(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // False until stored; set independently of IsLogin, so a caller checking the kind of login
        // reads both keys itself.
        return sharedpreferences.getBoolean("IsLoginRegisteredUser", false);
    }

    static public void setIsLoginGuest(Context context, boolean IsLoginGuest) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("IsLoginGuest", IsLoginGuest);
        editor.commit();
    }

    static public boolean getIsLoginGuest(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("IsLoginGuest", false);
    }

    static public void setIsLoginGoogle(Context context, boolean IsLoginGoogle) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("IsLoginGoogle", IsLoginGoogle);
        editor.commit();
    }

    static public boolean getIsLoginGoogle(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("IsLoginGoogle", false);
    }

    static public void setIsFacebookLogin(Context context, boolean IsFacebookLogin) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("IsFacebookLogin", IsFacebookLogin);
        editor.commit();
    }

    static public boolean getIsFacebookLogin(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("IsFacebookLogin", false);
    }

    /**
     * putBoolean takes a primitive, so a null Boolean is unboxed and throws NullPointerException
     * before anything is written; setIsMarketPlace and setIsSellerRegistrationEnabled behave the
     * same.
     */
    static public void setIsCustomerSeller(Context context, Boolean isCustomerSeller) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isCustomerSeller", isCustomerSeller);
        editor.commit();
    }

    static public Boolean getIsCustomerSeller(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("isCustomerSeller", false);
    }

    static public void setIsMarketPlace(Context context, Boolean isMarketPlace) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isMarketPlace", isMarketPlace);
        editor.commit();
    }

    static public Boolean getIsMarketPlace(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("isMarketPlace", false);
    }

    static public void setIsFacebookLoginEnabled(Context context, boolean IsFacebookLoginEnabled) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isFacebookLoginEnabled", IsFacebookLoginEnabled);
        editor.commit();
    }

    static public boolean getIsFacebookLoginEnabled(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Defaults to true, so Facebook login reads as enabled until false is stored;
        // getIsGoogleLoginEnabled uses the same default.
        return sharedpreferences.getBoolean("isFacebookLoginEnabled", true);
    }

    static public void setIsSellerRegistrationEnabled(Context context, Boolean IsSellerRegistrationEnabled) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isSellerRegistrationEnabled", IsSellerRegistrationEnabled);
        editor.commit();
    }

    static public Boolean getIsSellerRegistrationEnabled(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Unlike the two login switches, seller registration defaults to false and reads as off
        // until true is stored.
        return sharedpreferences.getBoolean("isSellerRegistrationEnabled", false);
    }

    static public void setIsGoogleLoginEnabled(Context context, boolean IsGoogleLoginEnabled) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isGoogleLoginEnabled", IsGoogleLoginEnabled);
        editor.commit();
    }

    static public boolean getIsGoogleLoginEnabled(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("isGoogleLoginEnabled", true);

    }

    static public void setIsAppFirstRun(Context context, boolean IsAppFirstRun) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isAppFirstRun", IsAppFirstRun);
        editor.commit();
    }

    static public boolean getIsAppFirstRun(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Reads true on a fresh install and keeps reading true until setIsAppFirstRun(false) is
        // stored.
        return sharedpreferences.getBoolean("isAppFirstRun", true);
    }

    static public boolean getIsFilledDemoAppUserForm(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("isFilledDemoAppUserForm", false);
    }


    static public void setPaymentMerchantId(Context context, String paymentMerchantId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("paymentMerchantId", paymentMerchantId);
        editor.commit();
    }

    static public void setFacebookAppId(Context context, String clientId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("facebookAppId", clientId);
        // Saved with apply() instead of commit(): getFacebookAppId sees the new value at once, but
        // the disk write happens in the background, so a process killed right after may lose it.
        editor.apply();
    }

    static public String getFacebookAppId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("facebookAppId", "YOUR_FACEBOOK_APP_ID");
    }

    /**
     * Stored as a String, not a boolean, so callers compare its text; getGuestCheckoutAllowed
     * returns "" while nothing is stored.
     */
    static public void setGuestCheckoutAllowed(Context context, String IsGuestCheckoutAllowed) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("guestCheckoutAllowed", IsGuestCheckoutAllowed);
        editor.commit();
    }

    static public String getGuestCheckoutAllowed(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("guestCheckoutAllowed", "");
    }

    static public void setCurrencyCode(Context context, String currencyCode) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("currencyCode", currencyCode);
        editor.commit();
    }

    static public String getCurrencyCode(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Returns "" while unset, so an empty result means no currency code has been stored yet.
        return sharedpreferences.getString("currencyCode", "");
    }


    static public void setCurrencyId(Context context, String currencyId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("currencyId", currencyId);
        editor.commit();
    }

    static public String getCurrencyId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("currencyId", "");
    }

    static public void setFcmId(Context context, String fcmId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("fcmId", fcmId);
        editor.commit();
    }

    static public String getFcmId(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("fcmId", "");
    }

    static public void setThemeColor(Context context, String themeColor) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("themeColor", themeColor);
        editor.commit();
    }

    static public String getThemeColor(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // The only string getter here with a null default, so callers must handle null when no
        // theme color was stored; the hex color getters further down default to fixed strings
        // instead.
        return sharedpreferences.getString("themeColor", null);
    }

    static public void setFontType(Context context, String fontType) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("fontType", fontType);
        editor.commit();
    }

    static public String getFontType(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("fontType", "fonts/Cairo-Regular.ttf");
    }

    static public void setWishlistActiveStatus(Context context, String wishlistActiveStatus) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("wishlistActiveStatus", wishlistActiveStatus);
        editor.commit();
    }

    static public String getWishlistActiveStatus(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Stored as text with "" as the unset value, not as a boolean flag.
        return sharedpreferences.getString("wishlistActiveStatus", "");
    }

    static public void setSpinWinDisplayTime(Context context, String spinWinDisplayTime) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("spinWinDisplayTime", spinWinDisplayTime);
        // Saved with apply(), like setSpinWinUsedTime; the time is kept as a String and callers
        // convert it themselves.
        editor.apply();
    }

    static public String getSpinWinDisplayTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("spinWinDisplayTime", "");
    }

    static public void setSpinWinUsedTime(Context context, String spinWinUsedTime) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("spinWinUsedTime", spinWinUsedTime);
        editor.apply();
    }

    static public String getSpinWinUsedTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Defaults to "0", not "" as getSpinWinDisplayTime does, so a caller parsing it as a
        // number gets zero before the first use rather than an empty string.
        return sharedpreferences.getString("spinWinUsedTime", "0");
    }

    static public void setViewStoreURL(Context context, String ViewStoreURL) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("viewStoreURL", ViewStoreURL);
        editor.commit();
    }

    static public String getViewStoreURL(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("viewStoreURL", "");
    }

    static public void setLoginUserName(Context context, String loginUserName) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("loginUserName", loginUserName);
        editor.commit();
    }

    static public String getLoginUserName(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("loginUserName", "");
    }

    static public void setLoginUserEmail(Context context, String loginUserEmail) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The key is "LoginUserEmail" with a capital L, unlike "loginUserName"; keys are
        // case-sensitive, so getLoginUserEmail repeats this exact spelling.
        editor.putString("LoginUserEmail", loginUserEmail);
        editor.commit();
    }

    static public String getLoginUserEmail(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("LoginUserEmail", "");
    }

    static public void setLoginUserImageURI(Context context, String loginUserImageURI) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("LoginUserImageURI", loginUserImageURI);
        editor.commit();
    }

    static public String getLoginUserImageURI(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("LoginUserImageURI", "");
    }

    /**
     * Stored as a JSON array under the key getRecentSearchResults reads, so the searches come back
     * after a restart. An empty list writes nothing and keeps the earlier value.
     */
    static public void setLatestSearchResults(Context context, ArrayList<String> arrayList) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (arrayList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < arrayList.size(); i++) {
                builder.append(arrayList.get(i));
                builder.append(",");
            }
            // Gson writes the whole list as a JSON array, e.g. the entries red shoes and bag,
            // small are stored as ["red shoes","bag, small"], so search entries may contain
            // commas, unlike the cart list below.
            editor.putString("recentSearchResult", new Gson().toJson(arrayList)); // Storing string
        }
        editor.commit();
    }

    static public void setCartItemCount(Context context, int cartItemCount) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Stored as an int; reading this key with getString, for example through
        // getPreferenceValue, would throw ClassCastException.
        editor.putInt("CartItemCount", cartItemCount);
        editor.commit();
    }

    static public int getCartItemCount(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // 0 while unset, the same value a cart emptied with setCartItemCount(context, 0) reads.
        return sharedpreferences.getInt("CartItemCount", 0);
    }

    static public void setWishlistItemCount(Context context, int wishlistItemCount) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("WishlistItemCount", wishlistItemCount);
        editor.commit();
    }

    static public int getWishlistItemCount(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Kept apart from CartItemCount and the wishlist status string; each count changes only
        // through its own setter.
        return sharedpreferences.getInt("WishlistItemCount", 0);
    }

    /**
     * Comma-joined: ["12","7"] is stored as "12,7,". An empty list clears the stored list, as the
     * callers that empty the cart expect.
     */
    static public void setCartItemsList(Context context, ArrayList<String> lst) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        if (lst.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < lst.size(); i++) {
                // An id that itself contains a comma would come back from getCartItemsList as two
                // ids, so ids stored here must be comma-free.
                builder.append(lst.get(i));
                builder.append(",");
            }
            editor.putString("cartItemsList", builder.toString()); // Storing string
        } else {
            // Writes "" rather than removing the key; getCartItemsList treats "" and an absent key
            // alike and returns an empty list.
            editor.putString("cartItemsList", "");
        }
        editor.commit();
    }

    static public ArrayList<String> getCartItemsList(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        ArrayList<String> list = new ArrayList<>();
        // A null default lets an absent key and a stored "" both take the empty-list path below.
        String savedString = sharedpreferences.getString("cartItemsList", null);
        if (savedString != null && !savedString.isEmpty()) {
            // String.split drops trailing empty strings, so "12,7," yields ["12","7"] with no
            // empty last entry; wrapping Arrays.asList in a new ArrayList gives a resizable list
            // the caller may change without touching the stored value.
            list = new ArrayList<>(Arrays.asList(savedString.split(",")));
        }
        return list;
    }

    static public void setCartSessionData(Context context, String CartSessionData) {
        // The old value must be read before the write below; read afterwards, it would always
        // equal the new value and the token would never be registered.
        String oldSession = getCartSessionData(context);
        // Compared ignoring case, so a session that differs only in letter case counts as
        // unchanged. Example: old "" and new "abc" registers once; storing "abc" again does not.
        if (!CartSessionData.equalsIgnoreCase(oldSession)) {
            // An empty session clears the stored value without registering anything.
            if (!CartSessionData.equalsIgnoreCase("")) {
                // Runs before the commit below, so getCartSessionData still returns the old
                // session while this call runs.
                CommonMethods.registerFcmToken(null, context, CartSessionData);
            }
        }
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("CartSessionData", CartSessionData);
        editor.commit();
    }

    static public String getCartSessionData(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // "" while unset, which is also the old value setCartSessionData compares the very first
        // session against.
        return sharedpreferences.getString("CartSessionData", "");
    }

    static public void setColorPrimary(Context context, String colorPrimary) {
        try {
            // The value is stored without '#', so it is prefixed here only for the check: "ff5722"
            // parses, while "fff" or a null value (giving "#null") throws and the method returns
            // without writing, keeping the earlier color. The other three color setters use the
            // same check.
            Color.parseColor('#' + colorPrimary);
        } catch (Exception ignored) {
            return;
        }
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("colorPrimary", colorPrimary);
        editor.commit();
    }

    static public String getColorPrimary(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // The default has the same six-digit form without '#' that the setter stores, so a caller
        // handles the default and a stored value alike.
        return sharedpreferences.getString("colorPrimary", "000000");
    }

    static public void setColorAccent(Context context, String colorAccent) {
        try {
            Color.parseColor('#' + colorAccent);
        } catch (Exception ignored) {
            return;
        }
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("colorAccent", colorAccent);
        editor.commit();
    }

    static public String getColorAccent(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("colorAccent", "000000");
    }

    static public void setButtonTextColor(Context context, String buttonTextColor) {
        try {
            Color.parseColor('#' + buttonTextColor);
        } catch (Exception ignored) {
            return;
        }
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("buttonTextColor", buttonTextColor);
        editor.commit();
    }

    static public String getButtonTextColor(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Button text and background default to "ffffff", primary and accent to "000000".
        return sharedpreferences.getString("buttonTextColor", "ffffff");
    }

    static public void setBackgroundColor(Context context, String backgroundColor) {
        try {
            Color.parseColor('#' + backgroundColor);
        } catch (Exception ignored) {
            return;
        }
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("backgroundColor", backgroundColor);
        editor.commit();
    }

    static public String getBackgroundColor(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("backgroundColor", "ffffff");
    }

    static public void setPhoneNumberRegistrationEnabled(Context context, String phoneNumberRegistrationEnabled) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("phoneNumberRegistrationEnabled", phoneNumberRegistrationEnabled);
        editor.commit();
    }

    static public String getPhoneNumberRegistrationEnabled(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Stored as text rather than a boolean, with "" as the unset value;
        // getPhoneNumberMandatory works the same way.
        return sharedpreferences.getString("phoneNumberRegistrationEnabled", "");
    }

    static public void setPhoneNumberMandatory(Context context, String phoneNumberMandatoryPhoneNumberMandatory) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("phoneNumberMandatory", phoneNumberMandatoryPhoneNumberMandatory);
        editor.commit();
    }

    static public String getPhoneNumberMandatory(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("phoneNumberMandatory", "");
    }

    static public void setLastGuestEmail(Context context, String lastGuestEmail) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("lastGuestEmail", lastGuestEmail);
        editor.commit();
    }

    static public String getLastGuestEmail(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // "" until a guest email is stored; each new value replaces the previous one.
        return sharedpreferences.getString("lastGuestEmail", "");
    }

    static public void setLastViewYourStoreMobileNumber(Context context, String lastViewYourStoreMobileNumber) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("lastViewYourStoreMobileNumber", lastViewYourStoreMobileNumber);
        editor.commit();
    }

    static public String getLastViewYourStoreMobileNumber(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("lastViewYourStoreMobileNumber", "");
    }

    static public void setLastViewYourStoreURL(Context context, String lastViewYourStoreURL) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("lastViewYourStoreURL", lastViewYourStoreURL);
        editor.commit();
    }

    static public String getLastViewYourStoreURL(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        return sharedpreferences.getString("lastViewYourStoreURL", "");
    }

    static public String getVerifiedPhoneNumbersList(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Each number is preceded by the marker ";verified;phone;number;", so after adding "555"
        // and then "777" to an empty list the value is
        // ";verified;phone;number;555;verified;phone;number;777".
        return sharedpreferences.getString("verifiedPhoneNumbersList", "");
    }

    static public void addVerifiedPhoneNumber(Context context, String verifiedPhoneNumber) {
        // The append is skipped whenever CommonMethods.isPhoneVerified returns true for this
        // number.
        if (!CommonMethods.isPhoneVerified(context, verifiedPhoneNumber)) {
            SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Reads the current list through the getter and appends at the end, so the oldest
            // number comes first; no method in this class removes entries.
            String verifiedPhoneNumbersList = getVerifiedPhoneNumbersList(context);
            verifiedPhoneNumbersList += ";verified;phone;number;" + verifiedPhoneNumber;
            editor.putString("verifiedPhoneNumbersList", verifiedPhoneNumbersList);
            editor.commit();
        }
    }

    static public String getRecentProductsList(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Newest first, each id preceded by ";recent;product;", and "" when nothing has been
        // added.
        return sharedpreferences.getString("recentProductsList", "");
    }

    static public void addRecentProduct(Context context, String productId) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String recentProductList = getRecentProductsList(context);
        // Prepends, so the newest id comes first: adding "12" to ";recent;product;7" gives
        // ";recent;product;12;recent;product;7". An id already listed is added again, and no size
        // limit is applied here.
        recentProductList = ";recent;product;" + productId + recentProductList;
        editor.putString("recentProductsList", recentProductList);
        editor.commit();
    }

    // Without a position the oldest entry is dropped, otherwise the entry at that position.
    static public void removeRecentProduct(Context context, int... position) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String recentProductList = getRecentProductsList(context);
        if (position.length == 0) {
            // The last marker starts the oldest entry, so cutting there drops it:
            // ";recent;product;12;recent;product;7" becomes ";recent;product;12".
            int index = recentProductList.lastIndexOf(";recent;product;");
            recentProductList = recentProductList.substring(0, index);
        } else {
            // The stored string starts with the marker, so split yields an empty first element and
            // the entries sit at index 1 onward; position 0 is the newest entry, hence the +1
            // below. Example: ["", "12", "7"] with position 0 blanks "12".
            String[] products = recentProductList.split(";recent;product;");
            // Only the first position argument is used, and it must be below the entry count or
            // the array index throws.
            products[position[0] + 1] = "";
            recentProductList = "";
            // Rebuilds from index 1 and skips the blanked slot along with any other empty entry,
            // so the example above leaves ";recent;product;7".
            for (int i = 1; i < products.length; i++) {
                if (!products[i].isEmpty()) {
                    recentProductList += ";recent;product;" + products[i];
                }
            }
        }
        editor.putString("recentProductsList", recentProductList);
        editor.commit();
    }

    static public ArrayList<String> getRecentSearchResults(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // null only when setLatestSearchResults has never stored a non-empty list; that case
        // returns a new empty list.
        String strJSON = sharedpreferences.getString("recentSearchResult", null);
        ArrayList<String> lstStr;
        if (strJSON != null) {
            // Parses the JSON array with the list type supplied by StringListTypeToken.
            lstStr = gson.fromJson(strJSON, new StringListTypeToken().getType());
        } else {
            lstStr = new ArrayList<>();
        }
        return lstStr;
    }

    /**
     * Writes any key into the same file as the typed accessors, so a key such as "themeColor"
     * replaces that setting; saved with apply().
     */
    static public void setPreferenceValue(Context context, String key, String value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    static public String getPreferenceValue(Context context, String key) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Returns "" for an absent key; if the key holds a boolean or int, such as "IsLogin" or
        // "CartItemCount", getString throws ClassCastException.
        return sharedpreferences.getString(key, "");
    }

    static public void setFcmLoggedOnServer(Context context, boolean fcmLoggedOnServer) {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fcmLoggedOnServer", fcmLoggedOnServer);
        editor.commit();
    }


    static public void setFingerprintEnabledStatus(Context context, boolean fingerprintEnabledStatus) {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("fingerprintEnabledStatus", fingerprintEnabledStatus);
        editor.commit();
    }

    static public boolean getFingerprintEnabledStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // Reads false until true is stored with setFingerprintEnabledStatus.
        return prefs.getBoolean("fingerprintEnabledStatus", false);
    }

    static public void setFingerprintEnabledEmailId(Context context, String fingerprintEnabledEmailId) {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fingerprintEnabledEmailId", fingerprintEnabledEmailId);
        editor.commit();
    }

    static public String getFingerprintEnabledEmailId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefrences", Context.MODE_PRIVATE);
        // "" while unset; stored apart from the login email keys, so changing those leaves this
        // value as it was.
        return prefs.getString("fingerprintEnabledEmailId", "");
    }
}
