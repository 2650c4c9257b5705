/*
 * Holds a titled product group. Gson fills products with Products entries: null if the key is
 * missing, zero-length if the array is empty.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Sproducts {

    @SerializedName("products")
    private Products[] products;

    @SerializedName("title")
    private String title;

    public Products[] getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }

    public void setProducts(Products[] products) {
        this.products = products;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
