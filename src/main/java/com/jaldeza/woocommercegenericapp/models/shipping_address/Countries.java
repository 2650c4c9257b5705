package com.jaldeza.woocommercegenericapp.models.shipping_address;

import com.google.gson.annotations.SerializedName;

/**
 * One country of the address form's country list.
 */
public class Countries {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
