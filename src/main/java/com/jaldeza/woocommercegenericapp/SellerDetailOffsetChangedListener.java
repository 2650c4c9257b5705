package com.jaldeza.woocommercegenericapp;

import android.support.design.widget.AppBarLayout;

class SellerDetailOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    final SellerDetailActivity activity;
    boolean titleCollapsed;
    /**
     * -1 marks the scroll range as not yet read; it is read on the first offset change and cached.
     */
    int totalScrollRange;

    SellerDetailOffsetChangedListener(SellerDetailActivity activity) {
        this.activity = activity;
        titleCollapsed = false;
        totalScrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Offsets are zero or negative, so a range of 300 with an offset of -300 sums to 0,
        // meaning fully collapsed.
        if (totalScrollRange + verticalOffset == 0) {
            activity.toolbar.setTitle(activity.sellerName);
            titleCollapsed = true;
        } else if (titleCollapsed) {
            // The title is blanked only when leaving the collapsed state, not on every offset
            // change.
            activity.toolbar.setTitle(" ");
            titleCollapsed = false;
        }
    }
}
