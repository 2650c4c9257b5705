/*
 * Holds a Gson-mapped payload that pairs an array of States with an array of Countries, read from
 * the JSON keys "states" and "countries".
 */
package com.jaldeza.woocommercegenericapp.models.countries;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Countries;
import com.jaldeza.woocommercegenericapp.models.shipping_address.States;

public class Main_Countries {
    /**
     * Both arrays are handed out and replaced as the same references, with no copying and no
     * default when a key is missing.
     */
    @SerializedName("states")
    private States[] states;

    @SerializedName("countries")
    private Countries[] countries;

    public Countries[] getCountries() {
        return countries;
    }

    public States[] getStates() {
        return states;
    }

    public void setCountries(Countries[] countries) {
        this.countries = countries;
    }

    public void setStates(States[] states) {
        this.states = states;
    }

    @Override
    public String toString() {
        // Builds the text by plain string concatenation of the two array references.
        return "ClassPojo [states = " + states + ", countries = " + countries + "]";
    }
}
