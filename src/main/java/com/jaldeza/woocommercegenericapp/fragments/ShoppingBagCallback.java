/*
 * Volley callback for a cart update from CartItemFragment: success passes the raw response to
 * handleCartUpdateResponse, and an error only hides the progress dialog.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagCallback implements NetworkManager.VolleyCallback {
    final CartItemFragment fragment;

    ShoppingBagCallback(CartItemFragment cartItemFragment) {
        this.fragment = cartItemFragment;
    }

    /**
     * Requires the fragment to be attached to a ShoppingBagActivity when the error arrives.
     */
    @Override
    public void onError(VolleyError error) {
        ((ShoppingBagActivity) fragment.getActivity()).hideProgressDialog();
    }

    @Override
    public void onSuccess(String response) {
        fragment.handleCartUpdateResponse(response);
    }
}
