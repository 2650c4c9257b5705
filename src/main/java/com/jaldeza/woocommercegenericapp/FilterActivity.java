/*
 * Shows the filter screen, which puts a FilterMenuFragment in the menu container once the locale,
 * action bar and background colour are set up. Other code can switch between the menu and a
 * progress layout through showMenu and showProgress. Building the options menu localizes the Apply
 * and Clear titles, then starts a one-time showcase hint sequence on those action views when both
 * are found. Clear wipes the filter groups held by GlobalClass and relaunches this screen; Home
 * simply closes it.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.fragments.FilterMenuFragment;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

import showcase.tutorial.view.core.ShowcaseSequence;
import showcase.tutorial.view.core.ShowcaseConfig;

/**
 * FilterActivity Activity is responsible to display all the FragmentView required for the Filter Task
 * FilterActivity extends FragmentActivity to implement the Fragment transactions
 */
public class FilterActivity extends FragmentActivity {

    /**
     * Set in onCreate and used as the context for the hint strings, so it points at the most
     * recently created instance.
     */
    public static Activity currentActivity = null;
    ProgressBar progressBar;
    LinearLayout menuContainer;

    LinearLayout checkBoxContainer;
    LinearLayout progressBarLayout;
    GlobalClass globalClass;
    View acceptView;
    View cancelView;

    /**
     * Added the FilterMenu Fragment to the FragmentManager.
     */
    private void addFilterFragment() {
        // If the container already holds a fragment, as happens when the system restores this
        // activity after recreation, a second FilterMenuFragment would be stacked on top of it, so
        // adding is skipped.
        FragmentManager mySupportFragmentManager = this.getSupportFragmentManager();
        if (mySupportFragmentManager.findFragmentById(menuContainer.getId()) != null) {
            return;
        }
        FragmentTransaction mySupportFragmentTransaction = mySupportFragmentManager.beginTransaction();
        FilterMenuFragment myFilterMenuFragment = new FilterMenuFragment();
        mySupportFragmentTransaction.add(menuContainer.getId(), myFilterMenuFragment);
        mySupportFragmentTransaction.commit();
    }

    /**
     * Shows the showcase hints for the apply and clear menu actions.
     */
    private void showSelectionHints() {
        // A config is built, set with the
        // small image size and attached to a sequence keyed by the filter screen constant.
        ShowcaseConfig myConfig = new ShowcaseConfig();
        myConfig.setDelay(AppConstants.imageSizeSmall);
        ShowcaseSequence showcaseSequence = new ShowcaseSequence(FilterActivity.this, AppConstants.screenFilterAct);
        showcaseSequence.setConfig(myConfig);
        // Each hint is added only for an action view that was actually found, so a missing view
        // drops only its own step.
        if (acceptView != null)
            showcaseSequence.addSequenceItem(acceptView, CommonMethods.getLocalizedString(currentActivity, R.string.app_text_view_selected_filter), CommonMethods.getLocalizedString(currentActivity, R.string.app_text_text_okay));
        if (cancelView != null)
            showcaseSequence.addSequenceItem(cancelView, CommonMethods.getLocalizedString(currentActivity, R.string.app_text_clear_selected_filter), CommonMethods.getLocalizedString(currentActivity, R.string.app_text_text_okay));
        showcaseSequence.start();
    }

    /**
     * Hide the progress bar and display the menu container.
     */
    public void showMenu() {
        menuContainer.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.VISIBLE);
        // The progress layout is optional in the layout, so only the menu visibility is guaranteed
        // to change.
        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hide the menu container and display the progress bar.
     */
    public void showProgress() {
        menuContainer.setVisibility(View.GONE);
        menuContainer.setVisibility(View.GONE);
        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the inflated layout and localized strings
        // use the stored language.
        String languageCode = AppPreferences.getLanguageCode(getApplicationContext());
        CommonMethods.setAppLocale(this, languageCode);
        setContentView(R.layout.activity_filter);
        // Must be assigned before the menu is built, because showSelectionHints reads its strings
        // through this reference.
        currentActivity = this;
        globalClass = (GlobalClass) getApplicationContext();
        ActionBar actionBar = getActionBar();
        CommonMethods.setupActionBarTitle(actionBar, this);
        CommonMethods.setActionBarColor(getApplicationContext(), actionBar);
        CommonMethods.setupActionBarSteps(actionBar, this, CommonMethods.getLocalizedString(this, R.string.app_text_filter), "");
        // The stored colour has no leading '#', so one is added; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid hex colour.
        findViewById(R.id.filter_activity_top_main_layout).setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(this)));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBarLayout = (LinearLayout) findViewById(R.id.linearLayoutProgressBar);
        menuContainer = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentFilterMenu);
        checkBoxContainer = (LinearLayout) findViewById(R.id.linearLayoutAddFragmentFilterCheckBoxSelection);
        // Runs last because addFilterFragment needs menuContainer to be assigned for its container
        // id.
        addFilterFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter_activity, menu);
        // These look up the action bar's item views by id, which can return null if they are not
        // laid out yet; the hints below run only when both exist.
        acceptView = findViewById(R.id.action_filter_accept);
        cancelView = findViewById(R.id.action_filter_cancel);
        MenuItem item = menu.findItem(R.id.action_filter_accept);
        // Titles are set in code rather than from the menu resource so they follow the app's own
        // language setting.
        item.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_apply));
        MenuItem item1 = menu.findItem(R.id.action_filter_cancel);
        item1.setTitle(CommonMethods.getLocalizedString(getApplicationContext(), R.string.app_text_clear));
        if (acceptView != null && cancelView != null)
            showSelectionHints();
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Clear wipes the stored filter groups and restarts this activity with the same
            // intent, so the filter menu is rebuilt from scratch.
            case R.id.action_filter_cancel:
                globalClass.setFilterGroups((ArrayList) null);
                // The intent is read before finish so the restarted screen receives the same
                // extras.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
        }
        // Other items, including the Apply action, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The locale is applied again so a language stored while this screen was in the background
        // takes effect when it returns.
        String languageCode = AppPreferences.getLanguageCode(getApplicationContext());
        CommonMethods.setAppLocale(this, languageCode);
    }
}
