/*
 * Finishes a wishlist remove request started from a grid heart. Each constructor sets exactly one
 * of owner and target and leaves the other null. onSuccess stops the heart animation, marks the
 * product "false", shows a toast, restores the outline icon and refreshes the cart and wishlist
 * badges. onFailure only stops the animation.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.MainActivity;
import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Wishlist remove result handler, mirroring the add handler: for a heart of the product list
 * (owner) or of a home grid (target, started by FavoriteClickListener).
 */
class WishlistRemoveCallback implements ActionCallback {
    final WishlistClickListener owner;
    final FavoriteClickListener target;
    final Animation animation;

    WishlistRemoveCallback(WishlistClickListener owner, Animation animation) {
        this.owner = owner;
        this.target = null;
        this.animation = animation;
    }

    WishlistRemoveCallback(FavoriteClickListener target, Animation animation) {
        this.owner = null;
        this.target = target;
        this.animation = animation;
    }

    @Override
    public void onSuccess() {
        // Cancelling and resetting before the branch stops the animation for both kinds of caller.
        // clearAnimation on the icon then detaches it from the view.
        animation.cancel();
        animation.reset();
        if (target != null) {
            target.holder.menuIcon.clearAnimation();
            target.product.setInWishlist("false");
            Toast.makeText(target.adapter.context, CommonMethods.getLocalizedString(target.adapter.context, R.string.app_text_wishlist_item_removed), Toast.LENGTH_SHORT).show();
            target.holder.menuIcon.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);
            // Home grids sit in MainActivity, whose static options menu holds the badges.
            CommonMethods.setupCartWishlistBadges(target.adapter.getContext().getApplicationContext(), MainActivity.optionsMenu, target.adapter.activity);
            // The return keeps the owner branch from running, because owner is null here and would
            // throw.
            return;
        }
        owner.holder.menuIcon.clearAnimation();
        // Once the flag is "false", the next tap through WishlistClickListener takes the add path.
        owner.product.setInWishlist("false");
        Toast.makeText(owner.owner.context, CommonMethods.getLocalizedString(owner.owner.context, R.string.app_text_wishlist_item_removed), Toast.LENGTH_SHORT).show();

        // Set heart outline again
        owner.holder.menuIcon.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);

        // Badges are refreshed only when the grid sits in CategoryProductsActivity, through that
        // class's static optionsMenu; in any other activity they stay as they are.
        if (owner.owner.activity instanceof CategoryProductsActivity) {
            CommonMethods.setupCartWishlistBadges(owner.owner.context, CategoryProductsActivity.optionsMenu,
                    owner.owner.activity);
        }
    }

    @Override
    public void onFailure() {
        // Only the animation is stopped; the product flag, the icon and the badges keep whatever
        // state they had.
        animation.cancel();
        animation.reset();
        (target != null ? target.holder.menuIcon : owner.holder.menuIcon).clearAnimation();
    }
}
