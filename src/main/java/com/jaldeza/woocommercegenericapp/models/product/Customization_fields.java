/*
 * Wraps an array of Customizable_items and a String flag from one JSON object, both bound by
 * @SerializedName.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents Customization fields object related to products.
 */
public class Customization_fields {

    @SerializedName("customizable_items")
    private Customizable_items[] customizable_items;

    /**
     * Text, so no boolean parsing happens here.
     */
    @SerializedName("is_customizable")
    private String is_customizable;

    public Customizable_items[] getCustomizable_items() {
        return this.customizable_items;
    }

    public String getIs_customizable() {
        return this.is_customizable;
    }

    public void setCustomizable_items(Customizable_items[] customizable_items) {
        this.customizable_items = customizable_items;
    }

    public void setIs_customizable(String is_customizable) {
        this.is_customizable = is_customizable;
    }

    /**
     * The array is concatenated directly, so the text shows Java's default array identity string,
     * not the items inside it; a null array prints as "null".
     */
    @Override
    public String toString() {
        return "ClassPojo [customizable_items = " + customizable_items + ", is_customizable = "
                + is_customizable + "]";
    }
}
