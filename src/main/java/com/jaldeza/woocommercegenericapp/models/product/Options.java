/*
 * Gson holder for one JSON object with an id, a title and a String flag, plus an array of Items.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents variant type options of product.
 */
public class Options {
    @SerializedName("id")
    private String id;

    /**
     * Text rather than a boolean, unlike Items.is_selected, so callers decide which strings mean
     * true.
     */
    @SerializedName("is_color_option")
    private String is_color_option;

    /**
     * Null rather than empty when absent; getItems returns this same array.
     */
    @SerializedName("items")
    private Items[] items;

    @SerializedName("title")
    private String title;

    public String getId() {
        return this.id;
    }

    public String getIs_color_option() {
        return this.is_color_option;
    }

    public Items[] getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_color_option(String is_color_option) {
        this.is_color_option = is_color_option;
    }

    public void setItems(Items[] items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
