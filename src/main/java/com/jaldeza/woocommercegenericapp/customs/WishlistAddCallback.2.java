package com.jaldeza.woocommercegenericapp.customs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.MainActivity;
import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Completes an add-to-wishlist started by FavoriteClickListener: it stops the icon animation and,
 * on success, marks the product as wishlisted.
 */
class WishlistAddCallback implements StatusCallback {
    final Animation animation;
    final FavoriteClickListener target;

    WishlistAddCallback(FavoriteClickListener target, Animation animation) {
        this.target = target;
        this.animation = animation;
    }

    public void onSuccess() {
        // Cancel, reset and clear all run in both outcomes so the icon never stays mid-animation.
        this.animation.cancel();
        this.animation.reset();
        this.target.holder.menuIcon.clearAnimation();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.target.adapter.context, CommonMethods.getLocalizedString(this.target.adapter.context, R.string.app_text_wishlist_item_added), 0).show();
        this.target.holder.menuIcon.setImageResource(R.drawable.ic_favorite_pink_300_36dp);
        // "true" matches what the grid bind checks, so a rebind keeps the filled heart.
        this.target.product.setProductFlags("true");
        // Refreshes the menu badge counts, which depend on MainActivity's static options menu.
        CommonMethods.setupCartWishlistBadges(this.target.adapter.getContext().getApplicationContext(), MainActivity.optionsMenu, this.target.adapter.activity);
    }

    public void onFailure() {
        this.animation.cancel();
        this.animation.reset();
        this.target.holder.menuIcon.clearAnimation();
    }
}
