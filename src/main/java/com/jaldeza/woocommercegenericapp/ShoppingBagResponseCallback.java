/*
 * Volley callback for a ShoppingBagActivity: on error it hides the progress dialog, and on success
 * it hands the raw reply string to handleSimpleResponse.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagResponseCallback implements NetworkManager.VolleyCallback {
    final ShoppingBagActivity shopActivityReference;

    ShoppingBagResponseCallback(ShoppingBagActivity activity) {
        this.shopActivityReference = activity;
    }

    public void onError(VolleyError error) {
        this.shopActivityReference.hideProgressDialog();
    }

    public void onSuccess(String result) {
        this.shopActivityReference.handleSimpleResponse(result);
    }
}
