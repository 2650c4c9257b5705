package com.jaldeza.woocommercegenericapp;

import static com.jaldeza.woocommercegenericapp.classes.AppConstants.extraCategoryId;
import static com.jaldeza.woocommercegenericapp.classes.AppConstants.extraCategoryTitle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.jaldeza.woocommercegenericapp.models.home.Second_children;
import com.jaldeza.woocommercegenericapp.models.home.Third_children;

class SublevelCategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final SublevelMenuCategoryActivity activity;
    final Second_children category;

    SublevelCategoryGroupClickListener(SublevelMenuCategoryActivity activity, Second_children category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // groupPosition indexes the category's third-level array directly, so the list's groups
        // must follow that array's order.
        Third_children thirdLevelCategory = category.getThird_children()[groupPosition];
        if (thirdLevelCategory != null) {
            // A null child array and an empty one both count as a leaf.
            if (thirdLevelCategory.getFourth_children() == null || thirdLevelCategory.getFourth_children().length == 0) {
                Intent intent = new Intent(activity.context, CategoryProductsActivity.class);
                Bundle bundle = new Bundle();
                // The category's id and name are passed under the category id and title extras.
                bundle.putString(extraCategoryId, thirdLevelCategory.getId());
                bundle.putString(extraCategoryTitle, thirdLevelCategory.getName());
                intent.putExtras(bundle);
                activity.context.startActivity(intent);
                // Returning true marks the click as handled so the group does not expand, while
                // the false below lets a group with children expand as usual.
                return true;
            }
        }
        return false;
    }
}
