/*
 * Maps one JSON object with eleven keys onto private String fields through @SerializedName, so
 * Gson fills them by reflection. A renamed field still binds as long as its annotation keeps the
 * key. Every field is text: prices, percentages, ids and flags arrive unparsed, and any numeric or
 * boolean reading is left to callers. A key missing from the JSON leaves its field null.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class Accessories_items {
    @SerializedName("available_for_order")
    private String available_for_order;

    /**
     * Held as raw text beside price and discount_price; nothing here checks that these agree or
     * that any of them parses as a number.
     */
    @SerializedName("discount_percentage")
    private String discount_percentage;

    @SerializedName("discount_price")
    private String discount_price;

    @SerializedName("id")
    private String id;

    /**
     * Gson still fills this field, but toString does not read it, so it never appears in the debug
     * text.
     */
    @SerializedName("is_in_wishlist")
    private String is_in_wishlist;

    @SerializedName("name")
    private String name;

    @SerializedName("new_products")
    private String new_products;

    @SerializedName("on_sale_products")
    private String on_sale_products;

    @SerializedName("price")
    private String price;

    @SerializedName("show_price")
    private String show_price;

    /**
     * Taken as text with no check on its form.
     */
    @SerializedName("src")
    private String src;


    public String getAvailable_for_order() {
        return this.available_for_order;
    }

    public String getDiscount_percentage() {
        return this.discount_percentage;
    }

    public String getDiscount_price() {
        return this.discount_price;
    }

    /**
     * The id stays a String, so comparing two items' ids needs equals rather than ==.
     */
    public String getId() {
        return this.id;
    }

    public String getIs_in_wishlist() {
        return this.is_in_wishlist;
    }

    public String getName() {
        return this.name;
    }

    public String getNew_products() {
        return this.new_products;
    }

    public String getOn_sale_products() {
        return this.on_sale_products;
    }

    public String getPrice() {
        return this.price;
    }

    public String getShow_price() {
        return this.show_price;
    }

    public String getSrc() {
        return this.src;
    }

    public void setAvailable_for_order(String available_for_order) {
        this.available_for_order = available_for_order;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_in_wishlist(String is_in_wishlist) {
        this.is_in_wishlist = is_in_wishlist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_products(String new_products) {
        this.new_products = new_products;
    }

    public void setOn_sale_products(String on_sale_products) {
        this.on_sale_products = on_sale_products;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Builds a debug string from ten of the eleven fields and prints null for any the JSON lacked;
     * "ClassPojo" is fixed text, not the class name.
     */
    @Override
    public String toString() {
        return "ClassPojo [id = " + id + ", new_products = " + new_products
                + ", available_for_order = " + available_for_order + ", price = " + price
                + ", name = " + name + ", discount_price = " + discount_price + ", src = " + src
                + ", on_sale_products = " + on_sale_products + ", show_price = " + show_price
                + ", discount_percentage = " + discount_percentage + "]";
    }
}
