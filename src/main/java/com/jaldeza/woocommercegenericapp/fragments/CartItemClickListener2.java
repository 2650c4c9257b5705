/*
 * Opens the overflow popup for one cart line, anchored on the fragment's menu icon, with an
 * update-quantity entry and a remove entry. Clicks on those entries are handled by
 * CartMenuItemClickListener, which tells them apart by their titles.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class CartItemClickListener2 implements View.OnClickListener {

    final CartItemFragment fragment;

    CartItemClickListener2(CartItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(fragment.activity, fragment.menuIcon);
        MenuInflater menuInflater = popup.getMenuInflater();
        menuInflater.inflate(R.menu.popup_menu_cart, popup.getMenu());
        // The titles are overwritten with localized strings because CartMenuItemClickListener
        // matches items by comparing against these same strings.
        popup.getMenu().getItem(0).setTitle(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_update_quantity));
        popup.getMenu().getItem(1).setTitle(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_remove));
        // Booking products (flag non-zero) hide the update-quantity entry, so only remove is
        // offered for them.
        if(fragment.product.getIs_booking_product() == 0){
            popup.getMenu().getItem(0).setVisible(true);
        }else {
            popup.getMenu().getItem(0).setVisible(false);
        }
        popup.setOnMenuItemClickListener(new CartMenuItemClickListener(this));
        popup.show();
    }
}
