package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * A price rule of a booking product, shown as its name and message.
 */
public class PriceRule {
    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    public String getName() {
        return this.name;
    }

    public String getMessage() {
        return this.message;
    }
}
