package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.CommonMethods.getLocalizedString;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.vipspar.androidapp.R;

class SellerDetailMenuClickListener implements View.OnClickListener {

    final SellerDetailActivity activity;

    SellerDetailMenuClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(activity.context, activity.menuIcon);
        MenuInflater inflater = popup.getMenuInflater();
        // A new popup is built on every click, so the titles and the enabled state are recomputed
        // each time.
        inflater.inflate(R.menu.popup_menu_seller, popup.getMenu());
        popup.getMenu().findItem(R.id.writeReview).setTitle(getLocalizedString(activity.getApplicationContext(), R.string.app_text_write_review));
        popup.getMenu().findItem(R.id.viewReview).setTitle(getLocalizedString(activity.getApplicationContext(), R.string.app_text_view_review));
        popup.getMenu().findItem(R.id.viewRetrunPolicy).setTitle(getLocalizedString(activity.getApplicationContext(), R.string.app_text_seller_return_policy));
        popup.getMenu().findItem(R.id.viewShippingPolicy).setTitle(getLocalizedString(activity.getApplicationContext(), R.string.app_text_seller_shipping_policy));

        popup.setOnMenuItemClickListener(new SellerDetailPopupMenuItemListener(this));
        Menu menu = popup.getMenu();
        // The seller flag is a string compared with "1" ignoring case; any other value, "0"
        // included, disables writing a review.
        if (menu != null && activity.globalApp.isLoggedIn() && activity.sellerData.getSeller_info().isWriteReviewEnabled().equalsIgnoreCase("1")) {
            menu.findItem(R.id.writeReview).setEnabled(true);
        } else {
            menu.findItem(R.id.writeReview).setEnabled(false);
        }
        popup.show();
    }
}
