/*
 * Shows the stored category tree as nested, tappable rows below a custom toolbar and above the
 * bottom navigation bar. onCreate loads a colour gradient derived from the primary colour.
 * buildCategoryTree then walks the tree depth-first, placing each item's children inside that
 * item's own nested layout and giving deeper levels later colours from the gradient. Taps go to
 * RecursiveCategoryClickListener. The back handling can reopen MainActivity when this screen is
 * the root of its task.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.RecursiveCategoryItemView;
import com.jaldeza.woocommercegenericapp.models.home.RecursiveCategoryItem;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class RecursiveCategoryActivity extends AppCompatActivity
{
    Context context = this;
    GlobalClass globalState;
    private Toolbar toolbar;
    private ScrollView scrollView;
    /**
     * Indexed by tree depth in buildCategoryTree, so it must be loaded before the tree is built.
     */
    private int[] colors;

    /**
     * Uses a plain TextView as the toolbar's custom view so the title's colour and 18sp size are
     * set here; the theme colour, fonts and transparent status bar are then applied to the toolbar
     * itself.
     */
    private void setupToolbar(String text)
    {
        toolbar = findViewById(R.id.toolbar_recursive_category);
        setSupportActionBar(toolbar);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(textView);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        CommonMethods.setBackgroundColorByTheme(this.getApplicationContext(), toolbar);
        CommonMethods.setToolbarFonts(toolbar, this);
        CommonMethods.setupTransparentStatusBar(toolbar, getWindow(), getResources());
    }

    /**
     * count is the depth of the parent level, so items at depth d use colors[d]. onCreate passes
     * -1, giving top-level rows colors[0], their children colors[1], and so on. Children are added
     * to the item's nested layout before the item itself is attached, which builds the whole
     * subtree first.
     */
    private void buildCategoryTree(ArrayList<RecursiveCategoryItem> subCatList, LinearLayout linearLayout, final int count)
    {
        for(final RecursiveCategoryItem item : subCatList)
        {
            RecursiveCategoryItemView itemView = (RecursiveCategoryItemView) LayoutInflater.from(context).inflate(R.layout.recursive_category_menu_single_item_layout, null);
            itemView.setCategoryId(item.getId());
            itemView.setCategoryName(context, item.getName());
            itemView.setCategoryImageUrl(context, item.getImageUrl());
            itemView.setOnClickListener(new RecursiveCategoryClickListener(this, itemView, item));
            GradientDrawable gradientDrawable;
            // In right-to-left locales the gradient runs right to left, so the white end stays on
            // the side where the text starts.
            if(CommonMethods.isRtlLocale(context)) {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{Color.WHITE, colors[count + 1]});
            } else {
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.WHITE, colors[count + 1]});
            }
            itemView.setBackground(gradientDrawable);
            // Recurses only into non-null, non-empty child lists; leaf items get no nested rows.
            if(item.getCategoryItemList() != null && item.getCategoryItemList().size() > 0)
             buildCategoryTree(item.getCategoryItemList(), itemView.getLinearLayoutRecursiveItems(), count + 1);
            linearLayout.addView(itemView);
        }
    }

    private void loadColors()
    {
        colors = CommonMethods.generateColorGradient(context, AppPreferences.getColorPrimary(context));
    }

    @Override
    public void onBackPressed()
    {
        // Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP only when the device id equals "1" (any
        // case) and this is the task's root activity. super.onBackPressed still runs afterwards
        // and closes this screen.
        if(globalState.getAndroidId() != null && globalState.getAndroidId().equalsIgnoreCase("1") && isTaskRoot())
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(this.getApplicationContext()));
        setContentView(R.layout.activity_recursive_category);
        ViewGroup topMainLayout = findViewById(R.id.recursive_category_activity_top_main_layout);
        // The stored background colour has no "#" prefix, so one is added before Color.parseColor;
        // a stored "FFFFFF" becomes "#FFFFFF".
        topMainLayout.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(this)));
        globalState = (GlobalClass) this.getApplicationContext();
        setupToolbar(CommonMethods.getLocalizedString(this, R.string.app_text_category));
        CommonMethods.setupBottomNavigation(this, (ViewGroup) findViewById(R.id.bottom_navigation_view_recursive_category_activity), "Category");
        CommonMethods.addBottomPaddingToViews(this, R.id.bottom_navigation_view_recursive_category_activity, new int[]{R.id.linearLayoutAboveBottomNavigationViewContainer});
        // Must come before buildCategoryTree, which reads colors for every row.
        loadColors();
        scrollView = findViewById(R.id.scrollViewRecursiveItems);
        LinearLayout linearLayout = findViewById(R.id.linearLayoutRecursiveItems);
        // With no stored category tree the list stays empty and nothing is built.
        if(globalState.getCategoryTree() != null)
            buildCategoryTree(globalState.getCategoryTree(), linearLayout, -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
        {
            // The toolbar's home button uses the same path as the system back key, including the
            // MainActivity relaunch; the event is then still passed to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reapplies the saved locale on each resume so a language change made elsewhere takes
        // effect on return.
        CommonMethods.setAppLocale(this, AppPreferences.getLanguageCode(this.getApplicationContext()));
    }
}
