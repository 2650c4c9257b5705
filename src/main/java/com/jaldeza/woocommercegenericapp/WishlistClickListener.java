package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;

class WishlistClickListener implements View.OnClickListener
{

    final ProductActivity productActivity;

    @Override
    public void onClick(View v)
    {
        // Only a logged-in user proceeds here; otherwise the user is sent to
        // login and returned to WishlistActivity with the product id.
        if (productActivity.globalApp.isLoggedIn())
        {
            // Condition to check whether the product is already in the wishlist or not //
            if (productActivity.wishlistStatus.equalsIgnoreCase("false"))
            {
                CommonMethods.addProductToWishlist(productActivity.appContext, productActivity, productActivity.productId, new WishlistAddedCallback(this));
            }
            // If the product is already in the wishlist //
            else
            {

                // The two empty strings are passed as they stand to removeProductFromWishlist.
                CommonMethods.removeProductFromWishlist(productActivity.appContext.getApplicationContext(),
                        productActivity,
                        productActivity.productId, "", "", new WishlistRemovedCallback(this));

            }
        } else
        {
            Intent loginSignupIntent = new Intent(productActivity, LoginSignupActivity.class);
            Bundle extras = new Bundle();
            extras.putString(AppConstants.extraActivityNameForSuccessfulLogin, "com.jaldeza.woocommercegenericapp.WishlistActivity");
            extras.putString(AppConstants.extraProductId, productActivity.productId);
            loginSignupIntent.putExtras(extras);
            productActivity.startActivity(loginSignupIntent);
        }
    }

    WishlistClickListener(ProductActivity productActivity)
    {
        this.productActivity = productActivity;
    }
}
