package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.CategoryProductsActivity;
import com.jaldeza.woocommercegenericapp.FilterActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.FilterMenuAdapter;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.OptionItem;
import com.jaldeza.woocommercegenericapp.classes.CheckListItem;
import com.jaldeza.woocommercegenericapp.models.Filter.Filter_result;
import com.jaldeza.woocommercegenericapp.models.Filter.Items;
import com.jaldeza.woocommercegenericapp.models.Filter.Main_filter;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Left menu of the filter screen: one row per filter group, and clicking a row shows that group's
 * options fragment in the right-hand container.
 */
public class FilterMenuFragment extends ListFragment {

    FragmentManager fragmentManager;
    FilterMenuAdapter filterAdapter;
    private FragmentActivity activity;
    /**
     * Kept parallel to filterGroups: row i and group i describe the same filter, and clicks index
     * filterGroups by list position.
     */
    ArrayList<FilterRow> rows;

    // hold fragments
    ArrayList<FilterGroup> filterGroups;

    // this is the layout that will hold the filter fragments
    LinearLayout filterContainer;

    // used by UI controls on the right side of the screen
    int clickCount = 0;
    /**
     * Keyed by child position as a string, e.g. "0", "1".
     */
    HashMap<String, View> ViewCache = new HashMap<String, View>();
    GlobalClass appState;

    /**
     * The two choice types the fragment code handles; a group with any other type gets no options
     * fragment.
     */
    String[] choiceTypes = new String[]{"multiple", "radio"};

    private String filterUrl = AppConstants.endpointGetFilters;

    // uniquely identify our fragments ('Type' is the choice type (check box or radio)
    // position is the position selected in the menu
    private String createFragmentTag(String Type, int position){
        // For example, "multiple" at position 2 gives "fragmentmultiple2".
        String fTag = "fragment" + Type + Integer.toString(position);
        return fTag;
    }

