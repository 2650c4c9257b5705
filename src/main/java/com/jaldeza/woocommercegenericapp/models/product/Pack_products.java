/*
 * Wraps the pack section of a product's JSON: a pack flag kept as text and the array of Pack_items
 * that Gson builds from the pack_items key, which stays null rather than empty when the key is
 * absent.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class Pack_products {

    @SerializedName("is_pack")
    private String is_pack;

    @SerializedName("pack_items")
    private Pack_items[] pack_items;

    public String getIs_pack() {
        return is_pack;
    }

    public Pack_items[] getPack_items() {
        return pack_items;
    }

    public void setIs_pack(String is_pack) {
        this.is_pack = is_pack;
    }

    public void setPack_items(Pack_items[] pack_items) {
        this.pack_items = pack_items;
    }

    @Override
    public String toString() {
        return "ClassPojo [pack_items = " + pack_items + ", is_pack = " + is_pack + "]";
    }
}
