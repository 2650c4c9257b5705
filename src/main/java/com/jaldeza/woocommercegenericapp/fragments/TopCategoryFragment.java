/*
 * Fragment that shows top categories in a horizontal list, reading the category list, an activity
 * name and the device width from its arguments. The adapter receives ten thirty-eighths of the
 * device width.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldeza.woocommercegenericapp.customs.TopCategoryAdapter;
import com.jaldeza.woocommercegenericapp.models.home.TopCategory;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class TopCategoryFragment extends Fragment {

    private Context context;
    private ArrayList<TopCategory> topCategories;
    private int deviceWidth;

    /**
     * Starts as an empty string and is replaced in onCreateView by the activityNameForClickEvent
     * argument, which is null if that key is missing.
     */
    String activityName = "";

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView;
        View rootView = LayoutInflater.from(context).inflate(R.layout.top_category_layout, container, false);
        topCategories = (ArrayList) getArguments().getSerializable("topCategoryList");
        activityName = getArguments().getString("activityNameForClickEvent");
        deviceWidth = getArguments().getInt("deviceWidth");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.top_category_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        // The multiplication comes first to keep precision. A width of 1080 gives 10800 / 38 =
        // 284, with the remainder dropped.
        TopCategoryAdapter adapter = new TopCategoryAdapter(context, topCategories, (deviceWidth * 10) / 38);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
