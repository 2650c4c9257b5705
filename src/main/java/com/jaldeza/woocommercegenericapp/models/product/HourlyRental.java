/*
 * Gson holder for one JSON object: an EnabledDates object, an HTML string, three int flags and one
 * String flag, each bound to its key by @SerializedName.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents booking details of Hourly Rental product.
 */

public class HourlyRental implements Serializable {

    @SerializedName("enabled_dates")
    private EnabledDates enabled_dates;

    @SerializedName("facility_html")
    private String facility_html;

    /**
     * A primitive int, so a missing key reads as 0, the same as a JSON 0, and the absence of the
     * key cannot be detected.
     */
    @SerializedName("hide_quantity_field")
    private int hide_quantity_field;

    @SerializedName("is_add_to_cart_enabled")
    private int is_add_to_cart_enabled;

    @SerializedName("is_facility_html")
    private int is_facility_html;

    /**
     * A String here, though DailyRental and Appointment hold the same key as an int. Gson
     * therefore accepts any JSON text for it and stores a JSON number in its text form.
     */
    @SerializedName("is_time_field")
    private String is_time_field;

    public EnabledDates getEnabled_dates() {
        return this.enabled_dates;
    }

    public String getFacility_html() {
        return this.facility_html;
    }

    public int getHide_quantity_field() {
        return this.hide_quantity_field;
    }

    public int getIs_add_to_cart_enabled() {
        return this.is_add_to_cart_enabled;
    }

    public int getIs_facility_html() {
        return this.is_facility_html;
    }

    /**
     * Returns the raw text; compare it with equals, since == on Strings tests identity.
     */
    public String getIs_time_field() {
        return this.is_time_field;
    }

    public void setEnabled_dates(EnabledDates enabled_dates) {
        this.enabled_dates = enabled_dates;
    }

    public void setFacility_html(String facility_html) {
        this.facility_html = facility_html;
    }

    public void setHide_quantity_field(int hide_quantity_field) {
        this.hide_quantity_field = hide_quantity_field;
    }

    public void setIs_add_to_cart_enabled(int is_add_to_cart_enabled) {
        this.is_add_to_cart_enabled = is_add_to_cart_enabled;
    }

    public void setIs_facility_html(int is_facility_html) {
        this.is_facility_html = is_facility_html;
    }

    public void setIs_time_field(String is_time_field) {
        this.is_time_field = is_time_field;
    }
}
