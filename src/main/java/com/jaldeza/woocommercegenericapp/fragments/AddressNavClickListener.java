/*
 * Handles a click on the address form's navigation control by leaving the form. It reads the
 * fragment's sourceActivity, redirectActivity and addressType fields to decide whether to start
 * the order history screen, the address list screen, or nothing. In every case it then finishes
 * the host activity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.OrderHistoryActivity;
import com.jaldeza.woocommercegenericapp.ShippingAddressActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class AddressNavClickListener implements View.OnClickListener {
    final AddressFormFragment addressFragment;

    AddressNavClickListener(AddressFormFragment addressFragment) {
        this.addressFragment = addressFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        Intent intent;
        // The null check comes first, so a missing source falls through to the redirect check; the
        // match ignores case.
        if(addressFragment.sourceActivity != null && addressFragment.sourceActivity.equalsIgnoreCase("OrderHistoryShippingAddress")) {
            intent = new Intent(addressFragment.activity, OrderHistoryActivity.class);
            // CLEAR_TOP closes any activities above an existing OrderHistoryActivity in the task
            // instead of stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle = new Bundle();
            bundle.putString("activityFragment", "Shipping Address");
            intent.putExtras(bundle);
            addressFragment.startActivity(intent);
        } else if (addressFragment.redirectActivity.isEmpty()) {
            intent = new Intent(addressFragment.activity, ShippingAddressActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle = new Bundle();
            // Any type other than shipping, ignoring case, is sent as billing under the billing
            // key.
            if (addressFragment.addressType.equalsIgnoreCase("shipping")) {
                bundle.putString(AppConstants.addressTypeShipping, "shipping");
            } else {
                bundle.putString(AppConstants.addressTypeBilling, "billing");
            }
            intent.putExtras(bundle);
            addressFragment.startActivity(intent);
        }
        // Runs on every branch. With a non-empty redirectActivity and no order history source, the
        // form just closes without starting another screen.
        addressFragment.getActivity().finish();
    }
}
