/*
 * Fragment that shows an optional upper-cased heading above a vertical list of square banners, all
 * read from its arguments bundle in onCreateView. The context saved in onAttach is used to inflate
 * the layout, read the background colour preference and build the SquareBannerAdapter. The adapter
 * also receives the device width.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.customs.SquareBannerAdapter;
import com.jaldeza.woocommercegenericapp.models.home.SquareBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class SquareBannerFragment extends Fragment {

    private Context context;
    private String heading;
    private ArrayList<SquareBanner> squareBanners;
    private int deviceWidth;

    @Override
    public void onAttach(Context context) {
        // Stored before onCreateView runs, which uses it for inflation, the colour preference and
        // the adapter.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView;
        View rootView = LayoutInflater.from(context).inflate(R.layout.square_banner_layout, container, false);
        // The arguments must include the heading string, since it is trimmed below; a missing
        // deviceWidth reads as 0.
        heading = getArguments().getString("heading");
        squareBanners = (ArrayList) getArguments().getSerializable("squareBannersList");
        deviceWidth = getArguments().getInt("deviceWidth");
        TextView headingTextView = (TextView) rootView.findViewById(R.id.square_banner_heading_tv);

        // set heading background color
        headingTextView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));

        // If no heading, hide the heading and its frame
        if (heading.trim().isEmpty()) {
            // Whitespace-only headings count as empty here too.
            FrameLayout headingFrameLayout = (FrameLayout) rootView.findViewById(R.id.square_banner_heading_frame_layout);
            headingFrameLayout.setVisibility(View.GONE);
            headingTextView.setVisibility(View.GONE);
        } else {
            // The heading is shown upper-cased using toUpperCase with the default locale.
            headingTextView.setText(heading.toUpperCase());
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.square_banner_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // setHasFixedSize tells the RecyclerView that adapter content changes don't alter its own
        // size, so it can skip relayout of the container.
        recyclerView.setHasFixedSize(true);
        SquareBannerAdapter adapter = new SquareBannerAdapter(context, squareBanners, deviceWidth);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
