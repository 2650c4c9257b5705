/*
 * Callback for the shipping update request on the review checkout screen: an error only dismisses
 * the loading dialog and shows no message, while a success passes the raw body on unparsed.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Forwards the network response to
 * {@link ReviewCheckoutActivity#handleShippingUpdateResponse(String)}.
 */
class ReviewCheckoutPaymentListener implements NetworkManager.VolleyCallback  {
    final ReviewCheckoutActivity activity;

    ReviewCheckoutPaymentListener(ReviewCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(String response) {
        this.activity.handleShippingUpdateResponse(response);
    }
}
