/*
 * Gson holder for one JSON object with three String fields and a Boolean flag.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents items of a variant type options of product.
 */

public class Items implements Serializable {
    /**
     * Stored as given; nothing here checks its format.
     */
    @SerializedName("hex_value")
    private String hex_value;

    @SerializedName("id")
    private String id;

    /**
     * A boxed Boolean, so a missing key leaves null, and unboxing it in an if test throws
     * NullPointerException. Boolean.TRUE.equals(getIs_selected()) is the check that tolerates
     * null.
     */
    @SerializedName("is_selected")
    private Boolean is_selected;

    @SerializedName("value")
    private String value;

    public String getHex_value() {
        return this.hex_value;
    }

    public String getId() {
        return this.id;
    }

    public Boolean getIs_selected() {
        return this.is_selected;
    }

    public String getValue() {
        return this.value;
    }

    public void setHex_value(String hex_value) {
        this.hex_value = hex_value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_selected(Boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
