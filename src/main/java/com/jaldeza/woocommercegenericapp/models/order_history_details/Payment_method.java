package com.jaldeza.woocommercegenericapp.models.order_history_details;

import com.google.gson.annotations.SerializedName;

/**
 * The payment method of an order, by name.
 */
public class Payment_method {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
