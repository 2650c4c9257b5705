/*
 * A click listener for one grid banner that passes the banner's click target, target id and title
 * to CommonMethods.navigateByType, together with the adapter's context.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.GridBanner;

class GridBannerClickListener implements View.OnClickListener {
    final GridBannerAdapter parent;
    final GridBanner banner;

    GridBannerClickListener(GridBannerAdapter parent, GridBanner banner) {
        this.parent = parent;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The banner is the one captured when the holder was bound, so each tap uses that item's
        // target.
        CommonMethods.navigateByType(parent.context, banner.getClickTarget(), banner.getTargetId(), banner.getTitle());
    }
}
