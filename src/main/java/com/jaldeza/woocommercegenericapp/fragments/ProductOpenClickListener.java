/*
 * Opens the screen named by the fragment's activityName for one product, passing the product's id
 * under AppConstants.extraProductId and all ids collected by the row as productIdsList.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class ProductOpenClickListener implements View.OnClickListener {
    final HorizontalProductsFragment fragment;
    final String productId;

    ProductOpenClickListener(HorizontalProductsFragment horizontalProductsFragment, String str) {
        this.fragment = horizontalProductsFragment;
        this.productId = str;
    }

    @Override
    public void onClick(View view) {
        Class<?> cls = null;
        // The class is resolved reflectively from its fully qualified name; a
        // ClassNotFoundException is only printed.
        if (this.fragment.activityName != null) {
            try {
                cls = Class.forName(this.fragment.activityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(fragment.activity, cls);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.extraProductId, this.productId);
        // The list is read from the fragment when the click happens, so it holds every id the row
        // recorded.
        bundle.putStringArrayList("productIdsList", this.fragment.productIds);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
