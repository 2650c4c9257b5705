/*
 * Handles the checkout tap on the shopping bag screen by taking one of four paths in a fixed
 * order: save a gift-wrap message, report out-of-stock items, fetch shipping addresses, or open
 * the login screen. Only the gift-message path sends a request, and its reply goes to a
 * ShoppingBagCheckoutCallback built around this listener, which passes it back to the activity.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.vipspar.androidapp.R;

import java.util.HashMap;

class CheckoutClickListener implements View.OnClickListener {
    final ShoppingBagActivity activity;

    CheckoutClickListener(ShoppingBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three conditions must hold. A message of only spaces trims to empty, so a checked
        // gift-wrap box with a blank message falls through to the stock and login checks instead.
        if (activity.giftWrapCard.getVisibility() == View.VISIBLE
                && activity.giftWrapCheckBox.isChecked()
                && !activity.giftWrapMessageEditText.getText().toString().trim().isEmpty()) {
            HashMap<String, String> giftMessageRequestParams = new HashMap<>();
            giftMessageRequestParams.put("session_data", activity.globalState.getAuthToken());
            giftMessageRequestParams.put("message", activity.giftWrapMessageEditText.getText().toString().trim());
            giftMessageRequestParams.put("request_type", "giftwrapping_message");
            // The request carries the session token, the trimmed message, a fixed request type and
            // the activity's shipping JSON. No header parameters are set.
            giftMessageRequestParams.put("pp_shippings", activity.buildPpShippingsJson());
            NetworkManager.getInstance(activity.appContext).sendRequest(new NetworkModel(activity.getApplicationContext())
                    .setActivity(activity)
                    .setContext(activity.getApplicationContext())
                    .setURL(AppConstants.endpointSaveGiftMessage)
                    .setMessage("ShoppingBagActivity.java - clickButtonContinueToCheckOut - Continue To checkout")
                    .setHeaderParams(null)
                    .setParams(giftMessageRequestParams)
                    .setVolleyCallback(new ShoppingBagCheckoutCallback(this)));
        } else if (activity.outOfStock) {
            activity.showErrorDialog(CommonMethods.getLocalizedString(activity.getApplicationContext(), R.string.app_text_product_not_desired_quantity));
        } else if (activity.globalState.isLoggedIn()) {
            // Reached only when no gift message is sent and nothing is out of stock; a guest is
            // sent to the login screen instead.
            CommonMethods.fetchShippingAddresses(activity.appContext, activity);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
