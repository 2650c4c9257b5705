/*
 * Handles the order history reply by passing the response text to handleOrderHistoryResponse.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class UpdatedOrderCallback implements NetworkManager.VolleyCallback {
    final OrderHistoryActivity activity;

    UpdatedOrderCallback(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // On failure the order product container and the progress bar are both hidden, the same as
        // in PersonalInfoCallback.
        activity.orderProductContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String string) {
        activity.handleOrderHistoryResponse(string);
    }
}
