/*
 * Click handler that opens the review panel of the host screen; the fragment must be attached to a
 * ProductActivity, because the cast throws ClassCastException otherwise.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.ProductActivity;

class ProductActivityClickListener implements View.OnClickListener {
    final SellerInformationFragment fragment;

    ProductActivityClickListener(SellerInformationFragment sellerInformationFragment) {
        this.fragment = sellerInformationFragment;
    }

    @Override
    public void onClick(View view) {
        ((ProductActivity) this.fragment.getActivity()).showReviewPanel();
    }
}
