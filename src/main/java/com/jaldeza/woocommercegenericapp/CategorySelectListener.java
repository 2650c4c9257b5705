/*
 * Applies a sort choice: stores the chosen label and key, resets paging and scroll position,
 * clears the list and reloads from page one.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

   class CategorySelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final CategoryProductsActivity activity;

    CategorySelectListener(CategoryProductsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int selectedIndex, CharSequence text) {
        // sortOptions and sortOptionKeys must be in the same order, since one index picks from
        // both.
        activity.sortOrder = activity.sortOptions.get(selectedIndex);
        activity.sortBy = activity.sortOptionKeys[selectedIndex];
        activity.lastScrollPosition = 0;
        activity.pageIndex=0;
        // Cleared before the load so page one fills an empty list.
        activity.clearProductItems();
        activity.isNotLoading=true;
        activity.loadProducts(1,true);
        dialog.dismiss();
        return true;
    }
}
