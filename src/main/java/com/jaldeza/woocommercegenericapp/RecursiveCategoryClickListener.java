/*
 * Click handler for one entry in a recursive category list. Each tap toggles the entry's nested
 * child layout, and tapping a leaf category also opens its product list.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.customs.RecursiveCategoryItemView;
import com.jaldeza.woocommercegenericapp.models.home.RecursiveCategoryItem;

class RecursiveCategoryClickListener implements View.OnClickListener {
    final RecursiveCategoryActivity activity;
    final RecursiveCategoryItemView itemView;
    final RecursiveCategoryItem item;

    RecursiveCategoryClickListener(RecursiveCategoryActivity activity, RecursiveCategoryItemView itemView, RecursiveCategoryItem item) {
        this.activity = activity;
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Flips between GONE and VISIBLE; any other state, such as INVISIBLE, becomes GONE.
        itemView.getLinearLayoutRecursiveItems().setVisibility(
                itemView.getLinearLayoutRecursiveItems().getVisibility() == View.GONE
                        ? View.VISIBLE
                        : View.GONE
        );
        // A null or empty child list marks a leaf. The toggle above still runs first, and then
        // CategoryProductsActivity receives the category id and name as extras.
        if(item.getCategoryItemList() == null || item.getCategoryItemList().size() == 0) {
            Intent intent = new Intent(activity.context, CategoryProductsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.extraCategoryId,item.getId());
            bundle.putString(AppConstants.extraCategoryTitle, item.getName());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
