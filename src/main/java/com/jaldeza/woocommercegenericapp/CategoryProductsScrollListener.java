/*
 * Hides the action bar as the product list scrolls down, and shows it again on scrolling back up
 * or reaching the top. On each scroll step it also passes the layout manager's counts to the
 * activity's load-more check. The last offset is stored on the activity, so it persists between
 * listener calls.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vipspar.androidapp.R;

class CategoryProductsScrollListener extends RecyclerView.OnScrollListener {
    final CategoryProductsActivity activity;

    CategoryProductsScrollListener(CategoryProductsActivity activity)
    {
        this.activity=activity;
    }

    /**
     * Direction of the latest scroll step, set in onScrolled and read when the scroll state
     * changes.
     */
    boolean scrolledDown;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView listView = (RecyclerView) activity.findViewById(R.id.list);
        if (listView.getChildAt(0) != null) {
            View firstChild = listView.getChildAt(0);
            // Estimates the distance scrolled as the first visible position times the first
            // child's height, minus that child's top. Example: position 3, height 200 and top -50
            // give 600 + 50 = 650.
            int totalScroll = activity.firstVisiblePosition * (firstChild.getHeight());
            int scrollDiff = totalScroll - firstChild.getTop();
            if (scrollDiff != activity.lastScrollOffset) {
                // Shows the bar at offset zero, or when the offset shrank and the last step was
                // not downward.
                if ((scrollDiff == 0 && !activity.actionBar.isShowing()) || (scrollDiff < activity.lastScrollOffset && !activity.actionBar.isShowing() && !scrolledDown)) {
                    activity.actionBar.show();
                } else if (scrollDiff > activity.lastScrollOffset && scrollDiff >= activity.actionBarHeight) {
                    if (activity.actionBar.isShowing()) {
                        activity.actionBar.hide();
                    }
                }
                activity.lastScrollOffset = scrollDiff;
            }
        } else {
            // With no child views the list has nothing scrolled, so the bar is shown.
            activity.actionBar.show();
        }

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        scrolledDown = dy > 0;

        activity.visibleChildCount = activity.layoutManager.getChildCount();
        activity.totalItemCount = activity.layoutManager.getItemCount();
        // Also read by onScrollStateChanged to compute the offset.
        activity.firstVisiblePosition = activity.layoutManager.findFirstVisibleItemPosition();

        activity.onScrolledLoadMore(activity.firstVisiblePosition, activity.visibleChildCount, activity.totalItemCount);
    }
}
