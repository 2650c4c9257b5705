/*
 * Volley callback for a ShoppingBagActivity: an error only hides its progress dialog, and a
 * successful reply body is passed to handleSimpleResponse.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagRequestCallback implements NetworkManager.VolleyCallback {
    final ShoppingBagActivity shopActivityReference;

    ShoppingBagRequestCallback(ShoppingBagActivity activity) {
        this.shopActivityReference = activity;
    }

    public void onError(VolleyError error) {
        this.shopActivityReference.hideProgressDialog();
    }

    public void onSuccess(String result) {
        this.shopActivityReference.handleSimpleResponse(result);
    }
}
