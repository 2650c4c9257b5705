package com.jaldeza.woocommercegenericapp.models.shipping_address;

import com.google.gson.annotations.SerializedName;

/**
 * One field of the address form the store sends: its type (textfield, textarea, datefield,
 * dropdownfield or radiofield), name, label, current value and required flag ("1"), plus the
 * choices of a radio field.
 */
public class Shipping_Address_Items {
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("label")
    private String label;
    @SerializedName("value")
    private String value;
    @SerializedName("required")
    private String required;
    @SerializedName("group_items")
    private Group_items[] group_items;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getRequired() {
        return required;
    }

    public Group_items[] getGroup_items() {
        return group_items;
    }
}
