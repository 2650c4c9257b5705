/*
 * Picks, on each heart tap, between a wishlist call and the login screen, using the app-wide login
 * state. A logged-in tap plays the scale animation on the heart, then removes or adds the product
 * depending on its current wishlist flag. The callback gets this listener and the running
 * animation. A guest is sent to LoginSignupActivity with the wishlist screen's class name and the
 * product id as extras.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaldeza.woocommercegenericapp.LoginSignupActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.vipspar.androidapp.R;

/**
 * Heart of a home grid card: adds or removes the product from the wishlist, or sends a guest to
 * login first, as WishlistClickListener does for the product list.
 */
class FavoriteClickListener implements View.OnClickListener {
    final ProductGridAdapter2 adapter;
    final ProductGridAdapter2.GridHolder holder;
    final ProductItem product;

    FavoriteClickListener(ProductGridAdapter2 adapter, ProductGridAdapter2.GridHolder holder, ProductItem product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // Login state is read from the application object on every tap, not when the card was
        // bound, so a login made after the card was drawn still counts.
        if (((GlobalClass) adapter.context.getApplicationContext()).isLoggedIn()) {
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.scale_up_down);
            holder.menuIcon.startAnimation(animation);
            // The flag counts only as the text "true" in any case; null or any other value means
            // the product is not in the wishlist, so it is added.
            if ("true".equalsIgnoreCase(product.getInWishlist())) {
                CommonMethods.removeProductFromWishlist(adapter.context, adapter.activity, product.getProductId(), "", "", new WishlistRemoveCallback(this, animation));
            } else {
                CommonMethods.addProductToWishlist(adapter.context, adapter.activity, product.getProductId(), new WishlistAddCallback(this, animation));
            }
            // Returning here keeps the logged-in path from reaching the login intent below.
            return;
        }
        Intent loginPage = new Intent(adapter.activity, LoginSignupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity");
        bundle.putString(AppConstants.extraProductId, product.getProductId());
        loginPage.putExtras(bundle);
        adapter.activity.startActivity(loginPage);
    }
}
