package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class OrderHistoryDetailsResponseListener implements NetworkManager.VolleyCallback {

    final OrderHistoryDetailsActivity activity;

    OrderHistoryDetailsResponseListener(OrderHistoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // After a failure, both views are hidden, so no details and no spinner remain on screen.
        activity.scrollView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String result) {
        activity.handleServerResponse(result);
    }
}
