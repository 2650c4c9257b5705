/*
 * Opens ProductActivity for the cart line's product, passing its product id under
 * AppConstants.extraProductId.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.ProductActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class CartProductClickListener implements View.OnClickListener{

    final CartItemFragment fragment;

    CartProductClickListener(CartItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's stored activity is used both to build the intent and to start it.
        Intent intentProductActivity = new Intent(fragment.activity, ProductActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.extraProductId, fragment.product.getProduct_id());
        intentProductActivity.putExtras(bundle);
        fragment.activity.startActivity(intentProductActivity);
    }
}
