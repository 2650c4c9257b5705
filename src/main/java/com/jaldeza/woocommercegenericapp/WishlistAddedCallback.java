/*
 * Updates the product screen after an item is added to the wishlist. The wishlist button gets the
 * pink heart icon, a toast confirms, wishlistStatus becomes "true", and the cart and wishlist
 * badges on the options menu are refreshed. The product activity is reached through the
 * WishlistClickListener passed to the constructor, and onFailure changes nothing.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Button;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class WishlistAddedCallback implements StatusCallback {
    final WishlistClickListener productHolder;

    WishlistAddedCallback(WishlistClickListener listener) {
        this.productHolder = listener;
    }

    public void onSuccess() {
        // In a right-to-left locale the icon goes in the right drawable slot, otherwise in the
        // left one, so it sits before the text either way.
        if (CommonMethods.isRtlLocale(this.productHolder.productActivity.appContext)) {
            Button button;
            Drawable drawable;
            // From API 21 the theme-aware getDrawable overload is used; older versions only have
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp, this.productHolder.productActivity.getTheme());
            } else {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp);
            }
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            Button button;
            Drawable drawable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp, this.productHolder.productActivity.getTheme());
            } else {
                button = this.productHolder.productActivity.addToWishlistButton;
                drawable = this.productHolder.productActivity.getResources().getDrawable(R.drawable.ic_favorite_pink_500_24dp);
            }
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        Toast.makeText(this.productHolder.productActivity.appContext, CommonMethods.getLocalizedString(this.productHolder.productActivity.appContext, R.string.app_text_wishlist_item_added), Toast.LENGTH_SHORT).show();
        // Stored as the string "true", matching the "false" that WishlistRemovedCallback writes.
        this.productHolder.productActivity.wishlistStatus = "true";

        CommonMethods.setupCartWishlistBadges(this.productHolder.productActivity.appContext, this.productHolder.productActivity.optionsMenu, this.productHolder.productActivity);

    }

    public void onFailure() {
    }
}
