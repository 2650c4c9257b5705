package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Bookable date range ("yyyy-MM-dd"); its booking owners travel in fragment arguments, so it is Serializable.
 */
public class EnabledDates implements Serializable {
    @SerializedName("from_date")
    private String from_date;

    @SerializedName("to_date")
    private String to_date;

    public String getFrom_date() {
        return this.from_date;
    }

    public String getTo_date() {
        return this.to_date;
    }
}
