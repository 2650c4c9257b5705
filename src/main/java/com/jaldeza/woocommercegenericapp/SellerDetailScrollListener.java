package com.jaldeza.woocommercegenericapp;

import android.support.v7.widget.RecyclerView;

import com.vipspar.androidapp.R;

class SellerDetailScrollListener extends RecyclerView.OnScrollListener {

    final SellerDetailActivity activity;
    boolean scrolledDown;

    SellerDetailScrollListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The looked-up view is unused; this method has no effect on load-more.
        RecyclerView itemsRecyclerView = (RecyclerView) activity.findViewById(R.id.list);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A positive dy means the content moved up, that is, the user scrolled down.
        scrolledDown = dy > 0;
        // The visible child count is stored in visibleItemCount and passed to checkLoadMore as that
        // argument.
        activity.visibleItemCount = activity.layoutManager.getChildCount();
        activity.totalItemCount = activity.layoutManager.getItemCount();

        // A null argument asks the staggered layout manager to allocate the result array; only the
        // first span's position is used.
        int[] firstPositions = activity.layoutManager.findFirstVisibleItemPositions(null);
        if (firstPositions != null && firstPositions.length > 0) {
            activity.firstVisibleItem = firstPositions[0];
        }

        // Runs on every scroll event, even when firstPositions is empty, using the previous
        // firstVisibleItem.
        activity.checkLoadMore(activity.firstVisibleItem, activity.visibleItemCount, activity.totalItemCount);
    }
}
