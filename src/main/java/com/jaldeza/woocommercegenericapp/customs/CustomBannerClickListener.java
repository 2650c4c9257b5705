/*
 * Handles a tap on a custom banner by passing the adapter's context and the banner's click target,
 * target id and title to CommonMethods.navigateByType. The banner is fixed when the listener is
 * made at bind time.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.CustomBanner;

class CustomBannerClickListener implements View.OnClickListener{

    final CustomBannerAdapter adapter;
    final CustomBanner banner;

    CustomBannerClickListener(CustomBannerAdapter adapter, CustomBanner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        CommonMethods.navigateByType(adapter.context, banner.getClickTarget(), banner.getTargetId(), banner.getTitle());
    }
}
