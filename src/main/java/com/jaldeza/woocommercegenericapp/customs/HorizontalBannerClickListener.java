/*
 * A click listener for one slider banner that passes the banner's click target, target id and
 * title to CommonMethods.navigateByType, together with the adapter's context.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.HorizontalSlidingBanner;

class HorizontalBannerClickListener implements View.OnClickListener {
    final HorizontalBannerAdapter parent;
    final HorizontalSlidingBanner banner;

    HorizontalBannerClickListener(HorizontalBannerAdapter parent, HorizontalSlidingBanner banner) {
        this.parent = parent;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Uses the banner captured at bind time, so each recycled item navigates to the target it
        // currently shows.
        CommonMethods.navigateByType(parent.context, banner.getClickTarget(), banner.getTargetId(), banner.getTitle());
    }
}
