/*
 * Gson holder for one JSON object of six String fields, the same keys as Customizable_items
 * without the nested group array. It implements Serializable, so it can travel through Java
 * serialization.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents Customizable items category list.
 */
public class Customizable_grp_items implements Serializable {
    @SerializedName("id_customization_field")
    private String id_customization_field;

    @SerializedName("quantity")
    private String quantity;

    /**
     * Held as text; nothing here turns it into a boolean, so the caller decides which strings
     * count as required.
     */
    @SerializedName("required")
    private String required;

    /**
     * Stored as received; setText_value replaces it with no length or type check.
     */
    @SerializedName("text_value")
    private String text_value;

    @SerializedName("title")
    private String title;

    /**
     * Free text; no fixed set of values is enforced here.
     */
    @SerializedName("type")
    private String type;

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
