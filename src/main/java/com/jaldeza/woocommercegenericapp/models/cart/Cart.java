/*
 * Holds a Gson-mapped cart payload: arrays of totals and products, read and replaced whole through
 * the getters and setters.
 */
package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Cart model class.
 */
public class Cart {

    /**
     * Bound to the JSON key "total", unlike Main_Cart, which reads its totals array from "totals".
     */
    @SerializedName("total")
    private Total[] total;

    @SerializedName("products")
    private Products[] products;

    public Products[] getProducts() {
        return products;
    }

    public Total[] getTotal() {
        return total;
    }

    public void setProducts(Products[] products) {
        this.products = products;
    }

    public void setTotal(Total[] total) {
        this.total = total;
    }
}
