/*
 * Popup menu handler for a shopping bag item. Remove deletes the product from the cart when a
 * platform constant matches, and update opens the host activity's quantity panel. Both actions use
 * the quantity and customization ID held by the CartItemMenuListener.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.vipspar.androidapp.R;

class ShoppingBagMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    final CartItemMenuListener owner;

    // Constructor
    ShoppingBagMenuItemListener(CartItemMenuListener cartitemmenulistener)
    {
        owner = cartitemmenulistener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem)
    {
        // Items are matched by resource ID. The update branch casts the host to
        // ShoppingBagActivity, so the host activity must be a ShoppingBagActivity.
        if (menuitem.getItemId() == R.id.removeProductFromCart)
        {
            if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)
                    || AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento))
            {
                owner.owner.removeProductFromCart(owner.quantity, owner.owner.product.getProduct_id(), owner.owner.product.getId_product_attribute(), owner.customizationFieldId);
            }
        }
        else if (menuitem.getItemId() == R.id.updateProductQuantityFromCart)
        {
            ((ShoppingBagActivity)owner.owner.getActivity()).showUpdateQuantityPanel(owner.quantity, owner.owner.product.getProduct_id(), owner.owner.product.getId_product_attribute(), owner.customizationFieldId);
        }
        // Returning true marks every click as handled, including items that match neither branch.
        return true;
    }
}
