/*
 * Builds a home section of grid banners. A themed heading bar is hidden when the heading is blank,
 * and a two-column RecyclerView is filled by GridBannerAdapter. The adapter receives half the
 * device width as its cell size, so two cells span the screen.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.customs.GridBannerAdapter;
import com.jaldeza.woocommercegenericapp.models.home.GridBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * Home section of grid banners: a heading over square banners two to a row, read from the fragment
 * arguments ("heading", "gridBannersList", "deviceWidth").
 */
public class GridBannerFragment extends Fragment {

    /**
     * Captured in onAttach and used in onCreateView for inflating, preferences and the adapter.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.grid_banner_layout, container, false);
        String heading = getArguments().getString("heading");
        // Raw, unchecked cast: the argument must hold GridBanner items.
        ArrayList<GridBanner> banners = (ArrayList) getArguments().getSerializable("gridBannersList");
        int deviceWidth = getArguments().getInt("deviceWidth");

        TextView headingTextView = (TextView) rootView.findViewById(R.id.grid_banner_heading_tv);
        // The stored theme colour is hex without "#", which is added before parsing.
        headingTextView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        // A blank heading hides the whole heading frame, not just its text.
        if (heading.trim().isEmpty()) {
            FrameLayout headingFrameLayout = (FrameLayout) rootView.findViewById(R.id.grid_banner_heading_frame_layout);
            headingFrameLayout.setVisibility(View.GONE);
        } else {
            headingTextView.setText(heading.toUpperCase());
        }

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.grid_banner_recycler_view);
        // The column count is fixed at 2 to match the half-width cells: 1080 px gives 540 px
        // cells, and integer division drops a pixel on odd widths.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        // Two square cells fill the width.
        recyclerView.setAdapter(new GridBannerAdapter(context, banners, deviceWidth / 2));
        return rootView;
    }
}
