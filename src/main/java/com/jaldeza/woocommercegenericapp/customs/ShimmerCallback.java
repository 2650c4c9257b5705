/*
 * Stops a custom banner row's shimmer animation once Picasso finishes loading its image, on
 * success and on failure alike. Both methods cast the row's itemView to ShimmerFrameLayout, so
 * that layout must be the row's root.
 */
package com.jaldeza.woocommercegenericapp.customs;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;

class ShimmerCallback implements Callback{

    final CustomBannerAdapter adapter;
    final CustomBannerAdapter.CustomBannerViewHolder viewHolder;

    ShimmerCallback(CustomBannerAdapter adapter, CustomBannerAdapter.CustomBannerViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError() {
        ((ShimmerFrameLayout) viewHolder.itemView).stopShimmerAnimation();
    }

    @Override
    public void onSuccess() {
        ((ShimmerFrameLayout) viewHolder.itemView).stopShimmerAnimation();
    }
}
