/*
 * Single selectable option inside a filter group, filled by Gson from JSON. Implementing
 * Serializable lets it go through Java serialization, and each of its field types supports that.
 */
package com.jaldeza.woocommercegenericapp.models.Filter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Items implements Serializable {

    @SerializedName("color_value")
    private String color_value;

    @SerializedName("id")
    private String id;

    /**
     * Starts as false, so an item whose JSON lacks the key is unselected. A JSON null, or
     * setIsSelected(null), stores null, and unboxing that value throws.
     */
    @SerializedName("isSelected")
    private Boolean isSelected = false;

    @SerializedName("name")
    private String name;

    public void setColor_value(String color_value) {
        this.color_value = color_value;
    }

    public String getColor_value() {
        return color_value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