    // This method is called every time a menu item is clicked
    // It passes in the position of the menu click and a group_object
    private void showFilterFragment(FilterGroup fGroup, int position){

        // Holds the group's stored tag, which is empty until a fragment has been added for it, so
        // the lookup below fails on the first click.
        String sChoiceType = fGroup.getChoiceType();
        String sTag = fGroup.getTag();
        ArrayList<Items> options = fGroup.getItems();

        // this is for a filter_group with a check box
        if (sChoiceType.equalsIgnoreCase("multiple")) {

            // if the menu item is already a fragment then just redisplay it and
            // hide all other fragments
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The cast assumes the tag belongs to a check box fragment; tags embed the choice
            // type, so a radio fragment can't share it.
            FilterCheckBoxFragment filterFragment = (FilterCheckBoxFragment) fragmentManager.findFragmentByTag(sTag);
            if (filterFragment != null) {
                // just display the fragment, options should already be set
                fragmentTransaction.show(filterFragment).commit();

                // ensure the current menu item is displayed
                // and the other menu items are hidden.
                showOnlyFragment(sTag, filterGroups);

            } else {
                // ok, create a new fragment
                FilterCheckBoxFragment newFragment;
                newFragment = new FilterCheckBoxFragment();

                // give the new fragment the arguments it needs
                // supply it with the name of the menu item
                // an the items that belong to it
                // Create a Bundle
                Bundle bundle = new Bundle();
                String newName;
                // The menu row's toString is used as the option pane's name.
                newName = getListView().getItemAtPosition(position).toString();

                // Put Value Into The Bundle
                bundle.putString("Name", newName);
                // Items is an ArrayList, so it can be put as a Serializable.
                bundle.putSerializable("Items", options);

                // Set Arguments
                newFragment.setArguments(bundle);

                // generate a new fragment tag
                String newTag = createFragmentTag(sChoiceType, position);

                // add the fragment to the screen, do the transaction, and assign a tag
                fragmentTransaction.add(filterContainer.getId(), newFragment, newTag);
                // commit is asynchronous, so the new fragment is not yet attached when
                // showOnlyFragment runs.
                fragmentTransaction.commit();

                // remember the tag and the fragment in the filter group
                fGroup.setTag(newTag);
                // Stored so showOnlyFragment can walk the groups and show or hide each fragment
                // directly.
                fGroup.setFragment(newFragment);

                // ensure the current menu item is displayed
                // and the other menu items are hidden.
                showOnlyFragment(newTag, filterGroups);
            }
        }

        // this is for a filter_group with a radio button
        if (sChoiceType.equalsIgnoreCase("radio")) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Same flow as the check box branch, with a radio fragment.
            RadioFilterFragment newFragment = (RadioFilterFragment) fragmentManager.findFragmentByTag(sTag);
            if (newFragment != null) {

                // just display the fragment, options should already be set
                fragmentTransaction.show(newFragment).commit();

                // ensure the current menu item is displayed
                // and the other menu items are hidden.
                showOnlyFragment(sTag, filterGroups);

            } else {

                // create a new fragment
                RadioFilterFragment nFragment = new RadioFilterFragment();

                // give the fragment the arguments it needs.
                // supply it with the name of the menu item
                // an the items that belong to it
                // Create a Bundle
                Bundle bundle = new Bundle();
                String clickedMenuItem = getListView().getItemAtPosition(position).toString();

                // Put Value Into The Bundle
                bundle.putString("Name", clickedMenuItem);
                bundle.putSerializable("Items", options);

                // Set Arguments
                nFragment.setArguments(bundle);

                // generate a new fragment tag
                String newTag = createFragmentTag(sChoiceType, position);

                // add the fragment to the screen, do the transaction, and assign a tag
                fragmentTransaction.add(filterContainer.getId(), nFragment, newTag);
                fragmentTransaction.commit();

                // remember the tag and the fragment in the filter group
                fGroup.setTag(newTag);
                fGroup.setFragment(nFragment);

                // ensure the current menu item is displayed
                // and the other menu items are hidden.
                showOnlyFragment(newTag, filterGroups);
            }
        }
    }


    /**
     * This parses the json.
     * @param filterTag the filter response json
     */
    private void parseFilterJson(String filterTag){
        try {

            // Parsing through JSONObject first makes malformed text throw JSONException before
            // Gson runs.
            JSONObject obj = new JSONObject(filterTag);
            Main_filter filters = new Gson().fromJson(obj.toString(), Main_filter.class);

            Filter_result[] results = filters.getFilter_result();

            // Parse Json
            if(results.length > 0) {
                // Groups with no valid items are dropped, so rows and filterGroups stay the same
                // length.
                for (Filter_result filter : results) {

                    ArrayList<String> sSelected = new ArrayList<String>();
                    ArrayList<String> sSelectedIds = new ArrayList<String>();
                    ArrayList<Items> sItems = new ArrayList<Items>();

                    int ChoiceCount = 0;
                    // loop through the items
                    for (Items item : filter.getItems()) {
                        // do not include items that are invalid, skip and continue
                        if (item.getName().trim().isEmpty()) {
                            // Items with blank names are skipped; an item with a null name would
                            // throw here and end the parse through the catch.
                            continue;
                        }

                        // HTML entities are decoded in place, so later reads of the item see plain
                        // text.
                        item.setName(Html.fromHtml(item.getName()).toString());

                        // ok the item is valid
                        sItems.add(item);

                        // if the item is selected then add the name and id to the string array
                        if (item.getIsSelected()) {
                            // The name was already decoded on the previous line, so decoding it
                            // again only matters for double-encoded text.
                            sSelected.add(Html.fromHtml(item.getName()).toString());
                            sSelectedIds.add(item.getId());
                            ChoiceCount++;
                        }
                    }
                    if (sItems.size() > 0) {
                        FilterRow frow = new FilterRow();
                        frow.setTitle(Html.fromHtml(filter.getTitle()).toString());
                        // The count of preselected options shown beside the title.
                        frow.setCount(ChoiceCount);
                        rows.add(frow);

                        FilterGroup fGroup = new FilterGroup();
                        // The key joins the trimmed name and the id, e.g. "color|5", and is sent
                        // back as "title" in the filter query.
                        fGroup.setKey(filter.getName().trim() + "|" + filter.getId()); // Build custom Name for filter_group
                        fGroup.setTitle(Html.fromHtml(filter.getTitle()).toString()); // Set title for filter group
                        fGroup.setChoiceType(filter.getChoice_type()); // Set choice type of group
                        fGroup.setItems(sItems);
                        fGroup.setSelectedNames(sSelected);
                        fGroup.setSelectedIds(sSelectedIds);
                        filterGroups.add(fGroup);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure leaves the rows and groups added so far in place.
            CommonMethods.handleException(getActivity(),e);;
        }
    }


    /**
     * This method is used to send the filter request.
     */
    private void sendFilterRequest(String requestUrl, String paramName, String searchText, String categoryId, String inputStringFilter){
        ((FilterActivity)getActivity()).showProgress();
        // No extra headers are sent.
        HashMap<String,String> headerParams = null;
        HashMap<String,String> params = new HashMap<String,String>();
        // Category mode wins when both flags are set; with neither set the request goes out with
        // no params.
        if(CategoryProductsActivity.isCategoryMode){
            params.put("category_id", categoryId);
        }else if(CategoryProductsActivity.isSearchMode){
            params.put("search_term", searchText);
        }

        // Uses the endpoint constant directly, not filterUrl or the requestUrl argument.
        NetworkModel networkModel = new NetworkModel(activity)
                .setURL(AppConstants.endpointGetFilters)
                .setActivity(this.getActivity())
                .setHeaderParams(headerParams)
                .setParams(params)
                .setMessage("FragmentFilterMenu.java - sendRequestOfFilterWithParameters" + " - " + "Filters for the products")
                .setVolleyCallback(new FilterResponseCallback(this));
        NetworkManager.getInstance(this.getActivity().getApplicationContext()).sendRequest(networkModel);
    }

    /**
     * Called when a fragment is first attached to its context.
     * onCreate(Bundle) will be called after this.
     */
    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity this fragment is attached to.
        this.activity = (FragmentActivity) activity;
        this.appState = (GlobalClass) getActivity().getApplicationContext();
        super.onAttach(activity);
    }

    /**
     * Builds the menu from the stored filter groups or requests the filters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_filter_menu, container, false);
        // filterUrl is an instance field initialised to the bare endpoint, so each new view
        // prefixes it again with the store URL and appends the locale.
        filterUrl = AppPreferences.getViewStoreURL(activity) + filterUrl + CommonMethods.getDefaultLocale(activity);

        rows = new ArrayList<FilterRow>();
        filterGroups = new ArrayList<FilterGroup>();
        // Filters saved in appState on the last accept are reused so earlier selections show
        // without a new request.
        if(appState.getFilterGroups() != null){
            filterGroups = appState.getFilterGroups();
            for (FilterGroup fGroup : filterGroups) {
                FilterRow frow = new FilterRow();
                frow.setTitle(fGroup.getTitle());
                // Assumes every saved group has a non-null selected names list, which the parse
                // and the read steps always set.
                frow.setCount(fGroup.getSelectedNames().size());
                rows.add(frow);
            }

            // keep a reference of this so we can add fragments to it
            filterContainer = (LinearLayout) activity.findViewById(R.id.linearLayoutAddFragmentFilterCheckBoxSelection);
            // this is the adapter that will show and set the selection on the right side ui control
            filterAdapter = new FilterMenuAdapter(activity, R.layout.list_row_filter_left_menu, rows);
            // The list is built from restored groups, and onViewCreated then clicks row 0.
            setListAdapter(filterAdapter);

            // get the manger in case we need to display or remove any fragments
            fragmentManager = activity.getSupportFragmentManager();

            // Only once groups exist is the accept action offered.
            setHasOptionsMenu(true);
        }else{
            requestFilters();
        }

        return rootView;
    }


    /**
     * Sends nothing when neither category nor search mode is active, so the menu stays empty.
     */
    private void requestFilters(){
        String searchText = "";
        String categoryId = "";
        String filterValues = "";
        if(CategoryProductsActivity.isCategoryMode){
            categoryId = CategoryProductsActivity.categoryId;
            sendFilterRequest(filterUrl, "category_id", searchText, categoryId, filterValues);
        }else if(CategoryProductsActivity.isSearchMode){
            searchText = CategoryProductsActivity.searchTerm;
            sendFilterRequest(filterUrl, "search_term", searchText, categoryId, filterValues);
        }
    }

    @Override
    public void onListItemClick(ListView list_object, View v, int position, long id) {
        super.onListItemClick(list_object, v, position, id);
        // Skips the reset on the first click because no row is highlighted yet.
        if (clickCount != 0) {
            // reset the background and text color of all menu items
            for (int i = 0; i < list_object.getChildCount(); i++) {
                // containsValue compares against Views, so a String never matches and every
                // visible child is cached.
                if (!ViewCache.containsValue(String.valueOf(position))) {
                    ViewCache.put(String.valueOf(i), list_object.getChildAt(i));
                }
                // Only the visible children are reset, since a ListView recycles row views.
                list_object.getChildAt(i).setBackgroundColor(Color.WHITE);

                TextView textViewNameOfMenu = (TextView) list_object.getChildAt(i).findViewById(R.id.textViewNameOfMenu);
                textViewNameOfMenu.setTextColor(Color.BLACK);
            }
        }
        // increment the click count
        clickCount++;

        // show the fragment
        showFilterFragment(filterGroups.get(position), position);

        // set the highlight color of the current menu item
        CommonMethods.setBackgroundColorByTheme(activity, v);

        TextView textViewNameOfMenu = (TextView) v.findViewById(R.id.textViewNameOfMenu);
        textViewNameOfMenu.setTextColor(Color.WHITE);

        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the selected filters and reopens the product list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_filter_accept) {
            return super.onOptionsItemSelected(item);
        }
        // store the selections and build the filter query
        readSelections(filterGroups);
        // readSelections must run first so buildFilterJson sends the choices now on screen.
        buildFilterJson(filterGroups);
        // Saved so reopening the filter screen restores these groups without a network call.
        appState.setFilterGroups(filterGroups);

        // restart the product list with the new filter
        CategoryProductsActivity.activity.finish();
        Intent intent;
        if (CategoryProductsActivity.isCategoryMode) {
            intent = new Intent(activity, CategoryProductsActivity.class);
            intent.putExtra(AppConstants.extraCategoryId, CategoryProductsActivity.categoryId);
        } else if (CategoryProductsActivity.isSearchMode) {
            intent = new Intent(activity, CategoryProductsActivity.class);
            intent.putExtra(AppConstants.extraSearchText, CategoryProductsActivity.searchTerm);
        } else {
            // With no mode set nothing is restarted, and the filter screen stays open.
            return true;
        }
        // The restarted list keeps its title and, being marked as a filter restart, the filter.
        intent.putExtra(AppConstants.extraCategoryTitle, CategoryProductsActivity.categoryTitle);
        intent.putExtra(AppConstants.extraFilterSelection, true);
        startActivity(intent);
        activity.finish();
        return true;
    }


    /**
     * Read the selections on the right hand screen of the Filter view.
     */
    private void  readSelections(ArrayList<FilterGroup> fGroups) {

        // this is for each FilterGroup
        for (FilterGroup fGroup : fGroups) {

            // Fresh lists each pass, so a group's old selections are replaced rather than added
            // to.
            ArrayList<String> sSelected = new ArrayList<String>();
            ArrayList<String> sSelectedIds = new ArrayList<String>();
            String sChoiceType = fGroup.getChoiceType();
            String sTag = fGroup.getTag();

            // this is for a filter_group with a check box
            if (sChoiceType.equalsIgnoreCase("multiple")) {

                // We need to know if the fragment at the position of iterator is selected
                // lets see if there is a fragment for this respective filter_group
                FilterCheckBoxFragment fragmentCB = (FilterCheckBoxFragment) fragmentManager.findFragmentByTag(sTag);
                // Groups whose fragment was never opened keep the selections they already had.
                if (fragmentCB != null) {

                    // lets get the fragments list and loop through each item
                    // and see if the item is selected
                    for (int i = 0; i < fragmentCB.listView.getCount(); i++) {

                        CheckListItem checkItem = (CheckListItem) fragmentCB.listView.getItemAtPosition(i);

                        if (checkItem.isSelected()) {
                            // Assumes the list rows match the group's items one for one and in
                            // order, which holds because the fragment built its rows from these
                            // items.
                            fGroup.getItems().get(i).setIsSelected(true); // in our main object,, lets update the items so that if we went back, the selection would be visible
                            sSelected.add(checkItem.getTitle());
                            // The check item's id is the option id.
                            sSelectedIds.add(checkItem.getId());
                        } else {
                            fGroup.getItems().get(i).setIsSelected(false); // in our main object,, lets update the items so that if we went back, the selection would be visible
                        }
                    }

                    fGroup.setSelectedNames(sSelected); // set the FilterGroups List at this iteration list to its selected items
                    fGroup.setSelectedIds(sSelectedIds);
                }
            }

            // this is for a filter_group with a radio button
            if (sChoiceType.equalsIgnoreCase("radio")) {

                // We need to know if the fragment at the position of iterator is selected
                // lets see if there is a fragment for this respective filter_group
                RadioFilterFragment fragmentRB = (RadioFilterFragment) fragmentManager.findFragmentByTag(sTag);
                if (fragmentRB != null) {

                    // lets get the fragments list and loop through each item
                    // and see if the item is selected
                    for (int i = 0; i < fragmentRB.listView.getCount(); i++) {

                        // OptionItem's subtitle holds the option id, as set in
                        // RadioFilterFragment.
                        OptionItem optionItem = (OptionItem) fragmentRB.listView.getItemAtPosition(i);

                        if (optionItem.isSelected()) {
                            fGroup.getItems().get(i).setIsSelected(true); // in our main object,, lets update the items so that if we went back, the selection would be visible
                            sSelected.add(optionItem.getTitle());
                            // Names and ids are added in step, so index i of each list is the same
                            // option.
                            sSelectedIds.add(optionItem.getSubtitle());
                        } else {
                            fGroup.getItems().get(i).setIsSelected(false); // in our main object,, lets update the items so that if we went back, the selection would be visible
                        }
                    }

                    fGroup.setSelectedNames(sSelected); // set the FilterGroups List at this iteration list to its selected items
                    fGroup.setSelectedIds(sSelectedIds);
                }
            }
        }
    }

    /**
     * Display the last fragment the person clicked.
     */
    private void showOnlyFragment(String Tag, ArrayList<FilterGroup> fgroups) {
        // Each show or hide is its own transaction, committed right away.
        Fragment fTemp;
        for (FilterGroup eachFilterGroup : fgroups) {
            fTemp = eachFilterGroup.getFragment();
            FragmentTransaction fTransaction;
            if (fTemp != null) {
                // Fragments not yet added have a null tag and are left alone.
                if (fTemp.getTag() != null) {
                    if (fTemp.getTag().toString().equalsIgnoreCase(Tag)) {
                        // if this belongs to the selected item ui then show it
                        fTransaction = fragmentManager.beginTransaction().show(fTemp);
                    } else {
                        // hide all other ui items
                        fTransaction = fragmentManager.beginTransaction().hide(fTemp);
                    }
                    fTransaction.commit();
                }
            }
        }
    }

    /**
     * Build the Json filter query string of all the groups.
     */
    private void buildFilterJson(ArrayList<FilterGroup> fGroup) {
        // Builds {"filter_result":[{"title":key,"choice_type":…,"items":[{"id":…,"name":…}]}]} and
        // stores it in CategoryProductsActivity.filterValue.
        JSONObject mainObject = new JSONObject();
        JSONArray jArray = new JSONArray();
        JSONObject fObject;
        // A group that throws while being built is left out, and the others are still sent.
        for (FilterGroup fGroups : fGroup) {

            fObject = new JSONObject();
            try {
                // Add Key
                fObject.put("title", fGroups.getKey());

                // Add choice type
                fObject.put("choice_type", fGroups.getChoiceType());

                // Create items array
                JSONArray mArray = new JSONArray();
                JSONObject mObject;

                if (fGroups.getSelectedNames() != null) {
                    // Create item object
                    for (int i = 0; i < fGroups.getSelectedNames().size(); i++) {
                        mObject = new JSONObject();
                        String sValue = fGroups.getSelectedNames().get(i);
                        // Relies on selected ids being at least as long as selected names; a
                        // shorter list throws IndexOutOfBoundsException, which is not caught here.
                        mObject.put("id", fGroups.getSelectedIds().get(i));
                        mObject.put("name", sValue);
                        mArray.put(mObject);
                    }
                }

                // Add the items to fObject object
                fObject.put("items", mArray);

                // add fObject object to jArray array
                jArray.put(fObject);
            } catch (JSONException e) {
                CommonMethods.handleException(getActivity(),e);;
            }
        }

        try {
            // once all objects (jArray) are added, add it to main object
            mainObject.put("filter_result", jArray);

            // generate the qString
            CategoryProductsActivity.filterValue = mainObject.toString();
        } catch (JSONException e) {
            CommonMethods.handleException(getActivity(),e);;
        }

    }

    /**
     * Load the latest filter data and display visually the filters
     */
    private void loadFilterData(String filterResponse) {
        JSONObject obj;
        String input_module;
        try {

            // Stop the progress await
            ((FilterActivity)getActivity()).showMenu();

            obj = new JSONObject(filterResponse);
            // getString throws if the key is missing, so the response must always carry
            // install_module, even empty.
            input_module = obj.getString("install_module");
            // A non-empty value is an error message from the server, shown in place of the
            // filters.
            if (!input_module.toString().trim().isEmpty()) {

                // display error dialog
                CommonMethods.showErrorDialog(getActivity(), input_module.toString().trim());
            } else {

                // Confirm if filter data to be parsed is present actually or not (if filter data is absent, then do not display the left menu)
                Main_filter filters = new Gson().fromJson(obj.toString(), Main_filter.class);
                // Checked here so an empty result shows a toast instead of an empty menu.
                if (filters.getFilter_result().length > 0) {

                    // Parse Json
                    parseFilterJson(filterResponse);

                    // keep a reference of this so we can add fragments to it
                    filterContainer = (LinearLayout) activity.findViewById(R.id.linearLayoutAddFragmentFilterCheckBoxSelection);

                    // the adapter that will show on the menu
                    filterAdapter = new FilterMenuAdapter(activity, R.layout.list_row_filter_left_menu, rows);
                    setListAdapter(filterAdapter);

                    // get the manger in case we need to display or remove any fragments
                    fragmentManager = activity.getSupportFragmentManager();

                    setHasOptionsMenu(true);

                    // click the first item of the list view which invokes the first filter group and displays the list of options for that filter group
                    getListView().requestFocusFromTouch();
                    getListView().setSelection(0);
                    // Clicking row 0 shows the first group's options; groups whose items all had
                    // blank names gave no row, and then there is nothing to click.
                    if (!rows.isEmpty()) {
                        getListView().performItemClick(getListView().getAdapter().getView(0, null, null), 0, 0);
                    }
                } else {

                    // No filters: the toast is shown, and no adapter or accept action is set up.
                    Toast.makeText(activity, CommonMethods.getLocalizedString(activity, R.string.app_text_no_filter), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            CommonMethods.handleException(getActivity(),e);;
        }

    }

    /**
     * A row of the filter menu: title and number of selected options.
     */
    public class FilterRow {
        /**
         * Title shown in the menu row.
         */
        private String title;
        /**
         * Number of selected options in the group.
         */
        private int count;

        /**
         * @return the count
         */
        public int getCount() {
            return count;
        }

        /**
         * @param count the count to set
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * @param title the title to set
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @return the title name
         */
        public String getTitle() {
            return title;
        }
    }

    /**
     * A filter group with its options, selections and fragment.
     */
    public class FilterGroup implements Serializable {
        /**
         * Kept so showOnlyFragment can reach it without a tag lookup.
         */
        public Fragment fragment;

        /**
         * @return the fragment
         */
        public Fragment getFragment() {
            return fragment;
        }

        /**
         * @param setFragment the fragment to set
         */
        public void setFragment(Fragment setFragment) {
            this.fragment = setFragment;
        }

        public String choiceType = "";
        public String extra = "";
        /**
         * Empty until the group's fragment is first created; the empty tag makes the first lookup
         * fail.
         */
        public String tag = "";
        public String title="";
        public String key="";

        public ArrayList<Items> items;
        /**
         * Runs parallel to selectedIds by index.
         */
        public ArrayList<String> selectedNames;
        public ArrayList<String> selectedIds;

        /**
         * @param key the key to set
         */
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * @param items the items to set
         */
        public void setItems(ArrayList<Items> items) {
            this.items = items;
        }

        /**
         * @return the key
         */
        public String getKey() {
            return key;
        }

        /**
         * @param title the title to set
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * @param ids the selected ids to set
         */
        public void setSelectedIds(ArrayList<String> ids) {
            this.selectedIds = ids;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            return title;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * @param names the selected names to set
         */
        public void setSelectedNames(ArrayList<String> names) {
            this.selectedNames = names;
        }

        /**
         * @return the items
         */
        public ArrayList<Items> getItems() {
            return items;
        }

        /**
         * @param type the choiceType to set
         */
        public void setChoiceType(String type) {
            this.choiceType = type;
        }

        /**
         * @return the tag
         */
        public String getTag() {
            return tag;
        }

        /**
         * @return the choiceType
         */
        public String getChoiceType() {
            return choiceType;
        }

        /**
         * @return the selectedIds
         */
        public ArrayList<String> getSelectedIds() {
            return selectedIds;
        }

        /**
         * @return the selectedNames
         */
        public ArrayList<String> getSelectedNames() {
            return selectedNames;
        }
    }





    /**
     * This method is called once the screen is ready for interaction
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * This is called immediately after onCreateView has ended.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeats the first-row click for restored groups; for fetched groups the click happens
        // after the response arrives.
        if(appState.getFilterGroups() != null && !rows.isEmpty()){
            getListView().requestFocusFromTouch();
            getListView().performItemClick(getListView().getAdapter().getView(0, null, null), 0, 0);
        }
    }


    /**
     * Delivers the filter response to loadFilterData; on error it only restores the menu, leaving
     * the list empty. A reply that lands after the screen was left is dropped.
     */
    private class FilterResponseCallback implements NetworkManager.VolleyCallback {
        final FilterMenuFragment fragment;

        FilterResponseCallback(FilterMenuFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String response) {
            if (fragment.isAdded()) {
                loadFilterData(response);
            }
        }

        @Override
        public void onError(com.android.volley.VolleyError error) {
            if (fragment.isAdded()) {
                ((FilterActivity)fragment.getActivity()).showMenu();
            }
        }
    }


}
