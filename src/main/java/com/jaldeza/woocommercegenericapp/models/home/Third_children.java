package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Third level of the category tree.
 */
public class Third_children implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The store always sends this array, empty for a leaf; callers read its length unchecked.
     */
    @SerializedName("fourth_children")
    private Fourth_children[] fourth_children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Fourth_children[] getFourth_children() {
        return fourth_children;
    }
}
