/*
 * Endless-scroll hook for the sellers list that asks the activity to load the next page whenever
 * the base listener reports that more items are needed.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaldeza.woocommercegenericapp.network.EndlessScrollListener;

class SellersListScrollListener extends EndlessScrollListener {
    final SellersListActivity activity;

    SellersListScrollListener(SellersListActivity sellersListActivity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        activity = sellersListActivity;
    }

    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Only the page number is passed on; the item count and view are unused.
        activity.loadSellers(page);
    }

}
