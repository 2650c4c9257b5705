/*
 * Top-level reply whose room_types key Gson parses into a RoomType array; the array is null if the
 * key is absent.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class RoomTypesResponse {

    @SerializedName("room_types")
    private RoomType[] roomTypes;

    public RoomType[] getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(RoomType[] roomTypes) {
        this.roomTypes = roomTypes;
    }
}
