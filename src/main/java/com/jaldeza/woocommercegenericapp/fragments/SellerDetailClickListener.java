/*
 * Opens SellerDetailActivity with the seller id under AppConstants.sellerIdKey, read from the
 * owning fragment's sellerDetails at click time, so whichever seller is set there when the click
 * happens is used.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.SellerDetailActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class SellerDetailClickListener implements View.OnClickListener {
    final SellerInformationFragment fragment;

    SellerDetailClickListener(SellerInformationFragment sellerInformationFragment) {
        this.fragment = sellerInformationFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SellerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.sellerIdKey, this.fragment.sellerDetails.getSeller_id());
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
