/*
 * Menu listener for the search screen's search box; a menu tap does nothing.
 */
package com.jaldeza.woocommercegenericapp;

import com.quinny898.library.persistentsearch.SearchBox;

class SearchClosedListener implements SearchBox.MenuListener{
    final SearchActivity activity;
    SearchClosedListener(SearchActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onMenuClick() {

    }
}
