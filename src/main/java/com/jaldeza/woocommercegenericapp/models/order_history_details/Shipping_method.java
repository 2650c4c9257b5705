package com.jaldeza.woocommercegenericapp.models.order_history_details;

import com.google.gson.annotations.SerializedName;

/**
 * The shipping method of an order, by name.
 */
public class Shipping_method {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
