/*
 * Builds and shows the my-account popup menu on the order history screen each time the menu icon
 * is clicked. It inflates the menu, replaces the item titles with localized texts and hides
 * entries the current state rules out. It hands item clicks to OrderHistoryPopupMenuListener.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class MenuClickListener implements View.OnClickListener {

    final OrderHistoryActivity activity;

    MenuClickListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new PopupMenu is built on each click, anchored to activity.menuIcon, so the visibility
        // checks below always use the current state.
        PopupMenu popup = new PopupMenu(activity.context, activity.menuIcon);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_my_account, popup.getMenu());

        popup.getMenu().findItem(R.id.updateProductQuantityFromCart).setTitle(CommonMethods.getLocalizedString(activity.context, R.string.app_text_msg_personal_details));
        popup.getMenu().findItem(R.id.shippingDetail).setTitle(CommonMethods.getLocalizedString(activity.context, R.string.app_text_shipping_addresses));
        popup.getMenu().findItem(R.id.orderDetail).setTitle(CommonMethods.getLocalizedString(activity.context, R.string.app_text_order_detail));
        popup.getMenu().findItem(R.id.action_register_for_fingerprint).setTitle(CommonMethods.getLocalizedString(activity.context, R.string.app_text_register_for_fingerprint));
        popup.getMenu().findItem(R.id.action_gdpr).setTitle(CommonMethods.getLocalizedString(activity.context, R.string.app_text_gdpr));

        // A GDPR status of "0", compared ignoring case, hides the GDPR entry; any other value
        // keeps it visible.
        if (activity.globalClass.getGdprConfig().getStatus().equalsIgnoreCase("0")) {
            popup.getMenu().findItem(R.id.action_gdpr).setVisible(false);
        }

        // Registration is hidden when the signed-in email already equals the fingerprint-enabled
        // email, when visibleOnScreen is false, or when fingerprint use is off. The else branch
        // runs only when visibleOnScreen is true.
        if (CommonMethods.getCustomerEmail(activity.context).equalsIgnoreCase(AppPreferences.getFingerprintEnabledEmailId(activity.context)) || !activity.visibleOnScreen || !AppPreferences.getFingerprintEnabledStatus(activity.context)) {
            popup.getMenu().findItem(R.id.action_register_for_fingerprint).setVisible(false);
        } else if (activity.visibleOnScreen) {
            popup.getMenu().findItem(R.id.action_register_for_fingerprint).setVisible(true);
        }

        popup.setOnMenuItemClickListener(new OrderHistoryPopupMenuListener(this));

        popup.show();

    }
}
