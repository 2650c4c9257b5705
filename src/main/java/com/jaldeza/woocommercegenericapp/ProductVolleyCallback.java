package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Hands the booking validation (price) reply to the activity; on a network error the loading dialog closes.
 */
class ProductVolleyCallback implements NetworkManager.VolleyCallback {
    final ProductActivity activity;

    ProductVolleyCallback(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onSuccess(String dataResponse) {
        activity.onPriceFetched(dataResponse);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialog();
    }
}
