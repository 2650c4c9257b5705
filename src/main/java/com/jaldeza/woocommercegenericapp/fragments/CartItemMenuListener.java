package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.vipspar.androidapp.R;

/**
 * Opens the popup of one customized cart line, remembering its quantity and customization field
 * for the remove and update actions.
 */
class CartItemMenuListener implements View.OnClickListener {
    final CartItemFragment owner;
    final String quantity;
    final String customizationFieldId;

    CartItemMenuListener(CartItemFragment owner, String quantity, String customizationFieldId) {
        this.owner = owner;
        this.quantity = quantity;
        this.customizationFieldId = customizationFieldId;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(owner.activity, v);
        popup.getMenuInflater().inflate(R.menu.popup_menu_cart, popup.getMenu());
        popup.setOnMenuItemClickListener(new ShoppingBagMenuItemListener(this));
        popup.show();
    }
}
