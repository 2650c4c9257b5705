/*
 * Shows a localized "location" heading and the booking product's latitude and longitude as plain
 * text.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * The booking product's location. No map service is used: the place is shown as its coordinates.
 */
public class GoogleMapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_google_map, container, false);
        TextView headingView = (TextView) rootView.findViewById(R.id.textViewHeadingLocation);
        TextView coordinatesView = (TextView) rootView.findViewById(R.id.textViewCoordinates);
        headingView.setText(CommonMethods.getLocalizedString(getActivity(), R.string.app_text_location));
        // Bundle.getFloat returns 0.0 for a missing key, so absent arguments show "0.0, 0.0". For
        // example, 12.5 and 77.25 show "12.5, 77.25".
        coordinatesView.setText(getArguments().getFloat("Latitude") + ", " + getArguments().getFloat("Longitude"));
        return rootView;
    }
}
