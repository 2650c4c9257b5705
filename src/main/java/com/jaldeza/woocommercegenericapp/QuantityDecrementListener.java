/*
 * When clicked, lowers the product screen's selected quantity by one and shows the new value in
 * the quantity text.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class QuantityDecrementListener implements View.OnClickListener {
    final ProductActivity productActivity;

    QuantityDecrementListener(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    @Override
    public void onClick(View v) {
        // The quantity never drops below 1; at 1 a click does nothing.
        if (productActivity.selectedQuantity > 1) {
            productActivity.selectedQuantity--;
            productActivity.quantityText.setText(String.valueOf(productActivity.selectedQuantity));
        }
    }
}
