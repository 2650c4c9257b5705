package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.a.c_2;

/**
 * Titled product array read from JSON; the array is null when absent.
 */
public class Fproducts {
    @c_2("products")
    private Products[] products;

    @c_2("title")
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
