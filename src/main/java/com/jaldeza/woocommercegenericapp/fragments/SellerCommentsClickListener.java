/*
 * Opens SellerCommentsActivity for the seller shown in the owning SellerInformationFragment,
 * passing the seller id under AppConstants.sellerIdKey; sellerDetails must be set before any click
 * arrives.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.SellerCommentsActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class SellerCommentsClickListener implements View.OnClickListener {
    final SellerInformationFragment fragment;

    SellerCommentsClickListener(SellerInformationFragment sellerInformationFragment) {
        this.fragment = sellerInformationFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SellerCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.sellerIdKey, this.fragment.sellerDetails.getSeller_id());
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
