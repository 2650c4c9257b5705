/*
 * Gson target for the shipping-address screen data: the customer's saved addresses, further
 * address items, lists of countries and states, the default country, state and address, and
 * whether DNI and zip code are required. All scalar values, including the two required flags and
 * the default IDs, are kept as Strings, and any key missing from the JSON leaves its field null.
 * The class itself is not Serializable, though its Shipping_address entries are.
 */
package com.jaldeza.woocommercegenericapp.models.shipping_address;

import com.google.gson.annotations.SerializedName;

public class Main_Shipping_Address {
    @SerializedName("states")
    private States[] states;
    /**
     * The flags arrive as text, so callers compare the string value themselves.
     */
    @SerializedName("dni_required")
    private String dni_required;
    @SerializedName("zipcode_required")
    private String zipcode_required;
    @SerializedName("countries")
    private Countries[] countries;
    /**
     * Default IDs are Strings, so matching them against States.state_id or other IDs must use
     * string equality.
     */
    @SerializedName("default_state_id")
    private String default_state_id;
    @SerializedName("default_country_id")
    private String default_country_id;
    @SerializedName("shipping_address_items")
    private Shipping_Address_Items[] shipping_address_items;
    @SerializedName("default_address")
    private String default_address;
    @SerializedName("shipping_address")
    private Shipping_address[] shipping_address;


    public States[] getStates() {
        return states;
    }

    public void setStates(States[] states) {
        this.states = states;
    }

    public String getDni_required() {
        return dni_required;
    }

    public void setDni_required(String dni_required) {
        this.dni_required = dni_required;
    }

    public String getZipcode_required() {
        return zipcode_required;
    }

    public void setZipcode_required(String zipcode_required) {
        this.zipcode_required = zipcode_required;
    }

    public Countries[] getCountries() {
        return countries;
    }

    public void setCountries(Countries[] countries) {
        this.countries = countries;
    }

    public String getDefault_state_id() {
        return default_state_id;
    }

    public void setDefault_state_id(String default_state_id) {
        this.default_state_id = default_state_id;
    }

    public String getDefault_country_id() {
        return default_country_id;
    }

    public void setDefault_country_id(String default_country_id) {
        this.default_country_id = default_country_id;
    }

    public Shipping_Address_Items[] getShipping_address_items() {
        return shipping_address_items;
    }

    public void setShipping_address_items(Shipping_Address_Items[] shipping_address_items) {
        this.shipping_address_items = shipping_address_items;
    }

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    public Shipping_address[] getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(Shipping_address[] shipping_address) {
        this.shipping_address = shipping_address;
    }

    /**
     * Only three of the nine fields appear, and the arrays print as Java's default array text
     * (type and hash code), not their elements.
     */
    @Override
    public String toString() {
        return "ClassPojo [shipping_address = " + shipping_address + ", states = " + states + ", countries = " + countries + "]";
    }


}
