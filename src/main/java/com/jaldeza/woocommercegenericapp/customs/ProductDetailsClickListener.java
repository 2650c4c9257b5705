/*
 * Opens ProductActivity for one grid product and passes only its id under extraProductId. It works
 * like ProductViewClickListener, whereas ProductWithListClickListener also sends the list of
 * product ids.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.ProductActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;

class ProductDetailsClickListener implements View.OnClickListener {
    final ProductGridAdapter owner;
    final ProductItem product;

    ProductDetailsClickListener(ProductGridAdapter owner, ProductItem product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        // The adapter's activity serves as both the Intent's context and the launcher, so the
        // product screen opens on top of it.
        Intent productIntent = new Intent(owner.activity, ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.extraProductId, product.getProductId());
        productIntent.putExtras(bundle);
        owner.activity.startActivity(productIntent);
    }
}
