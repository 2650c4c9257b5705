package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Hands the add-to-cart reply to the activity; on a network error the loading dialog closes.
 */
class ProductCartResponseListener implements NetworkManager.VolleyCallback {
    final ProductActivity activity;

    ProductCartResponseListener(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onSuccess(String dataResponse) {
        activity.handleAddToCartResponse(dataResponse);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialog();
    }
}
