/*
 * Reacts to the search screen's search box. Choosing a suggested result and submitting a term both
 * open the category product screen with the text as its search extra. A submitted term is also
 * added to the recent-search history. That history is held on the global object and saved to
 * preferences. The other box events do nothing.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;
import android.os.Bundle;

import com.quinny898.library.persistentsearch.SearchBox;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;

import java.util.ArrayList;

class SearchListener implements SearchBox.SearchListener{
    final SearchActivity activity;
    SearchListener(SearchActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onSearchOpened() {
    }

    @Override
    public void onResultClick(com.quinny898.library.persistentsearch.SearchResult searchResult) {
        Intent categoryProductsIntent = new Intent(activity, CategoryProductsActivity.class);
        // CLEAR_TOP closes any screens above an existing category product screen in the back stack
        // instead of stacking another one.
        categoryProductsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle searchTextBundle = new Bundle();
        searchTextBundle.putString(AppConstants.extraSearchText, searchResult.title.toString());
        categoryProductsIntent.putExtras(searchTextBundle);
        activity.startActivity(categoryProductsIntent);
    }

    @Override
    public void onSearchClosed() {
    }

    @Override
    public void onSearchTermChanged(String searchTerm) { }

    @Override
    public void onSearch(String searchTerm) {

        // The list is edited and then stored back on the global object and in preferences.
        ArrayList<String> latestSearches = activity.globalClass.getSearchHistory();
        // A term already in the list moves to the end as the newest, so each term is held once
        // and the list stays within five.
        latestSearches.remove(searchTerm.toString().trim());
        if(latestSearches.size() >= 5)
        {
            // Example: with "a" to "e" stored and "f" submitted, "a" is dropped and "f" is added
            // at the end.
            latestSearches.remove(0);
        }
        latestSearches.add(searchTerm.toString().trim());

        activity.globalClass.setSearchHistory(latestSearches);
        AppPreferences.setLatestSearchResults(activity.context,latestSearches);

        Intent categoryProductsIntent = new Intent(activity, CategoryProductsActivity.class);

        categoryProductsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle searchTextBundle = new Bundle();
        // The intent carries the untrimmed term, while the history stores it trimmed.
        searchTextBundle.putString(AppConstants.extraSearchText, searchTerm.toString());
        categoryProductsIntent.putExtras(searchTextBundle);
        activity.startActivity(categoryProductsIntent);
    }

}
