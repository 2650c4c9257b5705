/*
 * Action callback tied to a product screen. Both outcomes are handled with empty bodies, so
 * neither success nor failure changes anything.
 */
package com.jaldeza.woocommercegenericapp;

import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;

class ProductCallback implements ActionCallback {
    final ProductActivity activity;

    ProductCallback(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

}
