/*
 * Reverses the product screen's wishlist state after an item is removed. wishlistStatus becomes
 * "false", the wishlist button shows the grey heart, a toast confirms, and the options-menu badges
 * are refreshed. The activity is reached through the WishlistClickListener passed in, and
 * onFailure leaves everything unchanged.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Button;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class WishlistRemovedCallback implements ActionCallback {
    final WishlistClickListener productHolder;

    WishlistRemovedCallback(WishlistClickListener listener) {
        this.productHolder = listener;
    }

    public void onSuccess() {
        // Unlike the add callback, this one updates the status string before it changes the icon.
        this.productHolder.productActivity.wishlistStatus = "false";
        // In a right-to-left locale the grey heart takes the right drawable slot, otherwise the
        // left one, matching where the add callback placed the pink heart.
        if (CommonMethods.isRtlLocale(this.productHolder.productActivity.appContext)) {
            Button button;
            Drawable drawable;
            // From API 21 the theme-aware getDrawable overload is used; older versions fall back
            // to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp, this.productHolder.productActivity.getTheme());
            } else {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp);
            }
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Button button;
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp, this.productHolder.productActivity.getTheme());
            } else {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_grey_400_24dp);
            }
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        Toast.makeText(this.productHolder.productActivity.appContext, CommonMethods.getLocalizedString(this.productHolder.productActivity.appContext, R.string.app_text_wishlist_item_removed), Toast.LENGTH_SHORT).show();

        // Here the badge refresh receives the application context obtained from appContext rather
        // than appContext itself.
        CommonMethods.setupCartWishlistBadges(this.productHolder.productActivity.appContext.getApplicationContext(), this.productHolder.productActivity.optionsMenu, this.productHolder.productActivity);

    }

    public void onFailure() {
    }
}
