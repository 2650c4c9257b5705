/*
 * Search screen built in the store's language and background colour, with the bottom bar marking
 * its Search tab. The search box gets its listeners once in onCreate. Its suggestion list is
 * refilled in onResume from the history held by the application object, so searches made on other
 * screens show up on return.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.quinny898.library.persistentsearch.SearchBox;
import com.quinny898.library.persistentsearch.SearchResult;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Search screen: a search box offering the recent searches as suggestions. A submitted term or a
 * picked suggestion opens the product list in search mode (SearchListener).
 */
public class SearchActivity extends AppCompatActivity {

    GlobalClass globalClass;
    Context context = this;
    SearchBox searchBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before the layout inflates, so texts read from resources during
        // inflation use the chosen language.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        setContentView(R.layout.activity_search);
        globalClass = (GlobalClass) getApplicationContext();
        findViewById(R.id.search_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(this)));
        CommonMethods.setupBottomNavigation(this, (ViewGroup) findViewById(R.id.bottom_navigation_view_search_activity), "Search");
        // The padding depends on whether the bottom bar is visible, so this call must follow
        // setupBottomNavigation, which hides the bar when the store turns it off.
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_search_activity, new int[]{R.id.linearLayoutAboveBottomNavigationViewContainer});

        searchBox = (SearchBox) findViewById(R.id.searchbox);
        searchBox.setLogoText(CommonMethods.getLocalizedString(this, R.string.app_text_search));
        searchBox.setSearchListener(new SearchListener(this));
        searchBox.setMenuListener(new SearchClosedListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each return, so a language chosen on another screen takes effect here
        // too.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));
        // Suggestions are rebuilt on each return, newest search first.
        searchBox.clearSearchable();
        ArrayList<String> history = globalClass.getSearchHistory();
        // A null history adds nothing, and the box is left without suggestions after the clear.
        if (history != null) {
            // Walks from the last index down: with a history of [a, b, c] the box receives c, then
            // b, then a.
            for (int i = history.size() - 1; i >= 0; i--) {
                searchBox.addSearchable(new SearchResult(history.get(i), null));
            }
        }
    }
}
