/*
 * Handles the personal info reply for the order history screen by passing the response text to
 * handlePersonalInfoResponse.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class PersonalInfoCallback implements NetworkManager.VolleyCallback {
    final OrderHistoryActivity activity;

    PersonalInfoCallback(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // A failed request hides the order product container and the progress bar, leaving no
        // spinner and no partial content.
        activity.orderProductContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String string) {
        activity.handlePersonalInfoResponse(string);
    }
}
