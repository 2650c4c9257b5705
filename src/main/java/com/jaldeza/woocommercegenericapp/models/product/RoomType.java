/*
 * Holds one room type parsed by Gson from JSON, reached through the room_types array of
 * RoomTypesResponse. The id is an int, so a missing key reads 0, while price stays a String that
 * needs parsing before any sum.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class RoomType {

    @SerializedName("category")
    private String category;

    /**
     * Gson reads the id as a number; 0 here may mean an absent key rather than a real id.
     */
    @SerializedName("id_room_type")
    private int id_room_type;

    @SerializedName("image_url")
    private String image_url;

    @SerializedName("price")
    private String price;

    @SerializedName("type")
    private String type;

    public String getCategory() {
        return category;
    }

    public int getId_room_type() {
        return id_room_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId_room_type(int id_room_type) {
        this.id_room_type = id_room_type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
