/*
 * Passes a successful reply to the wrapped DeleteGdprCallback's parseFilterJson. On error it casts
 * that object's activity to FilterActivity and calls showMenu, so the host must be a
 * FilterActivity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.FilterActivity;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class DownloadGdprCallback implements  NetworkManager.VolleyCallback {
    final DeleteGdprCallback fragment;

    DownloadGdprCallback(DeleteGdprCallback deleteGdprCallback) {
        fragment = deleteGdprCallback;
    }

    @Override
    public void onSuccess(String response) {
        fragment.parseFilterJson(response);
    }

    @Override
    public void onError(VolleyError error) {
        ((FilterActivity) fragment.getActivity()).showMenu();
    }
}
