/*
 * Handles a tap on an address card in ShippingAddressFragment by opening ReviewCheckoutActivity
 * with the card's address id. Taps do nothing when the fragment came from the review checkout,
 * order history or order-history shipping address screens.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.ReviewCheckoutActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class ReviewCheckoutClickListener implements android.view.View.OnClickListener {
    final ShippingAddressFragment fragment;

    @Override
    public void onClick(View view) {
        // All three checks ignore case, so a source of "ORDER HISTORY" also blocks navigation.
        if (!fragment.sourceScreen.toLowerCase().equalsIgnoreCase("review checkout") && !fragment.sourceScreen.toLowerCase().equalsIgnoreCase("Order History") && !fragment.sourceScreen.toLowerCase().equalsIgnoreCase("OrderHistoryShippingAddress")) {
            Intent intent = new Intent(fragment.activity, ReviewCheckoutActivity.class);
            // An existing review checkout screen is reused instead of stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            // The shipping id is sent when a shipping address exists; otherwise billingAddress is
            // read, so one of the two must be set.
            if (fragment.shippingAddress != null) {
                bundle.putString(AppConstants.extraShippingAddressId, fragment.shippingAddress.getId_shipping_address());
            } else {
                bundle.putString(AppConstants.extraBillingAddressId, fragment.billingAddress.getId_shipping_address());
            }
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }

    ReviewCheckoutClickListener(ShippingAddressFragment shippingaddressfragment) {
        fragment = shippingaddressfragment;
    }
}
