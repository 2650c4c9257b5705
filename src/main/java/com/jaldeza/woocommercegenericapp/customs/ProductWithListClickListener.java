/*
 * Opens ProductActivity for one product and also passes the adapter's productIds list under
 * "productIdsList" along with the selected id.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.ProductActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;

class ProductWithListClickListener implements View.OnClickListener {
    final ProductGridAdapter owner;
    final ProductItem product;

    ProductWithListClickListener(ProductGridAdapter owner, ProductItem product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Intent productIntent = new Intent(owner.activity, ProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.extraProductId, product.getProductId());
        // The list is read from the adapter at click time rather than at construction, so it is
        // whatever the adapter holds when the tap happens.
        bundle.putStringArrayList("productIdsList", owner.productIds);
        productIntent.putExtras(bundle);
        owner.activity.startActivity(productIntent);
    }
}
