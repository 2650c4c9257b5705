/*
 * Reacts to the "billing same as shipping" switch on the review-checkout screen. Checking it
 * restarts the screen with the shipping address id passed as the billing address id, unless the
 * two ids already match. Unchecking it opens the address screen with a billing address-type
 * bundle, so another address can be picked.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class BillingSameAsShippingListener implements CompoundButton.OnCheckedChangeListener{
    final ReviewCheckoutActivity activity;
    BillingSameAsShippingListener(ReviewCheckoutActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Ids that already match, compared ignoring case, need no restart.
            if (!activity.globalApp.getShippingAddressId().equalsIgnoreCase(activity.globalApp.getBillingAddressId())) {
                // Restart this screen with the shipping address id as the billing address id
                Intent resultIntent = activity.getIntent();
                // Reusing the screen's own intent carries its other extras over to the new
                // instance.
                resultIntent.putExtra(AppConstants.extraBillingAddressId, activity.globalApp.getShippingAddressId());
                activity.finish();
                activity.startActivity(resultIntent);
            } else {
                return;
            }
        } else {
            Intent billingAddressIntent = new Intent(activity.appContext, ShippingAddressActivity.class);
            Bundle addressTypeBundle = new Bundle();
            // The billing address-type key holds the value "billing" in the bundle passed to the
            // address screen.
            addressTypeBundle.putString(AppConstants.addressTypeBilling, "billing");
            billingAddressIntent.putExtras(addressTypeBundle);
            activity.startActivity(billingAddressIntent);
        }
    }
}
