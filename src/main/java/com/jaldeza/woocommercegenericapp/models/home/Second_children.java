package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Second level of the category tree; Serializable because it travels as the "mainSubLevel" extra.
 */
public class Second_children implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The store always sends this array, empty for a leaf; callers read its length unchecked.
     */
    @SerializedName("third_children")
    private Third_children[] third_children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Third_children[] getThird_children() {
        return third_children;
    }
}
