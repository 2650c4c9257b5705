/*
 * Handles a tap on one gallery thumbnail. It highlights the tapped wrapper and greys the others,
 * records its index in currentIndex, centres it in the horizontal strip, and moves the pager to
 * the page whose URL matches.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class ThumbnailClickListener implements View.OnClickListener
{
    final ProductImageViewerActivity activity;
    final LinearLayout layout;
    final String url;

    ThumbnailClickListener(ProductImageViewerActivity activity, LinearLayout layout, String url)
    {
        this.activity = activity;
        this.layout = layout;
        this.url = url;
    }

    @Override
    public void onClick(View v)
    {
        // Compares each child with the clicked view by identity, so only the wrapper that received
        // the tap is highlighted.
        for(int j=0; j<activity.thumbnailLayout.getChildCount(); j++)
        {
            View view = activity.thumbnailLayout.getChildAt(j);
            if(view == v)
            {
                CommonMethods.setBackgroundColorByTheme(activity.appContext, v);
                activity.currentIndex = j;
            }
            else
            {
                view.setBackgroundResource(R.color.gray_transparent1);
            }
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int viewWidth = size.x;
        // Centres the tapped wrapper: on a 1080px screen a 170px wrapper gives (1080-170)/2 = 455,
        // and the strip scrolls to its left edge minus 455.
        int paddingSize = (viewWidth - layout.getWidth()) / 2;
        activity.thumbnailScroll.scrollTo(layout.getLeft() - paddingSize, layout.getTop());
        // The page is found by URL rather than by the child index. If a URL appears twice, indexOf
        // always picks its first occurrence.
        activity.viewPager.setCurrentItem(activity.imageUrls.indexOf(url), true);
    }
}
