/*
 * Turns a filter's Items from the arguments into CheckListItem rows and shows them as a checkbox
 * list. Each row keeps the item's name, id and selected state, plus its colour value, or an empty
 * string when it has none.
 */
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

import com.jaldeza.woocommercegenericapp.classes.CheckListAdapter;
import com.jaldeza.woocommercegenericapp.classes.CheckListItem;
import com.jaldeza.woocommercegenericapp.models.Filter.Items;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class FilterCheckBoxFragment  extends  Fragment {

    ListView listView;
    String name;
    ArrayList<Items> items = new ArrayList<>();
    Context context;


    @Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, or this cast throws.
        this.context = (FragmentActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_filter_check_box_selection, container, false);
        listView  = (ListView)fragmentView.findViewById(R.id.listView);
        ArrayList<CheckListItem>  checkListItemArrayList = new ArrayList<>();
        name =  getArguments().getString("Name");
        // The Items argument must be present, or the loop below throws NullPointerException.
        items =  (ArrayList<Items>) getArguments().getSerializable("Items");
        for (Items item : items) {
            CheckListItem checkListItem = new CheckListItem();
            checkListItem.setTitle(item.getName());
            checkListItem.setId(item.getId());
            checkListItem.setSelected(item.getIsSelected());
            // Both a null colour and an empty colour become an empty string, so no row carries a
            // null colour.
            checkListItem.setColor(item.getColor_value()!=null && !item.getColor_value().isEmpty()?item.getColor_value():"");
            checkListItemArrayList.add(checkListItem);
        }
        // The adapter works on the new CheckListItem objects, not on the Items list.
        CheckListAdapter checkListAdapter = new CheckListAdapter(context, R.layout.list_checkbox_row,
                checkListItemArrayList);
        listView.setAdapter(checkListAdapter);
        return fragmentView;
    }


    @Override
    public void onStart() {
        super.onStart();

    }




}
