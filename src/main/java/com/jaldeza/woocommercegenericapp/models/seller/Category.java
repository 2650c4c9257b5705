/*
 * Gson fills in a seller filter category's name and id from "name" and "id_category", and the id
 * stays a string. The class is Serializable, so a category can be put into a Bundle or an Intent.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category of a seller's product filter ("seller_info.filters.category" items).
 */
public class Category implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("id_category")
    private String id_category;

    public String getName() {
        return name;
    }

    public String getId_category() {
        return id_category;
    }
}
