/*
 * Shows a section of custom banners. It reads the heading, sliding flag, span count, banner list
 * and device width from the arguments, hides the heading bar when the heading is blank, and picks
 * a RecyclerView layout. CustomBannerAdapter receives the banners and the device width to size
 * each item. There are three layouts: a horizontal slider, a grid, or a vertical list.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.customs.CustomBannerAdapter;
import com.jaldeza.woocommercegenericapp.models.home.CustomBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Home section of custom banners, each sized by the store as a share of the screen width: a
 * horizontal slider when "isSliding" is "1", otherwise a list (or a grid of "spanCount" columns).
 */
public class CustomBannerFragment extends Fragment {

    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_banner_layout, container, false);
        String heading = getArguments().getString("heading");
        String isSliding = getArguments().getString("isSliding");
        // The span count arrives as a string. A missing or non-numeric value throws
        // NumberFormatException here, before any view is returned.
        int spanCount = Integer.parseInt(getArguments().getString("spanCount"));
        // Raw cast: the argument must hold CustomBanner items.
        ArrayList<CustomBanner> banners = (ArrayList) getArguments().getSerializable("bannersList");
        int deviceWidth = getArguments().getInt("deviceWidth");

        TextView headingTextView = (TextView) rootView.findViewById(R.id.custom_banner_heading_tv);
        // The stored background colour is hex without the "#", which is added here before parsing.
        headingTextView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        if (heading.trim().isEmpty()) {
            FrameLayout headingFrameLayout = (FrameLayout) rootView.findViewById(R.id.custom_banner_heading_frame_layout);
            headingFrameLayout.setVisibility(View.GONE);
        } else {
            headingTextView.setText(heading.toUpperCase());
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.custom_banner_recycler_view);
        // Sliding wins over the span count: "1" with spanCount 3 still gives one horizontal row. A
        // null flag simply fails the test.
        if ("1".equals(isSliding)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        } else if (spanCount > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setAdapter(new CustomBannerAdapter(context, banners, deviceWidth));
        return rootView;
    }
}
