/*
 * Volley callback for ShoppingBagActivity that passes an add-to-cart response to
 * handleAddToCartResponse on success, and on error only hides the progress dialog.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagCallback2 implements NetworkManager.VolleyCallback {

    final ShoppingBagActivity activity;

    ShoppingBagCallback2(ShoppingBagActivity shoppingBagActivity) {
        this.activity = shoppingBagActivity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String string) {
        this.activity.handleAddToCartResponse(string);
    }
}
