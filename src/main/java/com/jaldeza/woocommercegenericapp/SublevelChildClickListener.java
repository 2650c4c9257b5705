/*
 * Handles taps on the deepest rows of an expandable category menu. It looks up the tapped entry in
 * the stored second-level category's nested arrays, then opens the category products screen with
 * that entry's id and name as extras.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.models.home.Fourth_children;
import com.jaldeza.woocommercegenericapp.models.home.Second_children;

class SublevelChildClickListener implements ExpandableListView.OnChildClickListener {
    final Second_children secondChildren;
    final SublevelMenuCategoryActivity activity;

    SublevelChildClickListener(SublevelMenuCategoryActivity categoryActivity, Second_children children) {
        activity = categoryActivity;
        secondChildren = children;
    }

    /**
     * groupPosition is the third-level group index and childPosition the fourth-level child
     * index; both index arrays directly, so they must match the adapter's ordering.
     */
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(activity.context, CategoryProductsActivity.class);
        Bundle bundle = new Bundle();
        // Example: group 1 and child 2 select the third entry of the fourth-level array under the
        // second third-level entry. An index outside either array throws.
        Fourth_children fourthChildren = secondChildren.getThird_children()[groupPosition]
                .getFourth_children()[childPosition];
        bundle.putString(AppConstants.extraCategoryId, fourthChildren.getId());
        bundle.putString(AppConstants.extraCategoryTitle, fourthChildren.getName());
        intent.putExtras(bundle);
        activity.context.startActivity(intent);
        // Returning true marks the click as handled, so the list does nothing further with it.
        return true;
    }

}
