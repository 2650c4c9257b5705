/*
 * When clicked, raises the product screen's selected quantity by one and updates the text, capped
 * by stock unless out-of-stock orders are allowed.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class QuantityIncrementListener implements View.OnClickListener {
    final ProductActivity productActivity;

    QuantityIncrementListener(ProductActivity productActivity) {
        this.productActivity = productActivity;
    }

    @Override
    public void onClick(View v) {
        // Any allowOutOfStock value other than "0" removes the cap; with "0" and stockQuantity 3,
        // the quantity stops at 3.
        if(!this.productActivity.allowOutOfStock.equalsIgnoreCase("0")||productActivity.selectedQuantity<productActivity.stockQuantity) {
            productActivity.selectedQuantity++;
            productActivity.quantityText.setText(String.valueOf(productActivity.selectedQuantity));
        }
    }
}
