/*
 * Opens whatever a tapped countdown banner points to by passing its click target, target id and
 * title to CommonMethods.navigateByType. CountdownBannerFragment creates one listener per banner
 * row.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.home.CountdownBanner;

/**
 * Sends a tap on a countdown banner to the banner's own target.
 */
class CountdownBannerClickListener implements View.OnClickListener {

    final CountdownBannerFragment fragment;
    final CountdownBanner banner;

    CountdownBannerClickListener(CountdownBannerFragment fragment, CountdownBanner banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up at tap time rather than stored.
        CommonMethods.navigateByType(fragment.getActivity(), banner.getClickTarget(), banner.getTargetId(), banner.getTitle());
    }
}
