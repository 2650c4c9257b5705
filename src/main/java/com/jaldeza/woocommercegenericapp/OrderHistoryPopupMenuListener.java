/*
 * Routes clicks from the my-account popup to OrderHistoryActivity through the MenuClickListener
 * that built the popup.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.vipspar.androidapp.R;

class OrderHistoryPopupMenuListener implements PopupMenu.OnMenuItemClickListener {

    final MenuClickListener owner;

    OrderHistoryPopupMenuListener(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item with id updateProductQuantityFromCart carries the personal details title and
        // opens showUserDetailsPanel.
        if (item.getItemId() == R.id.updateProductQuantityFromCart) {
            owner.activity.showUserDetailsPanel();
        } else if (item.getItemId() == R.id.shippingDetail) {
            owner.activity.loadShippingAddresses();
        } else if (item.getItemId() == R.id.orderDetail) {
            owner.activity.refreshOrderDetails();
        } else if (item.getItemId() == R.id.action_register_for_fingerprint) {
            owner.activity.showFingerprintDialog();
        } else if (item.getItemId() == R.id.action_gdpr) {
            owner.activity.showGdprDialog();
        }

        // Returns true for every item, unmatched ids included, which marks the click as handled.
        return true;
    }
}
