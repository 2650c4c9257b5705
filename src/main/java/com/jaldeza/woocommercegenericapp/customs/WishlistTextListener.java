/*
 * Click handler for a product card's wishlist text label. For a logged-in user it passes the
 * product id to CommonMethods.addProductToWishlist. Otherwise it opens the login screen, naming
 * the wishlist activity to go to after login and the chosen product.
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

class WishlistTextListener implements android.view.View.OnClickListener {
    final ProductGridAdapter adapter;
    final ProductItem product;

    WishlistTextListener(ProductGridAdapter adapter, ProductItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    public void onClick(View view) {
        // The adding path depends only on isLoggedIn(); when that is false the user is
        // routed to login.
        if (this.adapter.globalClass.isLoggedIn()) {
            // Both callbacks are empty, so success or failure of the add leaves the card
            // unchanged.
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
        // The after-login target is the WishlistActivity class under AppConstants.packageName, and
        // the product id is sent under extraProductId.
        bundle.putString(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity");
        bundle.putString(AppConstants.extraProductId, this.product.getProductId());
        intent.putExtras(bundle);
        // Launched from the adapter's activity; on this path nothing is added to the wishlist
        // here.
        this.adapter.activity.startActivity(intent);
    }
}
