/*
 * One state or region option read by Gson from JSON, linked to its country only through the
 * country_id String.
 */
package com.jaldeza.woocommercegenericapp.models.shipping_address;

import com.google.gson.annotations.SerializedName;

public class States {
    @SerializedName("state_id")
    private String state_id;
    @SerializedName("name")
    private String name;
    /**
     * The states for one country can be picked by comparing this value as a String.
     */
    @SerializedName("country_id")
    private String country_id;

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * Lists all three fields in a fixed "ClassPojo [...]" format.
     */
    @Override
    public String toString() {
        return "ClassPojo [state_id = " + state_id + ", name = " + name + ", country_id = " + country_id + "]";
    }
}
