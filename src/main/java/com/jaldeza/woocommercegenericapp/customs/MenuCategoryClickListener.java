/*
 * Handles taps on navigation-drawer entries. An entry whose name equals the localized "All" text
 * opens its category's product list. A language entry stores the new code, applies the locale and
 * asks MainActivity to fetch language details. A currency entry stores the id and code and
 * restarts the activity. Any other entry takes a second-level child by position and opens either a
 * product list or a sub-level menu. The drawer is closed after every tap.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.MainActivity;
import com.jaldeza.woocommercegenericapp.SublevelMenuCategoryActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.Menu_Category_Item;
import com.jaldeza.woocommercegenericapp.models.home.Second_children;
import com.vipspar.androidapp.R;

class MenuCategoryClickListener implements View.OnClickListener {
    final MenuCategoryAdapter parent;
    final Menu_Category_Item item;
    final int position;

    MenuCategoryClickListener(MenuCategoryAdapter parent, Menu_Category_Item item, int position) {
        this.parent = parent;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = parent.context;
        Activity activity = parent.activity;

        // The "All" check compares names, ignores case, and runs before any type check, so it
        // takes priority over the entry type.
        if (item.getName().equalsIgnoreCase(CommonMethods.getLocalizedString(context, R.string.app_text_all))) {
            String catId = item.getId();
            Intent i = new Intent(context, CategoryProductsActivity.class);
            Bundle b = new Bundle();
            b.putString(AppConstants.extraCategoryId, catId);
            b.putString(AppConstants.extraCategoryTitle, item.getName());
            i.putExtras(b);
            activity.startActivity(i);
        } else {
            if (item.getType() != null && item.getType().equalsIgnoreCase("lang")) {
                //  if other than current selected language selected
                if (!(item.getId().isEmpty()) && !(item.getId().equalsIgnoreCase(AppPreferences.getLanguageCode(context)))) {
                    // The code is stored first, then applied as the locale, and then passed on to
                    // fetch the language details.
                    AppPreferences.setLanguageCode(context, item.getId());
                    CommonMethods.setAppLocale(context, item.getId());
                    ((MainActivity) activity).fetchLanguageDetails(AppPreferences.getViewStoreURL(context), item.getId(), true);
                }
            } else if (item.getType() != null && item.getType().equalsIgnoreCase("currency")) {
                //  if other than current selected currency selected
                if (!(item.getId().isEmpty()) && !(item.getId().equalsIgnoreCase(AppPreferences.getCurrencyId(context)))) {
                    AppPreferences.setCurrencyId(context, item.getId());
                    // Both the id and the code are stored before the restart.
                    AppPreferences.setCurrencyCode(context, item.getCode());
                    CommonMethods.restartActivity(activity);
                }
            } else {
                // The child index is one less than the row position; for example, position 3 reads
                // getSecond_children()[2].
                Second_children second_item = item.getSecond_children()[position - 1];
                // A child with no third-level children opens the product list, which is given the
                // tapped entry's own id and name.
                if (second_item.getThird_children().length == 0) {
                    Intent i = new Intent(context, CategoryProductsActivity.class);
                    Bundle b = new Bundle();
                    b.putString(AppConstants.extraCategoryId, item.getId());
                    b.putString(AppConstants.extraCategoryTitle, item.getName());
                    i.putExtras(b);
                    activity.startActivity(i);
                } else {
                    Intent i = new Intent(context, SublevelMenuCategoryActivity.class);
                    // The child is passed whole as an extra, which the putExtra overloads allow
                    // only for a Serializable or Parcelable type.
                    i.putExtra("mainSubLevel", second_item);
                    activity.startActivity(i);
                }
            }
        }
        ((MainActivity) activity).navigationDrawer.closeDrawerIfOpen();
    }
}
