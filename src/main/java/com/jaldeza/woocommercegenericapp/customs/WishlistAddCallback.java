package com.jaldeza.woocommercegenericapp.customs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.MainActivity;
import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Wishlist add result handler, for a heart of the product list (owner) or of a home grid
 * (target, started by FavoriteClickListener). Both outcomes stop the heart animation, and only
 * success changes the flag and icon.
 */
class WishlistAddCallback implements StatusCallback {
    final WishlistClickListener owner;
    final FavoriteClickListener target;
    final Animation animation;

    WishlistAddCallback(WishlistClickListener owner, Animation animation) {
        this.owner = owner;
        this.target = null;
        this.animation = animation;
    }

    WishlistAddCallback(FavoriteClickListener target, Animation animation) {
        this.owner = null;
        this.target = target;
        this.animation = animation;
    }

    @Override
    public void onSuccess() {
        animation.cancel();
        animation.reset();
        if (target != null) {
            target.holder.menuIcon.clearAnimation();
            Toast.makeText(target.adapter.context, CommonMethods.getLocalizedString(target.adapter.context, R.string.app_text_wishlist_item_added), Toast.LENGTH_SHORT).show();
            target.holder.menuIcon.setImageResource(R.drawable.ic_favorite_pink_300_36dp);
            // "true" matches what the grid bind checks, so a rebind keeps the filled heart.
            target.product.setInWishlist("true");
            // Home grids sit in MainActivity, whose static options menu holds the badges.
            CommonMethods.setupCartWishlistBadges(target.adapter.getContext().getApplicationContext(), MainActivity.optionsMenu, target.adapter.activity);
            return;
        }
        owner.holder.menuIcon.clearAnimation();
        // Marks the item as wishlisted so that the next tap on the heart removes it.
        owner.product.setInWishlist("true");
        Toast.makeText(owner.owner.context, CommonMethods.getLocalizedString(owner.owner.context, R.string.app_text_wishlist_item_added), Toast.LENGTH_SHORT).show();
        // Set filled heart icon
        owner.holder.menuIcon.setImageResource(R.drawable.ic_favorite_pink_300_36dp);

        // Badges are only refreshed when the host is CategoryProductsActivity, which reads that
        // class's static optionsMenu.
        if (owner.owner.activity instanceof CategoryProductsActivity) {
            CommonMethods.setupCartWishlistBadges(owner.owner.context, CategoryProductsActivity.optionsMenu, owner.owner.activity);
        }
    }

    @Override
    public void onFailure() {
        animation.cancel();
        animation.reset();
        (target != null ? target.holder.menuIcon : owner.holder.menuIcon).clearAnimation();
    }
}
