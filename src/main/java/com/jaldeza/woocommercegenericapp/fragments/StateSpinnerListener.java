/*
 * Reacts to each country choice in the address form by looking up the country's id by its shown
 * name in countryIdsByName. It then asks the fragment to fill the state list, passing the same
 * defaultState every time, so any country picked still tries to preselect that state id. Clearing
 * the selection does nothing.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Loads the regions of the country picked in the address form's country list.
 */
class StateSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddressFormFragment fragment;
    final Spinner countrySpinner;
    final String defaultState;

    StateSpinnerListener(AddressFormFragment fragment, Spinner countrySpinner, String defaultState) {
        this.fragment = fragment;
        this.countrySpinner = countrySpinner;
        this.defaultState = defaultState;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.fillStateSpinner(fragment.countryIdsByName.get(countrySpinner.getSelectedItem()), defaultState);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
