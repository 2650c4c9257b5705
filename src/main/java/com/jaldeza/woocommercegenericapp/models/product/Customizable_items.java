/*
 * Gson holder for one JSON object with six String fields and an array of Customizable_grp_items.
 * That element type carries the same six keys but no array, so the structure stops at two levels.
 * Both types implement Serializable, so an instance and its array can go through Java
 * serialization.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents Customizable items category list.
 */
public class Customizable_items implements Serializable {
    /**
     * Null rather than empty when the key is absent; the getter returns this same array, so
     * changes made by callers are seen here.
     */
    @SerializedName("customizable_grp_items")
    private Customizable_grp_items[] customizable_grp_items;

    @SerializedName("id_customization_field")
    private String id_customization_field;

    /**
     * A String even though it names a quantity, so arithmetic needs a parse first.
     */
    @SerializedName("quantity")
    private String quantity;

    /**
     * Text, not a boolean; the caller decides which values count as required.
     */
    @SerializedName("required")
    private String required;

    @SerializedName("text_value")
    private String text_value;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    public Customizable_grp_items[] getCustomizable_grp_items() {
        return this.customizable_grp_items;
    }

    public String getId_customization_field() {
        return this.id_customization_field;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getRequired() {
        return this.required;
    }

    public String getText_value() {
        return this.text_value;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setCustomizable_grp_items(Customizable_grp_items[] customizable_grp_items) {
        this.customizable_grp_items = customizable_grp_items;
    }

    public void setId_customization_field(String id_customization_field) {
        this.id_customization_field = id_customization_field;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setText_value(String text_value) {
        this.text_value = text_value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
