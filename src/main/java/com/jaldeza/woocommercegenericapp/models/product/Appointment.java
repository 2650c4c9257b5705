/*
 * Gson data holder for a nested JSON object: an EnabledDates object, an HTML string, one text flag
 * and two integer flags, each bound to its key by @SerializedName.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents booking details of Appointment product.
 */

public class Appointment implements Serializable {

    /**
     * Null when the JSON has no enabled_dates key; the getter returns this same nested object.
     */
    @SerializedName("enabled_dates")
    private EnabledDates enabled_dates;

    @SerializedName("facility_html")
    private String facility_html;

    /**
     * Unlike the two int flags below, this flag stays a String, so it is compared as text rather
     * than as a number.
     */
    @SerializedName("is_add_to_cart_enabled")
    private String is_add_to_cart_enabled;

    /**
     * A primitive int, so a missing key leaves 0, which looks the same as an explicit 0 in the
     * JSON.
     */
    @SerializedName("is_facility_html")
    private int is_facility_html;

    @SerializedName("is_time_field")
    private int is_time_field;

    public EnabledDates getEnabled_dates() {
        return this.enabled_dates;
    }

    public String getFacility_html() {
        return this.facility_html;
    }

    public String getIs_add_to_cart_enabled() {
        return this.is_add_to_cart_enabled;
    }

    public int getIs_facility_html() {
        return this.is_facility_html;
    }

    public int getIs_time_field() {
        return this.is_time_field;
    }

    public void setEnabled_dates(EnabledDates enabled_dates) {
        this.enabled_dates = enabled_dates;
    }

    public void setFacility_html(String facility_html) {
        this.facility_html = facility_html;
    }

    public void setIs_add_to_cart_enabled(String is_add_to_cart_enabled) {
        this.is_add_to_cart_enabled = is_add_to_cart_enabled;
    }

    public void setIs_facility_html(int is_facility_html) {
        this.is_facility_html = is_facility_html;
    }

    public void setIs_time_field(int is_time_field) {
        this.is_time_field = is_time_field;
    }
}
