/*
 * Handles taps on the menu icon of an address card in ShippingAddressFragment and opens one of two
 * screens, chosen by the fragment's source screen. Outside review checkout it opens
 * AddNewShippingAddress with the card's address id, keyed as shipping or billing by whichever
 * address the fragment holds. Inside review checkout it opens ShippingAddressActivity with an
 * address-type flag instead.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.AddNewShippingAddress;
import com.jaldeza.woocommercegenericapp.ShippingAddressActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class AddShippingAddressClickListener implements android.view.View.OnClickListener {
    final ShippingAddressFragment fragment;

    @Override
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        // The comparison ignores case, so "Review Checkout" in any casing takes the else branch.
        if (!fragment.sourceScreen.toLowerCase().equalsIgnoreCase("review checkout")) {
            intent = new Intent(fragment.activity, AddNewShippingAddress.class);
            bundle = new Bundle();
            // Shipping takes precedence when both are set; billingAddress is only read when
            // shippingAddress is null, so the fragment must hold at least one of them.
            if (fragment.shippingAddress != null) {
                bundle.putString(AppConstants.extraShippingAddressId, fragment.shippingAddress.getId_shipping_address());
            } else {
                bundle.putString(AppConstants.extraBillingAddressId, fragment.billingAddress.getId_shipping_address());
            }
            // The opened screen receives the same source marker that this fragment was given.
            if (fragment.sourceScreen.trim().equalsIgnoreCase("OrderHistoryShippingAddress")) {
                bundle.putString("fragmentActivity", "OrderHistoryShippingAddress");
            }
        } else {
            intent = new Intent(fragment.activity, ShippingAddressActivity.class);
            bundle = new Bundle();
            if (fragment.shippingAddress != null) {
                bundle.putString(AppConstants.addressTypeShipping, "shipping");
            } else {
                bundle.putString(AppConstants.addressTypeBilling, "billing");
            }
        }
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    AddShippingAddressClickListener(ShippingAddressFragment shippingaddressfragment) {
        fragment = shippingaddressfragment;
    }
}
