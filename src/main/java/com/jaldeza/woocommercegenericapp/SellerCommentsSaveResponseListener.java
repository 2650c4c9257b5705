package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Handles the reply to a saved seller review; on error it only hides the progress dialog.
 */
class SellerCommentsSaveResponseListener implements NetworkManager.VolleyCallback {
    final SellerCommentsActivity activity;

    SellerCommentsSaveResponseListener(SellerCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(String string) {
        activity.handleSaveResponse(string);
    }
}
