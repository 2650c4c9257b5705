package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Hands the seller review reply to the activity; on a network error the loading dialog closes.
 */
class ProductSuccessCallback implements NetworkManager.VolleyCallback {
    final ProductActivity activity;

    ProductSuccessCallback(ProductActivity productActivity) {
        activity = productActivity;
    }

    @Override
    public void onSuccess(String dataResponse) {
        activity.handleReviewResponse(dataResponse);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialog();
    }
}
