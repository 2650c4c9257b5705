/*
 * Gson reads an image's address from "src", and the field is null when the key is absent.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a product.
 */
public class Images {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return this.src;
    }
}
