/*
 * Top-level response wrapper: Gson maps its single "seller_info" key into Seller_info, which
 * carries all the seller data.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;

public class Main_Seller {
    @SerializedName("seller_info")
    private Seller_info seller_info;

    public Seller_info getSeller_info() {
        return seller_info;
    }

    public void setSeller_info(Seller_info seller_info) {
        this.seller_info = seller_info;
    }
}
