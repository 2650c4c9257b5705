/*
 * Gson fills in the id, name and image address of a deepest-level category from "id", "name" and
 * "image_url". Unlike the upper levels it has no child array. It is Serializable so that a
 * Third_children, which holds an array of these, can be serialized too.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fourth and last level of the category tree.
 */
public class Fourth_children implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
