/*
 * Gson fills in one name/value row from "name" and "value". Both stay strings and are null when
 * the key is absent.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a product's information table.
 */
public class Product_info {
    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
