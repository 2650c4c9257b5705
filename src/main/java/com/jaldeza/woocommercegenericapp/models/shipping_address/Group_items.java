package com.jaldeza.woocommercegenericapp.models.shipping_address;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a radio field in the address form: the label shown and the value sent.
 */
public class Group_items {
    @SerializedName("label")
    private String label;
    @SerializedName("name")
    private String name;

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }
}
