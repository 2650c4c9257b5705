/*
 * Passes the order history screen's load reply to the activity's handler; a failed request only
 * hides the progress bar so the spinner does not stay up.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class OrderHistoryLoadListener implements NetworkManager.VolleyCallback{
    final OrderHistoryActivity activity;
    OrderHistoryLoadListener(OrderHistoryActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onSuccess(String results) {
        activity.handleSaveUserDetailsResponse(results);
    }

    @Override
    public void onError(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
