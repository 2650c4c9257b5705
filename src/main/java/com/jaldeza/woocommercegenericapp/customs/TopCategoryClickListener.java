/*
 * Opens CategoryProductsActivity for the tapped top category, passing its id as a string extra
 * under AppConstants.extraCategoryId.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.models.home.TopCategory;

class TopCategoryClickListener implements View.OnClickListener {

    final TopCategoryAdapter adapter;
    final TopCategory category;

    TopCategoryClickListener(TopCategoryAdapter adapter, TopCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CategoryProductsActivity.class);
        Bundle bundle = new Bundle();
        // The id goes in as a string, so the receiving activity must read it with getString under
        // the same key.
        bundle.putString(AppConstants.extraCategoryId,category.getId());
        intent.putExtras(bundle);
        // Started from the adapter's context, the one given when the adapter was created.
        adapter.context.startActivity(intent);
    }
}
