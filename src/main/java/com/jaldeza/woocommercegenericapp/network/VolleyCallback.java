package com.jaldeza.woocommercegenericapp.network;

import com.android.volley.VolleyError;

/**
 * Request callback in the cart screen's terms: the reply text, or the failure as text. It plugs
 * into NetworkModel through NetworkManager.VolleyCallback.
 */
public abstract class VolleyCallback implements NetworkManager.VolleyCallback {

    public abstract void onResponseReceived(String response);

    public abstract void onRequestFailure(String message);

    @Override
    public void onSuccess(String result) {
        onResponseReceived(result);
    }

    @Override
    public void onError(VolleyError error) {
        onRequestFailure(String.valueOf(error));
    }
}
