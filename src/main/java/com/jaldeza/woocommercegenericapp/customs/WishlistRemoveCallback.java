package com.jaldeza.woocommercegenericapp.customs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.Callbacks.ActionCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Wishlist remove result handler, mirroring the add handler.
 */
class WishlistRemoveCallback implements ActionCallback {
    final WishlistClickListener owner;
    final Animation animation;

    WishlistRemoveCallback(WishlistClickListener owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void onSuccess() {
        animation.cancel();
        animation.reset();
        owner.holder.menuIcon.clearAnimation();
        // Resets the flag so that the next tap adds the item again.
        owner.product.setProductFlags("false");
        Toast.makeText(owner.owner.context, CommonMethods.getLocalizedString(owner.owner.context, R.string.app_text_wishlist_item_removed), Toast.LENGTH_SHORT).show();

        // Set heart outline again
        owner.holder.menuIcon.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);

        // Other hosts keep their badge counts until they refresh themselves.
        if (owner.owner.activity instanceof CategoryProductsActivity) {
            CommonMethods.setupCartWishlistBadges(owner.owner.context, CategoryProductsActivity.optionsMenu,
                    owner.owner.activity);
        }
    }

    @Override
    public void onFailure() {
        animation.cancel();
        animation.reset();
        owner.holder.menuIcon.clearAnimation();
    }
}
