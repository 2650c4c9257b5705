/*
 * Gson holder for one JSON object with an array of Categories, an HTML string and two int flags.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents hotel data of hotel booking product.
 */
public class HotelData {
    /**
     * Null rather than empty when absent; getCategories returns this same array, so callers that
     * change it change this object's data.
     */
    @SerializedName("categories")
    private Categories[] categories;

    @SerializedName("facility_html")
    private String facility_html;

    /**
     * An int here, while Appointment keeps a key of the same name as a String; an absent key gives
     * 0.
     */
    @SerializedName("is_add_to_cart_enabled")
    private int is_add_to_cart_enabled;

    @SerializedName("is_facility_html")
    private int is_facility_html;

    public Categories[] getCategories() {
        return this.categories;
    }

    public String getFacility_html() {
        return this.facility_html;
    }

    public int getIs_add_to_cart_enabled() {
        return this.is_add_to_cart_enabled;
    }

    public int getIs_facility_html() {
        return this.is_facility_html;
    }

    public void setCategories(Categories[] categories) {
        this.categories = categories;
    }

    public void setFacility_html(String facility_html) {
        this.facility_html = facility_html;
    }

    public void setIs_add_to_cart_enabled(int is_add_to_cart_enabled) {
        this.is_add_to_cart_enabled = is_add_to_cart_enabled;
    }

    public void setIs_facility_html(int is_facility_html) {
        this.is_facility_html = is_facility_html;
    }
}
