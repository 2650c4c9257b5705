/*
 * Gson holder for one JSON object: an EnabledDates object, an HTML string and two int flags, each
 * matched to its key by @SerializedName.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents booking details of Daily Rental product.
 */

public class DailyRental implements Serializable {

    @SerializedName("enabled_dates")
    private EnabledDates enabled_dates;

    @SerializedName("facility_html")
    private String facility_html;

    /**
     * A primitive int, so a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("is_facility_html")
    private int is_facility_html;

    /**
     * An int here, while HourlyRental keeps the same key as a String, so shared code cannot read
     * both the same way.
     */
    @SerializedName("is_time_field")
    private int is_time_field;

    public EnabledDates getEnabled_dates() {
        return this.enabled_dates;
    }

    public String getFacility_html() {
        return this.facility_html;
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

    public void setIs_facility_html(int is_facility_html) {
        this.is_facility_html = is_facility_html;
    }

    public void setIs_time_field(int is_time_field) {
        this.is_time_field = is_time_field;
    }
}
