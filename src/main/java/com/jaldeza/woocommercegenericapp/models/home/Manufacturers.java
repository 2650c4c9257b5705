/*
 * Maps a titled list of Manufacturer_list entries from JSON and adds a debug toString.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Manufacturers {

    @SerializedName("title")
    private String title;

    @SerializedName("manufacturer_list")
    private Manufacturer_list[] manufacturer_list;

    public Manufacturer_list[] getManufacturer_list() {
        return manufacturer_list;
    }

    public String getTitle() {
        return title;
    }

    public void setManufacturer_list(Manufacturer_list[] manufacturer_list) {
        this.manufacturer_list = manufacturer_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Concatenating the array calls Object.toString on it, so the output shows the array's
        // type and hash code, not its elements; a null list prints as null.
        return "ClassPojo [title = " + title + ", manufacturer_list = " + manufacturer_list + "]";
    }
}
