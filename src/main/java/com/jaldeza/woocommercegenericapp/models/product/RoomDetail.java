/*
 * Wraps the room_details JSON key so Gson can parse it into one BookingRoom, which stays null when
 * the key is missing.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class RoomDetail {

    @SerializedName("room_details")
    private BookingRoom room_details;

    public BookingRoom getRoom_details() {
        return room_details;
    }

    public void setRoom_details(BookingRoom room_details) {
        this.room_details = room_details;
    }
}
