/*
 * Shows one second-level category and its descendants in an expandable list. onCreate reads the
 * Second_children node from the "mainSubLevel" intent extra and logs its names down to the fourth
 * level. It then titles the toolbar with the node's name and hands that same node to
 * SublevelMenuAdapter and to the group and child click listeners, so all three work from one tree.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.customs.SublevelMenuAdapter;
import com.jaldeza.woocommercegenericapp.models.home.Fourth_children;
import com.jaldeza.woocommercegenericapp.models.home.Second_children;
import com.jaldeza.woocommercegenericapp.models.home.Third_children;
import com.vipspar.androidapp.R;

public class SublevelMenuCategoryActivity extends AppCompatActivity {

    /**
     * The activity itself, assigned at construction, not the application context.
     */
    Context context = this;
    private Toolbar toolbar;
    private ExpandableListView expandableListView;
    private SublevelMenuAdapter adapter;

    /**
     * Looks up the toolbar itself, so setContentView has to have run before this is called.
     */
    private void setupToolbar(String title) {

        toolbar = (Toolbar) findViewById(R.id.toolbar_sub_level_menu_category);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        CommonMethods.setBackgroundColorByTheme(getApplicationContext(), toolbar);
        CommonMethods.setToolbarFonts(toolbar, this);
        CommonMethods.setupTransparentStatusBar(toolbar, getWindow(), getResources());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored language is applied before the layout is inflated, and again on every
        // onResume.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

        setContentView(R.layout.activity_sublevel_menu_category);

        // Setting background color
        findViewById(R.id.sublevel_menu_category_activity_top_main_layout).
                setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(this)));

        // Getting intent extras
        Second_children mainSubLevel = (Second_children) getIntent().getSerializableExtra("mainSubLevel");

        // The node above is read as Serializable and cast, so the launching intent has to carry a
        // Second_children under "mainSubLevel"; any other type throws ClassCastException.
        Log.d("Category::", "Category second level: "+ mainSubLevel.getName());
        // Null third- and fourth-level lists are skipped, and the loops only write debug logs. For
        // example, a node with two third-level children, one of which has three fourth-level
        // children, logs six lines together with the line above.
        if (mainSubLevel.getThird_children() != null) {
            for (Third_children thirdLevelChildren: mainSubLevel.getThird_children()) {
                Log.d("Category::", "Category third level: " + thirdLevelChildren.getName());
                if (thirdLevelChildren.getFourth_children() != null) {
                    for (Fourth_children fourthLevelChildren: thirdLevelChildren.getFourth_children()) {
                        Log.d("Category::", "Category fourth level: " + fourthLevelChildren.getName());
                    }
                }
            }
        }

        // For bottom navigation view
        CommonMethods.setupBottomNavigation(this,
                (ViewGroup) findViewById(R.id.bottom_navigation_view_sublevel_menu_category_activity),
                "Others");
        // For adding bottom padding to respective views in order to ensure that they are taken up by the bottom
        // navigation panel and are not hidden by it
        CommonMethods.addBottomPaddingToViews(this,
                R.id.bottom_navigation_view_sublevel_menu_category_activity,
                new int[] {R.id.linearLayoutAboveBottomNavigationViewContainer});


        setupToolbar(mainSubLevel.getName());

        expandableListView = (ExpandableListView) findViewById(R.id.sub_level_menu_expandable_list_view);
        adapter = new SublevelMenuAdapter(this, mainSubLevel);
        expandableListView.setAdapter(adapter);

        // Both listeners get this activity and the same mainSubLevel object the adapter was built
        // from.
        expandableListView.setOnGroupClickListener(new SublevelCategoryGroupClickListener(this, mainSubLevel));
        expandableListView.setOnChildClickListener(new SublevelChildClickListener(this, mainSubLevel));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home triggers back navigation, but the method still falls through to the superclass
        // result rather than returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(getApplicationContext()));

    }


}
