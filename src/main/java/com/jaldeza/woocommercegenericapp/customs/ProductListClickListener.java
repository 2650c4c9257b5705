/*
 * On click, opens the activity whose class CommonMethods.classForName resolves from the product's
 * activity class name, started from the host adapter's context. The bundle carries the product id
 * under AppConstants.extraProductId and the host's seenIds list under "productIdsList".
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.ProductItem;

class ProductListClickListener implements View.OnClickListener {
    final ProductGridAdapter2 host;
    final ProductItem product;


    ProductListClickListener(ProductGridAdapter2 host, ProductItem product) {
        this.host = host;
        this.product = product;
    }

    public void onClick(View view) {

        Intent intent = new Intent(host.context, CommonMethods.classForName(product.getActivityClassName()));
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.extraProductId, product.getProductId());
        bundle.putStringArrayList("productIdsList", host.seenIds);
        intent.putExtras(bundle);
        host.context.startActivity(intent);


    }
}
