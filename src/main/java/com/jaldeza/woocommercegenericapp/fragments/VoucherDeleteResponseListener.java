/*
 * Network callback for a voucher removal. The reply body goes to
 * CartTotalAmountFragment.handleCartResponse, while a Volley error only hides the host's progress
 * dialog and shows no message.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class VoucherDeleteResponseListener implements NetworkManager.VolleyCallback {
    final CartTotalAmountFragment voucherFragment;

    VoucherDeleteResponseListener(CartTotalAmountFragment fragment) {
        this.voucherFragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        this.voucherFragment.handleCartResponse(result);
    }

    /**
     * The host activity must be a ShoppingBagActivity, or the cast throws.
     */
    @Override
    public void onError(VolleyError error) {
        ((ShoppingBagActivity) this.voucherFragment.getActivity()).hideProgressDialog();
    }
}
