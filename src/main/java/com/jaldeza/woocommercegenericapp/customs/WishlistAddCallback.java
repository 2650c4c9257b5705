package com.jaldeza.woocommercegenericapp.customs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.Callbacks.StatusCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Wishlist add result handler. Both outcomes stop the heart animation, and only success changes
 * the flag and icon.
 */
class WishlistAddCallback implements StatusCallback {
    final WishlistClickListener owner;
    final Animation animation;

    WishlistAddCallback(WishlistClickListener owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void onSuccess() {
        animation.cancel();
        animation.reset();
        owner.holder.menuIcon.clearAnimation();
        // Marks the item as wishlisted so that the next tap on the heart removes it.
        owner.product.setProductFlags("true");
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
        owner.holder.menuIcon.clearAnimation();
    }
}
