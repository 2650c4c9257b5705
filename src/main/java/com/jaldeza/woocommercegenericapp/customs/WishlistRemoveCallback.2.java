package com.jaldeza.woocommercegenericapp.customs;

import android.view.animation.Animation;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.MainActivity;
import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Completes a wishlist removal: it stops the icon animation and, on success, marks the product as
 * not wishlisted.
 */
class WishlistRemoveCallback implements ActionCallback {
    final Animation animation;
    final FavoriteClickListener target;

    WishlistRemoveCallback(FavoriteClickListener target, Animation animation) {
        this.target = target;
        this.animation = animation;
    }

    public void onSuccess() {
        // Animation cleanup runs in both outcomes so the icon never stays mid-animation.
        this.animation.cancel();
        this.animation.reset();
        this.target.holder.menuIcon.clearAnimation();
        // "false" makes a later bind show the empty heart.
        this.target.product.setProductFlags("false");
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.target.adapter.context, CommonMethods.getLocalizedString(this.target.adapter.context, R.string.app_text_wishlist_item_removed), 0).show();
        this.target.holder.menuIcon.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);
        // Refreshes the badge counts through MainActivity's static options menu.
        CommonMethods.setupCartWishlistBadges(this.target.adapter.getContext().getApplicationContext(), MainActivity.optionsMenu, this.target.adapter.activity);
    }

    public void onFailure() {
        this.animation.cancel();
        this.animation.reset();
        this.target.holder.menuIcon.clearAnimation();
    }
}
