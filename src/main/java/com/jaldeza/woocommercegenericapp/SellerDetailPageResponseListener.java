package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class SellerDetailPageResponseListener implements NetworkManager.VolleyCallback {

    final int pageStart;
    final int pageEnd;
    final SellerDetailActivity activity;

    SellerDetailPageResponseListener(SellerDetailActivity activity, int pageStart, int pageEnd) {
        this.activity = activity;
        this.pageStart = pageStart;
        this.pageEnd = pageEnd;
    }

    /**
     * Failures leave the activity untouched and show nothing to the user.
     */
    @Override
    public void onError(VolleyError error) {
        // Do nothing
    }

    @Override
    public void onSuccess(String result) {
        activity.handleProductsResponse(result, pageStart, pageEnd);
    }
}
