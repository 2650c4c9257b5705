/*
 * Holds one item of a product pack as Gson parses it from JSON, with each @SerializedName key
 * copied into the private field of the same name. Gson sets the fields directly by reflection, so
 * the setters serve only code that builds or edits an instance by hand. Every value, including
 * prices, percentages and quantities, is a String, so any arithmetic or comparison needs the
 * caller to parse it first. Instances are reached through the pack_items array of Pack_products.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class Pack_items {

    /**
     * Any key absent from the JSON leaves its field null, and the matching getter then returns
     * null rather than an empty string.
     */
    @SerializedName("available_for_order")
    private String available_for_order;

    @SerializedName("discount_percentage")
    private String discount_percentage;

    @SerializedName("discount_price")
    private String discount_price;

    @SerializedName("id")
    private String id;

    @SerializedName("is_in_wishlist")
    private String is_in_wishlist;

    @SerializedName("name")
    private String name;

    @SerializedName("new_products")
    private String new_products;

    @SerializedName("on_sale_products")
    private String on_sale_products;

    /**
     * Text like the other fields, so a quantity such as "3" must be parsed to the int 3 before it
     * can be multiplied by the parsed price.
     */
    @SerializedName("pack_quantity")
    private String pack_quantity;

    @SerializedName("price")
    private String price;

    @SerializedName("show_price")
    private String show_price;

    @SerializedName("src")
    private String src;

    public String getAvailable_for_order() {
        return available_for_order;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getId() {
        return id;
    }

    public String getIs_in_wishlist() {
        return is_in_wishlist;
    }

    public String getName() {
        return name;
    }

    public String getNew_products() {
        return new_products;
    }

    public String getOn_sale_products() {
        return on_sale_products;
    }

    public String getPack_quantity() {
        return pack_quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getShow_price() {
        return show_price;
    }

    public String getSrc() {
        return src;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_products(String new_products) {
        this.new_products = new_products;
    }

    public void setOn_sale_products(String on_sale_products) {
        this.on_sale_products = on_sale_products;
    }

    public void setPack_quantity(String pack_quantity) {
        this.pack_quantity = pack_quantity;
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
     * Lists eleven of the twelve fields, leaving out is_in_wishlist, and string concatenation
     * prints the word null for any field Gson left unset.
     */
    @Override
    public String toString() {
        return "ClassPojo [pack_quantity = " + pack_quantity + ", id = " + id + ", new_products = " + new_products + ", available_for_order = " + available_for_order + ", price = " + price + ", name = " + name + ", discount_price = " + discount_price + ", src = " + src + ", on_sale_products = " + on_sale_products + ", show_price = " + show_price + ", discount_percentage = " + discount_percentage + "]";
    }
}
