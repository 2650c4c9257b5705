/*
 * Opens the shipping dialog of ShippingMethodAdapter for the product row whose position was
 * captured when the row was bound.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;

class ShippingClickListener implements View.OnClickListener {
    final ShippingMethodAdapter adapter;
    final int position;
    ShippingClickListener(ShippingMethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.showShippingDialog(position);
    }
}
