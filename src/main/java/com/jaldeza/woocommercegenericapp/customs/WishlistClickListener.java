/*
 * Handles a tap on a grid cell's heart icon. A logged-in user gets the scale_up_down animation and
 * a request that adds or removes the product, chosen by its current flag. WishlistAddCallback or
 * WishlistRemoveCallback then stops the animation and updates the icon and the flag. Anyone else
 * is sent to LoginSignupActivity with the product id.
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
import com.jaldeza.woocommercegenericapp.classes.ProductItem;
import com.jaldeza.woocommercegenericapp.customs.ProductGridAdapter.ProductGridViewHolder;
import com.vipspar.androidapp.R;

/**
 * Toggles a product's wishlist state from the grid. The isLoggedIn() result decides between
 * calling the API and opening the login screen.
 */
class WishlistClickListener implements View.OnClickListener {
    /**
     * The adapter supplies the context, activity and global state, while the holder and product
     * tie the listener to the cell it was made for.
     */
    final ProductGridAdapter owner;
    final ProductGridViewHolder holder;
    final ProductItem product;

    WishlistClickListener(ProductGridAdapter owner, ProductGridViewHolder holder, ProductItem product) {
        this.owner = owner;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View view)
    {

        if (owner.globalClass.isLoggedIn())
        {
            // Animate the icon on click
            Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.scale_up_down);
            holder.menuIcon.startAnimation(animation);

            // With a null flag the animation starts but no request is made.
            if (product.getInWishlist() != null)
            {
                // Only "false", in any letter case, takes the add path; "true", "1" or any other
                // value removes. On remove, the outline icon is set as soon as the request is
                // sent, while the add path changes the icon only in its callback.
                if (product.getInWishlist().equalsIgnoreCase("false"))
                {
                    // Hit API to add product to wishlist
                    CommonMethods.addProductToWishlist(owner.context,owner.activity, product.getProductId(), new WishlistAddCallback(this, animation));
                }
                else
                {
                    // Remove product from wishlist
                    CommonMethods.removeProductFromWishlist(owner.context, owner.activity, product.getProductId(), "", "", new WishlistRemoveCallback(WishlistClickListener.this, animation));
                    // Set heart outline again
                    holder.menuIcon.setImageResource(R.drawable.ic_favorite_border_grey_600_36dp);
                }
            }
        }
        else
        {
            Intent loginPage = new Intent(owner.activity, LoginSignupActivity.class);

            Bundle bundle = new Bundle();
            // Passes the full wishlist activity class name,
            // "com.jaldeza.woocommercegenericapp.WishlistActivity", built from packageName.
            bundle.putString(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity");
            bundle.putString(AppConstants.extraProductId, product.getProductId());

            loginPage.putExtras(bundle);
            owner.activity.startActivity(loginPage);
        }
    }
}
