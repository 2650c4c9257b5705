package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top-level category of the home reply's "Menu_Categories" tree (drawer and category screens).
 */
public class Menu_Categories implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The store always sends this array, empty for a leaf; callers read its length unchecked.
     */
    @SerializedName("second_children")
    private Second_children[] second_children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Second_children[] getSecond_children() {
        return second_children;
    }
}
