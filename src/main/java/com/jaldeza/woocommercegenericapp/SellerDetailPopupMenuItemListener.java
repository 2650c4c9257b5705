package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.AppConstants.sellerIdKey;
import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.vipspar.androidapp.R;

class SellerDetailPopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final SellerDetailMenuClickListener menuClickListener;

    SellerDetailPopupMenuItemListener(SellerDetailMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String title;
        String description;

        if (item.getItemId() == R.id.writeReview) {
            menuClickListener.activity.showReviewPanel();
        } else {
            // Both policy branches only set title and description; the shared showHtmlDialog call
            // after the chain displays them.
            if (item.getItemId() == R.id.viewRetrunPolicy) {
                title = getLocalizedString(menuClickListener.activity.getApplicationContext(), R.string.app_text_seller_return_policy);
                description = menuClickListener.activity.sellerData.getSeller_info().getReturnPolicy();
            } else if (item.getItemId() == R.id.viewShippingPolicy) {
                title = getLocalizedString(menuClickListener.activity.getApplicationContext(), R.string.app_text_seller_shipping_policy);
                description = menuClickListener.activity.sellerData.getSeller_info().getShippingPolicy();
            } else if (item.getItemId() == R.id.viewReview) {
                Intent sellerCommentsIntent = new Intent(menuClickListener.activity.context, SellerCommentsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(sellerIdKey, menuClickListener.activity.sellerId);
                sellerCommentsIntent.putExtras(bundle);
                menuClickListener.activity.startActivity(sellerCommentsIntent);

                // The view review branch returns early, so it skips the dialog call, which needs
                // title and description assigned.
                return true;
            } else {
                // Unknown item ids also return early and are still reported as handled.
                return true;
            }

            menuClickListener.activity.showHtmlDialog(title, description);
        }

        // Every path returns true, so the popup treats each click as consumed.
        return true;
    }
}
