/*
 * Holds one JSON object that Gson fills by reflection. It has an array of Accessories_items and a
 * text field, each bound to its key by @SerializedName, so the setters play no part in parsing.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class Accessories {
    @SerializedName("accessories_items")
    private Accessories_items[] accessories_items;

    @SerializedName("has_accessories")
    private String has_accessories;

    /**
     * Returns the stored array itself, not a copy; it is null if the JSON lacked the key.
     */
    public Accessories_items[] getAccessories_items() {
        return this.accessories_items;
    }

    public String getHas_accessories() {
        return this.has_accessories;
    }

    public void setAccessories_items(Accessories_items[] accessories_items) {
        this.accessories_items = accessories_items;
    }

    public void setHas_accessories(String has_accessories) {
        this.has_accessories = has_accessories;
    }

    @Override
    public String toString() {
        return "ClassPojo [has_accessories = " + has_accessories + ", accessories_items = "
                + accessories_items + "]";
    }
}
