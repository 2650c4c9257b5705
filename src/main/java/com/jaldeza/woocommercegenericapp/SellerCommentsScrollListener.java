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

        activity.savedScrollY = activity.layoutManager.getChildCount();

        activity.savedPosition = activity.layoutManager.getItemCount();

        int[] lastVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPositions(null);

        if (lastVisibleItemPosition != null && lastVisibleItemPosition.length > 0) {
            activity.savedScrollX = lastVisibleItemPosition[0];
        }

        activity.loadMoreOnScroll(activity.savedScrollX, activity.savedScrollY, activity.savedPosition);
    }

}
