/*
 * Click handler that asks the owning CartItemFragment to remove its product, passing the product's
 * full stored quantity and an empty final argument.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class CartItemClickListener implements View.OnClickListener {
    final CartItemFragment fragment;

    CartItemClickListener(CartItemFragment cartItemFragment) {
        this.fragment = cartItemFragment;
    }

    @Override
    public void onClick(View v) {
        // The first matching constant comparison picks the id: getProduct_id when
        // platformPrestashop matches backendPrestashop, getCart_id when it matches
        // platformMagento; if neither matches, the click does nothing.
        if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
            fragment.removeProductFromCart(fragment.product.getQuantity(), fragment.product.getProduct_id(), fragment.product.getId_product_attribute(), "");
        } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {
            fragment.removeProductFromCart(fragment.product.getQuantity(), fragment.product.getCart_id(), fragment.product.getId_product_attribute(), "");
        }
    }
}
