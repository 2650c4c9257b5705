/*
 * Handles the cart popup's choices by matching the clicked title against the localized remove and
 * update-quantity strings. For remove it calls the fragment's removeProductFromCart. For update
 * quantity it opens ShoppingBagActivity's quantity panel. Each action chooses the product
 * identifier according to which platform constant AppConstants.platformPrestashop matches.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class CartMenuItemClickListener implements PopupMenu.OnMenuItemClickListener{

    final CartItemClickListener2 owner;

    CartMenuItemClickListener(CartItemClickListener2 owner){
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are matched by their visible title rather than by menu id, so these strings must
        // stay equal to the titles set in CartItemClickListener2.
        if (item.getTitle().toString().equalsIgnoreCase(CommonMethods.getLocalizedString(owner.fragment.activity, R.string.app_text_remove))) {
            // The first branch identifies the line by product id and the second by cart id. When
            // AppConstants.platformPrestashop equals neither compared constant, the click does
            // nothing.
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {

                owner.fragment.removeProductFromCart(owner.fragment.product.getQuantity(), owner.fragment.product.getProduct_id(), owner.fragment.product.getId_product_attribute(), "");
            } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {

                owner.fragment.removeProductFromCart(owner.fragment.product.getQuantity(), owner.fragment.product.getCart_id(), owner.fragment.product.getId_product_attribute(), "");
            }
        } else if (item.getTitle().toString().equalsIgnoreCase(CommonMethods.getLocalizedString(owner.fragment.activity, R.string.app_text_update_quantity))) {
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
                // The host activity must be a ShoppingBagActivity, or this cast throws
                // ClassCastException.
                ShoppingBagActivity sba = (ShoppingBagActivity) owner.fragment.getActivity();
                sba.showUpdateQuantityPanel(owner.fragment.product.getQuantity(), owner.fragment.product.getProduct_id(), owner.fragment.product.getId_product_attribute(), "");
            } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)) {
                ShoppingBagActivity sba = (ShoppingBagActivity) owner.fragment.getActivity();
                sba.showUpdateQuantityPanel(owner.fragment.product.getQuantity(), owner.fragment.product.getCart_id(), owner.fragment.product.getId_product_attribute(), "");
            }
        }
        // Reports the click as handled in every case, including when no branch ran.
        return true;
    }
}
