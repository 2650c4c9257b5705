/*
 * Handles the reply of the store's module and field request for the address form. A non-blank
 * "install_module" text is shown as an error dialog; otherwise the whole reply goes to
 * buildAddressForm and the scroll view is revealed. The progress bar is hidden after either
 * branch, also after a parse failure, and a network error only hides it.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

import org.json.JSONObject;

/**
 * Builds the address form from the store's field list, unless the store reports a module error.
 */
class ModuleResponseListener implements NetworkManager.VolleyCallback {
    final AddressFormFragment fragment;

    ModuleResponseListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // org.json's getString throws when the key is missing, so a reply without
            // "install_module" goes to the catch and the form is not built.
            String installModule = new JSONObject(result).getString("install_module");
            if (!installModule.trim().isEmpty()) {
                CommonMethods.showErrorDialog(fragment.getActivity(), installModule.trim());
            } else {
                fragment.buildAddressForm(result);
                fragment.scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CommonMethods.handleException(fragment.getActivity(), e);
        }
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
