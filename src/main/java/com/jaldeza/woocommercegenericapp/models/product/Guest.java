/*
 * Gson reads "adult" and "child" as strings, so callers must parse the counts themselves. A
 * missing key leaves the field null.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * Most guests allowed in a hotel room.
 */
public class Guest {
    @SerializedName("adult")
    private String adult;

    @SerializedName("child")
    private String child;

    public String getAdult() {
        return this.adult;
    }

    public String getChild() {
        return this.child;
    }
}
