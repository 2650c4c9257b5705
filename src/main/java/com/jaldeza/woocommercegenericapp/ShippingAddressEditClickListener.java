/*
 * Click listener of the address list that starts AddNewShippingAddress with a one-entry bundle
 * naming the type of address to add.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

/**
 * Opens the new-address form for the type of address the screen lists (shipping or billing).
 */
class ShippingAddressEditClickListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressEditClickListener(ShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, AddNewShippingAddress.class);
        Bundle bundle = new Bundle();
        // Only "shipping", in any letter case, puts the shipping key; every other type, including
        // an unexpected value, puts the billing key.
        if (activity.addressType.equalsIgnoreCase("shipping")) {
            bundle.putString(AppConstants.addressTypeShipping, "shipping");
        } else {
            bundle.putString(AppConstants.addressTypeBilling, "billing");
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
