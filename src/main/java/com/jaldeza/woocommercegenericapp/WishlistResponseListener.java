/*
 * Passes the raw response text of a successful wishlist request to the wishlist screen; errors are
 * dropped without telling it.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class WishlistResponseListener implements NetworkManager.VolleyCallback {
    final WishlistActivity activity;

    WishlistResponseListener(WishlistActivity wishlistActivity) {
        activity = wishlistActivity;
    }

    @Override
    public void onSuccess(String dataResponse) {
        activity.handleResponse(dataResponse);
    }

    @Override
    public void onError(VolleyError error) {

    }

}
