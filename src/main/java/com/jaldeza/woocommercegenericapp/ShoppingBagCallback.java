/*
 * Relays a network request's outcome to ShoppingBagActivity: a successful response string goes to
 * handleAddToCartResponse, while an error only hides the progress dialog.
 */
package com.jaldeza.woocommercegenericapp;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ShoppingBagCallback implements NetworkManager.VolleyCallback
{
    final ShoppingBagActivity activity;

    @Override
    public void onSuccess(String result)
    {
        activity.handleAddToCartResponse(result);
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.hideProgressDialog();
    }

    ShoppingBagCallback(ShoppingBagActivity activity)
    {
        this.activity = activity;
    }
}
