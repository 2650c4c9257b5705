/*
 * Forwards the raw response text of a successful product-details request to the product screen for
 * parsing and display.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ProductResponseListener implements NetworkManager.VolleyCallback {
    final ProductActivity activity;

    ProductResponseListener(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onSuccess(String dataResponse) {
        activity.handleProductDetailsResponse(dataResponse);
    }

    /**
     * Errors are dropped, so the product screen is not told when the request fails.
     */
    @Override
    public void onError(VolleyError error) {

    }

}
