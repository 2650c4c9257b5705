/*
 * Opens AddNewShippingAddress from the order history screen when the bound view is clicked,
 * passing one string extra, fragmentActivity set to OrderHistoryShippingAddress, in a fresh
 * Bundle.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderHistoryAddAddressClickListener implements View.OnClickListener {
    final OrderHistoryActivity activity;

    OrderHistoryAddAddressClickListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the activity's context field, while startActivity is called on
        // the activity itself.
        Intent i = new Intent(this.activity.context, AddNewShippingAddress.class);
        Bundle extras = new Bundle();
        extras.putString("fragmentActivity", "OrderHistoryShippingAddress");
        i.putExtras(extras);
        this.activity.startActivity(i);
    }
}
