package com.jaldeza.woocommercegenericapp;

import com.quinny898.library.persistentsearch.SearchBox;

/**
 * Search-closed callback; closing the search box does nothing here.
 */
class SearchClosedListener implements SearchBox.a_2{
    final SearchActivity activity;
    SearchClosedListener(SearchActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void a() {
    }
}
