/*
 * Holds one JSON object parsed by Gson. It has text fields for category, type, price and HTML, an
 * image list, integer flags, and the nested Guest and Other objects, each bound to its key by
 * @SerializedName.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents details of room types of hotel booking product.
 */
public class BookingRoom {
    @SerializedName("category")
    private String category;

    @SerializedName("facility_html")
    private String facility_html;

    /**
     * Null when the JSON has no guest key; the getter supplies no default.
     */
    @SerializedName("guest")
    private Guest guest;

    @SerializedName("id_room_type")
    private int id_room_type;

    /**
     * A String array from the JSON; getImages returns this same array, so callers that modify it
     * change the room's data. It is null rather than empty when the key is absent.
     */
    @SerializedName("images")
    private String[] images;

    /**
     * The key here is is_add_cart_enabled, not is_add_to_cart_enabled as in HotelData and
     * HourlyRental. Changing the annotation would stop Gson binding this value.
     */
    @SerializedName("is_add_cart_enabled")
    private int is_add_cart_enabled;

    @SerializedName("is_facility_html")
    private int is_facility_html;

    @SerializedName("is_quantity_enabled")
    private int is_quantity_enabled;

    @SerializedName("other")
    private Other other;

    /**
     * The price stays a String, so any sum or comparison needs an explicit parse by the caller.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("type")
    private String type;

    public String getCategory() {
        return this.category;
    }

    public String getFacility_html() {
        return this.facility_html;
    }

    public Guest getGuest() {
        return this.guest;
    }

    public int getId_room_type() {
        return this.id_room_type;
    }

    public String[] getImages() {
        return this.images;
    }

    public int getIs_add_cart_enabled() {
        return this.is_add_cart_enabled;
    }

    public int getIs_facility_html() {
        return this.is_facility_html;
    }

    public int getIs_quantity_enabled() {
        return this.is_quantity_enabled;
    }

    public Other getOther() {
        return this.other;
    }

    public String getPrice() {
        return this.price;
    }

    public String getType() {
        return this.type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFacility_html(String facility_html) {
        this.facility_html = facility_html;
    }

    public void setGuest(Guest guest) {
        this.guest = guest;
    }

    public void setId_room_type(int id_room_type) {
        this.id_room_type = id_room_type;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setIs_add_cart_enabled(int is_add_cart_enabled) {
        this.is_add_cart_enabled = is_add_cart_enabled;
    }

    public void setIs_facility_html(int is_facility_html) {
        this.is_facility_html = is_facility_html;
    }

    public void setIs_quantity_enabled(int is_quantity_enabled) {
        this.is_quantity_enabled = is_quantity_enabled;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
