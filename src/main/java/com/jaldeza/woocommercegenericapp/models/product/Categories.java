/*
 * Gson holder for one JSON entry with an integer id and a name.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class represents collection of categories of hotel booking product.
 */

public class Categories implements Serializable {

    /**
     * The Java field name differs from the JSON key. Renaming the field changes nothing for
     * parsing, but editing the annotation changes which key Gson reads; an absent key leaves 0.
     */
    @SerializedName("id_category_room_type")
    private int idCategoryRoomType;

    @SerializedName("name")
    private String name;

    public int getIdCategoryRoomType() {
        return idCategoryRoomType;
    }

    public String getName() {
        return name;
    }

    public void setIdCategoryRoomType(int idCategoryRoomType) {
        this.idCategoryRoomType = idCategoryRoomType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
