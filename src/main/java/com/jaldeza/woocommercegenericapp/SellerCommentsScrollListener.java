/*
 * On each scroll step of the seller comments list, passes the layout manager's counts to the
 * activity's load-more check. The first visible position of the first span stands for the whole
 * list.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.v7.widget.RecyclerView;

import com.vipspar.androidapp.R;

class SellerCommentsScrollListener extends RecyclerView.OnScrollListener {
    final SellerCommentsActivity activity;

    SellerCommentsScrollListener(SellerCommentsActivity activity)
    {
        this.activity=activity;
    }

    boolean scrolledDown;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        RecyclerView recyclerViewItem = (RecyclerView) activity.findViewById(R.id.list);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        scrolledDown = dy > 0;

        activity.visibleItemCount = activity.layoutManager.getChildCount();

        activity.totalItemCount = activity.layoutManager.getItemCount();

        // Passing null makes the layout manager allocate the array of first positions, one per
        // span.
        int[] firstVisibleItemPositions = activity.layoutManager.findFirstVisibleItemPositions(null);

        // With no positions returned, firstVisibleItem keeps its previous value.
        if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0) {
            activity.firstVisibleItem = firstVisibleItemPositions[0];
        }

        activity.loadMoreOnScroll(activity.firstVisibleItem, activity.visibleItemCount, activity.totalItemCount);
    }

}
