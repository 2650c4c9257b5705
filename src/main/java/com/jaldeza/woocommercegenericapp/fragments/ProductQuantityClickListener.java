/*
 * Click handler that removes a cart item through CartItemFragment.removeProductFromCart, using a
 * quantity and final argument fixed at construction instead of the product's stored quantity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class ProductQuantityClickListener implements View.OnClickListener {
    final String attributeId;

    final CartItemFragment fragment;

    final String quantity;

    ProductQuantityClickListener(CartItemFragment cartItemFragment, String quantity, String attributeId) {
        this.fragment = cartItemFragment;
        this.quantity = quantity;
        this.attributeId = attributeId;
    }

    @Override
    public void onClick(View v) {
        if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
            // attributeId goes in the last position, after getId_product_attribute. The id passed
            // before it depends on which constant matches platformPrestashop, and no match means
            // no call.
            fragment.removeProductFromCart(quantity, fragment.product.getProduct_id(), fragment.product.getId_product_attribute(), attributeId);
        } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {
            fragment.removeProductFromCart(quantity, fragment.product.getCart_id(), fragment.product.getId_product_attribute(), attributeId);
        }
    }
}
