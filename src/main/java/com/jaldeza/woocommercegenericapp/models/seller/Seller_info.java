/*
 * Gson target for the data behind one seller page: name, banner, logo, rating, address, return and
 * shipping policies and a review flag, plus nested Filters, Comments[] and Products[]. Gson fills
 * fields by the keys in @SerializedName, so the order of the fields and the two getters placed
 * among them do not affect mapping. Any key absent from the JSON leaves its field or array null,
 * so callers must check before iterating.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.home.Products;

import java.io.Serializable;

/**
 * Full seller page payload: filters, reviews, products and policy texts, all Serializable.
 */
public class Seller_info implements Serializable {
    @SerializedName("filters")
    private Filters filters;
    @SerializedName("rating")
    private String rating;
    @SerializedName("seller_id")
    private String seller_id;

    /**
     * Policy texts are stored exactly as received; nothing here formats or shortens them.
     */
    @SerializedName("return_policy")
    private String returnPolicy;
    @SerializedName("shipping_policy")
    private String shippingPolicy;

    public String getReturnPolicy() {
        return returnPolicy;
    }

    public void setReturnPolicy(String returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    public String getShippingPolicy() {
        return shippingPolicy;
    }

    public void setShippingPolicy(String shippingPolicy) {
        this.shippingPolicy = shippingPolicy;
    }

    @SerializedName("is_write_review_enabled")
    private String isWriteReviewEnabled;
    /**
     * The JSON key is matched with a capital A, so a lowercase "address" key would not be read
     * into this field.
     */
    @SerializedName("Address")
    private String Address;


    @SerializedName("comments")
    private Comments[] comments;
    /**
     * Product entries reuse the Products model from the home package, so changes there also change
     * how this list is parsed.
     */
    @SerializedName("products")
    private Products[] products;


    @SerializedName("banner")
    private String banner;
    @SerializedName("logo")
    private String logo;
    @SerializedName("name")
    private String name;

    public Filters getFilters() {
        return filters;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    /**
     * Uses an is-prefix but returns the raw String for "is_write_review_enabled"; callers
     * interpret its value.
     */
    public String isWriteReviewEnabled() {
        return isWriteReviewEnabled;
    }

    public void setWriteReviewEnabled(String writeReviewEnabled) {
        isWriteReviewEnabled = writeReviewEnabled;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public Comments[] getComments() {
        return comments;
    }

    public void setComments(Comments[] comments) {
        this.comments = comments;
    }

    public Products[] getProducts() {
        return products;
    }

    public void setProducts(Products[] products) {
        this.products = products;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
