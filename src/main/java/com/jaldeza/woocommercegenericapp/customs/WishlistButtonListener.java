/*
 * Click handler for a product card's wishlist button. For a logged-in user it passes the product
 * id to CommonMethods.addProductToWishlist. Otherwise it opens the login screen with the product
 * id and the wishlist activity to open after a successful login.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.LoginSignupActivity;
import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;

class WishlistButtonListener implements android.view.View.OnClickListener {
    final ProductGridAdapter adapter;
    final ProductItem product;

    WishlistButtonListener(ProductGridAdapter adapter, ProductItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onClick(View view) {
        // The adding path depends only on isLoggedIn(); when that is false the login screen
        // opens instead.
        if (this.adapter.globalClass.isLoggedIn()) {
            // Both callbacks are empty, so the result of the add is neither shown nor acted on
            // here.
            CommonMethods.addProductToWishlist(this.adapter.context, this.adapter.activity, this.product.getProductId(), new StatusCallback() {
                public void onSuccess() {
                }

                public void onFailure() {
                }
            });
            return;
        }
        Intent intent = new Intent(this.adapter.activity, LoginSignupActivity.class);
        Bundle bundle = new Bundle();
        // Built from AppConstants.packageName, so the target is the WishlistActivity class in that
        // package; the product id travels with it under extraProductId.
        bundle.putString(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity");
        bundle.putString(AppConstants.extraProductId, this.product.getProductId());
        intent.putExtras(bundle);
        // Started from the adapter's activity, and the method stops here without adding anything
        // to the wishlist itself.
        this.adapter.activity.startActivity(intent);
    }
}
