/*
 * Closes the store screen when tapped, with no result set and no data sent back.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class ViewYourStoreCloseListener implements View.OnClickListener {
    final ViewYourStoreActivity activity;

    ViewYourStoreCloseListener(ViewYourStoreActivity storeActivity) {
        activity = storeActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
