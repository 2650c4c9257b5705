/*
 * Handles the choice made in a cart item's options popup, reading the fragment, quantity and
 * customization field id from the CartItemOptionsClickListener that created it. Removal goes to
 * the fragment's removeProductFromCart, and a quantity update opens the host activity's update
 * panel with the same four values. In both branches the product's getProduct_id is used when
 * platformPrestashop matches backendPrestashop and getCart_id when it matches platformMagento; if
 * neither matches, the choice has no effect.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.vipspar.androidapp.R;

class CartPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    final CartItemOptionsClickListener cartItemMenu;

    CartPopupMenuListener(CartItemOptionsClickListener cartItemOptionsClickListener) {
        this.cartItemMenu = cartItemOptionsClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.removeProductFromCart) {
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
                // The first argument here is the quantity given to CartItemOptionsClickListener,
                // and the customization field id goes last.
                cartItemMenu.fragment.removeProductFromCart(cartItemMenu.quantity, cartItemMenu.fragment.product.getProduct_id(),
                        cartItemMenu.fragment.product.getId_product_attribute(), cartItemMenu.customizationFieldId);
            } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {
                cartItemMenu.fragment.removeProductFromCart(cartItemMenu.quantity, cartItemMenu.fragment.product.getCart_id(),
                        cartItemMenu.fragment.product.getId_product_attribute(), cartItemMenu.customizationFieldId);
            }
        } else if (item.getItemId() == R.id.updateProductQuantityFromCart) {
            // Casts the fragment's activity to ShoppingBagActivity, so this branch requires the
            // fragment to be attached to that activity.
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
                ((ShoppingBagActivity) cartItemMenu.fragment.getActivity()).showUpdateQuantityPanel(cartItemMenu.quantity,
                        cartItemMenu.fragment.product.getProduct_id(),
                        cartItemMenu.fragment.product.getId_product_attribute(), cartItemMenu.customizationFieldId);
            } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {
                ((ShoppingBagActivity) cartItemMenu.fragment.getActivity()).showUpdateQuantityPanel(cartItemMenu.quantity,
                        cartItemMenu.fragment.product.getCart_id(),
                        cartItemMenu.fragment.product.getId_product_attribute(), cartItemMenu.customizationFieldId);
            }
        }
        // Returns true for every item, including unknown ids, so the menu click is always reported
        // as consumed.
        return true;
    }
}
