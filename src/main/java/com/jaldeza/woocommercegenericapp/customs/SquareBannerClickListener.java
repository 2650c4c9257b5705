/*
 * Handles a tap on a square banner by passing the adapter's context and the banner's click target,
 * target id and title to CommonMethods.navigateByType, the same route custom banners use.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.SquareBanner;

class SquareBannerClickListener implements View.OnClickListener {

    final SquareBannerAdapter adapter;
    final SquareBanner banner;

    SquareBannerClickListener(SquareBannerAdapter adapter, SquareBanner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        CommonMethods.navigateByType(adapter.context, banner.getClickTarget(), banner.getTargetId(), banner.getTitle());
    }
}
