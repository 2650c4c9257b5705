/*
 * Serves both as the click handler of a home tile's heart and as the StatusCallback passed to the
 * wishlist add or remove call. A tap by a logged-in customer chooses remove or add from the
 * product's is_in_wishlist text. The result callback flips that text and swaps the heart icon. A
 * guest is sent to the login screen, with the wishlist screen as the target after login and the
 * product id.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jaldeza.woocommercegenericapp.LoginSignupActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.models.home.Products;
import com.vipspar.androidapp.R;

/**
 * Wishlist heart of a home product tile: a logged-in customer adds or removes the product, and the
 * heart and the product's flag follow the store's answer; anyone else is sent to login.
 */
class WishlistClickListener implements View.OnClickListener, StatusCallback, ActionCallback {

    final HorizontalProductsFragment fragment;
    final ImageView heart;
    final Products product;

    WishlistClickListener(HorizontalProductsFragment fragment, ImageView heart, Products product) {
        this.fragment = fragment;
        this.heart = heart;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        if (((GlobalClass) fragment.activity.getApplicationContext()).isLoggedIn()) {
            // Only "true", in any letter case, counts as in the wishlist; null or any other text
            // leads to an add.
            if ("true".equalsIgnoreCase(product.getIs_in_wishlist())) {
                CommonMethods.removeProductFromWishlist(fragment.activity, fragment.activity,
                        product.getId(), "", "", this);
            } else {
                CommonMethods.addProductToWishlist(fragment.activity, fragment.activity,
                        product.getId(), this);
            }
        } else {
            Intent loginPage = new Intent(fragment.activity, LoginSignupActivity.class);
            Bundle bundle = new Bundle();
            // The screen to open after login is named by a class-name string under the app
            // package.
            bundle.putString(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity");
            bundle.putString(AppConstants.extraProductId, product.getId());
            loginPage.putExtras(bundle);
            fragment.activity.startActivity(loginPage);
        }
    }

    /**
     * The add or the remove went through: the heart shows the new state.
     */
    @Override
    public void onSuccess() {
        // The flip assumes the flag still holds the value read at tap time. For example, "true"
        // becomes "false" with the grey outline once the remove succeeds.
        if ("true".equalsIgnoreCase(product.getIs_in_wishlist())) {
            product.setIs_in_wishlist("false");
            heart.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);
        } else {
            product.setIs_in_wishlist("true");
            heart.setImageResource(R.drawable.ic_favorite_pink_300_36dp);
        }
    }

    @Override
    public void onFailure() {
        // the heart keeps its state
    }
}
