/*
 * Describes one sort choice for a seller's product list: a display label plus order_by and
 * order_way values, filled by Gson and carried inside Filters.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Sort implements Serializable {
    @SerializedName("order_way")
    private String order_way;
    @SerializedName("order_by")
    private String order_by;
    @SerializedName("label")
    private String label;
    /**
     * The field named order_by_label is filled from the JSON key "order_way_label", so
     * getOrder_by_label returns whatever arrives under that key.
     */
    @SerializedName("order_way_label")
    private String order_by_label;

    public String getOrder_way() {
        return order_way;
    }

    public void setOrder_way(String order_way) {
        this.order_way = order_way;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOrder_by_label() {
        return order_by_label;
    }

    public void setOrder_by_label(String order_by_label) {
        this.order_by_label = order_by_label;
    }
}
