/*
 * Gson holder for one JSON object of four String fields, each bound by @SerializedName to a key of
 * the same name.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents other details of room types of hotel booking product.
 */
public class Other {
    /**
     * Kept as unparsed text; any parsing is left to callers.
     */
    @SerializedName("check_in")
    private String check_in;

    @SerializedName("check_out")
    private String check_out;

    @SerializedName("room_category")
    private String room_category;

    @SerializedName("room_type")
    private String room_type;

    public String getCheck_in() {
        return this.check_in;
    }

    public String getCheck_out() {
        return this.check_out;
    }

    public String getRoom_category() {
        return this.room_category;
    }

    public String getRoom_type() {
        return this.room_type;
    }

    /**
     * Stores the value as given, null included, with no trimming or format check.
     */
    public void setCheck_in(String check_in) {
        this.check_in = check_in;
    }

    public void setCheck_out(String check_out) {
        this.check_out = check_out;
    }

    public void setRoom_category(String room_category) {
        this.room_category = room_category;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }
}
