package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the product details reply; the product itself sits under "product".
 */
public class Main_Product {
    @SerializedName("product")
    private Product product;

    public Product getProduct() {
        return this.product;
    }
}
