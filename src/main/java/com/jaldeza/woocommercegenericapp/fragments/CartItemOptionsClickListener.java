/*
 * Builds and shows an options popup for one cart row, anchored to the given ImageView, with
 * localized update-quantity and remove entries. The quantity and customization field id captured
 * at construction are read back by CartPopupMenuListener, which receives this instance and carries
 * out the chosen action on the same fragment.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class CartItemOptionsClickListener implements View.OnClickListener {
    final CartItemFragment fragment;

    final ImageView imageView;

    final String quantity;

    final String customizationFieldId;

    CartItemOptionsClickListener(CartItemFragment cartItemFragment, ImageView imageView, String quantity, String customizationFieldId) {
        this.fragment = cartItemFragment;
        this.imageView = imageView;
        this.quantity = quantity;
        this.customizationFieldId = customizationFieldId;
    }

    @Override
    public void onClick(View v) {
        // A new PopupMenu is built on each click, so titles and visibility are set from the
        // product as it is at that moment.
        PopupMenu popup = new PopupMenu(fragment.activity, imageView);
        popup.getMenuInflater().inflate(R.menu.popup_menu_cart, popup.getMenu());
        popup.getMenu().findItem(R.id.updateProductQuantityFromCart).setTitle(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_update_quantity));
        // Booking products, meaning any non-zero flag, get no update-quantity entry; only removal
        // stays offered.
        if (fragment.product.getIs_booking_product() == 0) {
            popup.getMenu().findItem(R.id.updateProductQuantityFromCart).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.updateProductQuantityFromCart).setVisible(false);
        }
        popup.getMenu().findItem(R.id.removeProductFromCart).setTitle(CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_remove));
        popup.setOnMenuItemClickListener(new CartPopupMenuListener(this));
        popup.show();
    }
}
