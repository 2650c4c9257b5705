/*
 * Shows the seller name as the toolbar title only while the app bar is fully collapsed on the
 * seller comments screen.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.design.widget.AppBarLayout;

class ToolbarTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener{

    final SellerCommentsActivity activity;

    boolean collapsed;
    int scrollRange;

    ToolbarTitleOffsetListener(SellerCommentsActivity activity) {
        this.activity = activity;
        collapsed = false;
        scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // get maximum height for collapsing effect
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // Fully collapsed means the offset equals minus the range, e.g. 300 + (-300) = 0. On
        // leaving that state the title becomes " " once and collapsed resets.
        if (scrollRange + verticalOffset == 0) {
            activity.toolbar.setTitle(activity.sellerName);
            collapsed = true;
        } else if (collapsed) {
            activity.toolbar.setTitle(" ");
            collapsed = false;
        }
    }
}
