/*
 * Gson parses a slot flag as an int and the slot list as a String array; both are read-only here,
 * since the class has no setters.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class TimeSlotData {

    @SerializedName("is_time_slots_available")
    private int is_time_slots_available;

    @SerializedName("time_slots")
    private String[] time_slots;

    public int getIs_time_slots_available() {
        return is_time_slots_available;
    }

    public String[] getTime_slots() {
        return time_slots;
    }
}
