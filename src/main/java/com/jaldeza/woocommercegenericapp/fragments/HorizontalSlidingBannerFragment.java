/*
 * Shows an optional upper-case heading above a horizontal RecyclerView of banners, taking all of
 * its data from the fragment arguments in onCreateView. The context saved in onAttach is used for
 * inflation, for the colour preference and for the adapter, so onAttach must run before
 * onCreateView.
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
import com.jaldeza.woocommercegenericapp.customs.HorizontalBannerAdapter;
import com.jaldeza.woocommercegenericapp.models.home.HorizontalSlidingBanner;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

public class HorizontalSlidingBannerFragment extends Fragment {
    private Context context;
    private String heading;
    private ArrayList<HorizontalSlidingBanner> banners;
    private int deviceWidth;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the attached context rather than the supplied inflater; attachToRoot is
        // false because the fragment manager adds the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_sliding_banner_layout, container, false);
        // The arguments must carry heading, horizontalSlidingBannersList and deviceWidth; heading
        // must be non-null because it is trimmed below.
        heading = getArguments().getString("heading");
        banners = (ArrayList<HorizontalSlidingBanner>) getArguments().getSerializable("horizontalSlidingBannersList");
        deviceWidth = getArguments().getInt("deviceWidth");
        TextView headingTextView = (TextView) view.findViewById(R.id.horizontal_sliding_banner_heading_tv);
        // The preference is a hex colour without the "#"; Color.parseColor throws if the joined
        // string is not a valid colour.
        headingTextView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(context)));
        // A blank heading hides both its frame and the text view, so nothing is left above the
        // banner list.
        if (heading.trim().isEmpty()) {
            FrameLayout headingFrame = (FrameLayout) view.findViewById(R.id.horizontal_sliding_banner_heading_frame_layout);
            headingFrame.setVisibility(View.GONE);
            headingTextView.setVisibility(View.GONE);
        } else {
            headingTextView.setText(heading.toUpperCase());
        }
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.horizontal_sliding_banner_recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(llm);
        // Tells RecyclerView that adapter content changes do not change the RecyclerView's own
        // size.
        rv.setHasFixedSize(true);
        // The adapter receives three quarters of deviceWidth as its size argument, truncated by
        // integer division: 1080 gives 810.
        HorizontalBannerAdapter horizontalBannerAdapter = new HorizontalBannerAdapter(context, banners, deviceWidth * 3 / 4);
        rv.setAdapter(horizontalBannerAdapter);
        return view;
    }
}
