/*
 * Starts SellerDetailActivity from the adapter's activity, passing the row's seller id under
 * AppConstants.sellerIdKey.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.view.View;

import com.jaldeza.woocommercegenericapp.SellerDetailActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.models.seller.Seller;

/**
 * Opens the page of the seller in a sellers list row.
 */
class SellerRowClickListener implements View.OnClickListener {

    final SellerAdapter adapter;
    final Seller seller;

    /**
     * The seller is fixed when the row is bound; SellerAdapter builds a new listener on every
     * bind.
     */
    SellerRowClickListener(SellerAdapter adapter, Seller seller) {
        this.adapter = adapter;
        this.seller = seller;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SellerDetailActivity.class);
        intent.putExtra(AppConstants.sellerIdKey, seller.getSellerId());
        adapter.activity.startActivity(intent);
    }
}
