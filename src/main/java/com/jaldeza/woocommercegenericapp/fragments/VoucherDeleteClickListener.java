package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;

/**
 * Click listener bound to one voucher at construction. A click asks CartTotalAmountFragment to
 * remove that voucher.
 */
class VoucherDeleteClickListener implements View.OnClickListener {
    final CartTotalAmountFragment voucherFragment;

    final Vouchers voucher;

    VoucherDeleteClickListener(CartTotalAmountFragment fragment, Vouchers voucherData) {
        this.voucherFragment = fragment;
        this.voucher = voucherData;
    }

    @Override
    public void onClick(View v) {
        // getId is read at click time from the stored voucher object.
        this.voucherFragment.removeVoucher(this.voucher.getId());
    }
}
