/*
 * Parses the regions reply as Main_Countries, rebuilds the fragment's stateIdsByName map from
 * shown name to id, and fills the state spinner, preselecting the region whose id equals
 * defaultState ignoring case. With no regions, the spinner is hidden and the free-text field is
 * shown instead. The state label is shown in both cases. The fragment's loader is hidden first,
 * and also on a network error.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.models.countries.Main_Countries;
import com.jaldeza.woocommercegenericapp.models.shipping_address.States;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

import java.util.ArrayList;

/**
 * Shows the regions of the chosen country in the state list (the default one picked), or the
 * free-text state field when the country has none.
 */
class StateSpinnerResponseHandler implements NetworkManager.VolleyCallback {
    final AddressFormFragment fragment;
    final Spinner stateSpinner;
    final EditText stateEditText;
    final TextView stateLabel;
    final String defaultState;

    StateSpinnerResponseHandler(AddressFormFragment fragment, Spinner stateSpinner, EditText stateEditText,
                                TextView stateLabel, String defaultState) {
        this.fragment = fragment;
        this.stateSpinner = stateSpinner;
        this.stateEditText = stateEditText;
        this.stateLabel = stateLabel;
        this.defaultState = defaultState;
    }

    @Override
    public void onSuccess(String result) {
        fragment.hideLoader();
        States[] states = new Gson().fromJson(result, Main_Countries.class).getStates();
        // Clearing first keeps the names of a previously chosen country out of the map; a repeated
        // name overwrites the entry and keeps the last id.
        fragment.stateIdsByName.clear();
        ArrayList<String> names = new ArrayList<String>();
        String defaultName = "";
        if (states != null) {
            for (States state : states) {
                fragment.stateIdsByName.put(state.getName(), state.getState_id());
                names.add(state.getName());
                if (state.getState_id().equalsIgnoreCase(defaultState)) {
                    defaultName = state.getName();
                }
            }
        }
        stateLabel.setVisibility(View.VISIBLE);
        if (names.isEmpty()) {
            stateSpinner.setVisibility(View.GONE);
            stateEditText.setVisibility(View.VISIBLE);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(fragment.getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, names);
            stateSpinner.setAdapter(adapter);
            // getPosition returns -1 for a name not in the list, such as the empty defaultName
            // left when no id matched; max turns that into the first region.
            stateSpinner.setSelection(Math.max(0, adapter.getPosition(defaultName)));
            stateEditText.setVisibility(View.GONE);
            stateSpinner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hideLoader();
    }
}
