package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class SellerDetailResponseListener implements NetworkManager.VolleyCallback {

    final SellerDetailActivity activity;

    SellerDetailResponseListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(String result) {
        // This branch does not dismiss loading itself.
        activity.handleReviewResponse(result);
    }
}
