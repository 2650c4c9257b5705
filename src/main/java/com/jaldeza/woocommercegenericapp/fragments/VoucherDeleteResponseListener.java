package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Routes the reply to a voucher removal back to the cart totals fragment.
 */
class VoucherDeleteResponseListener implements NetworkManager.VolleyCallback {
    final CartTotalAmountFragment voucherFragment;

    VoucherDeleteResponseListener(CartTotalAmountFragment fragment) {
        this.voucherFragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        CartTotalAmountFragment cartTotalAmountFragment = this.voucherFragment;
        cartTotalAmountFragment.handleCartResponse(result);
    }

    @Override
    public void onError(VolleyError error) {
        // On a network error only the loader is hidden; the cart is left as it was.
        CartTotalAmountFragment cartTotalAmountFragment = this.voucherFragment;
        ((ShoppingBagActivity) cartTotalAmountFragment.getActivity()).hideProgressDialog();
    }
}
