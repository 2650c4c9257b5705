/*
 * Click listener that removes the wishlist item's product from the cart, choosing which identifier
 * to send by comparing platform constants.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class RemoveFromCartClickListener implements View.OnClickListener {

    final WishlistItemFragment owner;
	
	// Constructor
	RemoveFromCartClickListener(WishlistItemFragment wishlistItemFragment){
		this.owner = wishlistItemFragment;
	}
	
	@Override
	public void onClick(View view){
		// The first match sends the product ID and the second sends the item ID. Both pass the
		// full quantity and an empty customization value; if neither matches, the click does
		// nothing.
		if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)){
			owner.removeProductFromCart(owner.product.getQuantity(), owner.product.getProduct_id(), owner.product.getId_product_attribute(), "");
		} else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)){
			owner.removeProductFromCart(owner.product.getQuantity(), owner.product.getItem_id(), owner.product.getId_product_attribute(), "");
		}
	}
}
