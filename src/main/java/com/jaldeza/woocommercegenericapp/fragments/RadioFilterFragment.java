package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jaldeza.woocommercegenericapp.classes.OptionItem;
import com.jaldeza.woocommercegenericapp.classes.SimpleRadioAdapter;
import com.jaldeza.woocommercegenericapp.models.Filter.Items;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Right-hand pane for one radio filter group: one row per option, each with its id and selected
 * state.
 */
public class RadioFilterFragment extends Fragment {
    Context context;
    /**
     * Replaced by the Items argument in onCreateView.
     */
    ArrayList<Items> items = new ArrayList<Items>();
    String name;

    ListView listView;


    /**
     * Called when a fragment is first attached to its context.
     * onCreate(Bundle) will be called after this.
     */
    @Override
    public void onAttach(Activity activity) {
        // The context is kept for building the adapter.
        this.context = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Builds the radio button list of the filter options.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_filter_radio_buttons, container, false);

        // step 1 find the list layout
        listView = (ListView) rootView.findViewById(R.id.listView);

        // Step 2,, prepare our field, give it a context and create a source for the list to know what will be displayed on each item
        ArrayList<OptionItem> searchResults = new ArrayList<OptionItem>();

        // Get the name of the clicked item
        Bundle bundle = getArguments();
        // Needs both "Name" and "Items" set in the arguments; without the bundle this line throws.
        name = bundle.getString("Name");
        // The unchecked cast assumes Items was put as an ArrayList of Items, as FilterMenuFragment
        // does.
        items = (ArrayList<Items>) getArguments().getSerializable("Items");

        // add choice
        for (Items item : items) {
            // Row order follows items, which lets readSelections map list position i back to items
            // index i.
            OptionItem item_temp = new OptionItem();
            item_temp.setTitle(item.getName());
            // The subtitle holds the id, which readSelections reads back as the selected id.
            item_temp.setSubtitle(item.getId());
            // Starts the radio from the stored selection, so earlier choices show again.
            item_temp.setSelected(item.getIsSelected());

            // add the item to the search result
            searchResults.add(item_temp);
        }

        // display the list > items on the right side
        SimpleRadioAdapter simpleAdapter = new SimpleRadioAdapter(context, R.layout.list_radiobutton_row, searchResults);
        listView.setAdapter(simpleAdapter);
        return rootView;
    }

    /**
     * This method is called once the screen is ready for interaction
     */
    @Override
    public void onStart() {
        super.onStart();
    }

}
