/*
 * Handles the seller comments reply, passing the response text to handleCommentsResponse together
 * with the position captured when the request was made.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class SellerCommentsResponseListener implements NetworkManager.VolleyCallback {
    final SellerCommentsActivity activity;
    final int position;

    SellerCommentsResponseListener(SellerCommentsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(VolleyError error) {
        // On failure responseReceived is still set to true, newAddressLayout is shown, the
        // comments layout is hidden and the progress bar is removed.
        activity.responseReceived = true;
        activity.newAddressLayout.setVisibility(View.VISIBLE);
        activity.commentsLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String string) {
        activity.handleCommentsResponse(string, position);
    }
}
