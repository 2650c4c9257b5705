/*
 * Gson-bound record for one product in a wishlist response. It holds pricing, stock, quantity and
 * identifier fields, plus two nested arrays taken from the cart and product models. Nearly every
 * value is stored as a String exactly as received, so any arithmetic on price, total, discount or
 * quantity needs parsing by the caller. The getters return the stored arrays themselves.
 */
package com.jaldeza.woocommercegenericapp.models.Wishlist;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.cart.Product_items;
import com.jaldeza.woocommercegenericapp.models.product.Customizable_items;

import java.io.Serializable;

/**
 * Java serialization of this object succeeds only if Customizable_items and Product_items are
 * serializable too, because both arrays are non-transient fields. Otherwise writing it throws
 * NotSerializableException.
 */
public class Wishlist_products implements Serializable {

    @SerializedName("available_for_order")
    private String available_for_order;

    @SerializedName("customizable_items")
    private Customizable_items[] customizable_items;

    /**
     * Gson accepts either a JSON string or a JSON number for a String field, so "10" and 10 both
     * arrive as the text "10". The price, total and quantity fields behave the same way.
     */
    @SerializedName("discount_percentage")
    private String discount_percentage;

    @SerializedName("discount_price")
    private String discount_price;

    @SerializedName("id_product_attribute")
    private String id_product_attribute;

    @SerializedName("images")
    private String images;

    @SerializedName("is_gift_product")
    private String is_gift_product;

    @SerializedName("item_id")
    private String item_id;

    @SerializedName("key")
    private String key;

    @SerializedName("price")
    private String price;

    @SerializedName("product_id")
    private String product_id;

    /**
     * Typed with the cart model's Product_items, so changes to that class's fields also change how
     * this array parses.
     */
    @SerializedName("product_items")
    private Product_items[] product_items;

    /**
     * Text, not an integer. A value such as "2" must be parsed before comparing or adding, and a
     * missing key leaves it null.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("show_price")
    private String show_price;

    /**
     * The only boxed Boolean here. When the key is absent, getStock returns null, and using it
     * directly in an if statement throws a NullPointerException on unboxing.
     */
    @SerializedName("stock")
    private Boolean stock;

    @SerializedName("title")
    private String title;

    @SerializedName("total")
    private String total;

    public String getAvailable_for_order() {
        return available_for_order;
    }

    public void setAvailable_for_order(String available_for_order) {
        this.available_for_order = available_for_order;
    }

    public Customizable_items[] getCustomizable_items() {
        return customizable_items;
    }

    public void setCustomizable_items(Customizable_items[] customizable_items) {
        this.customizable_items = customizable_items;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getId_product_attribute() {
        return id_product_attribute;
    }

    public void setId_product_attribute(String id_product_attribute) {
        this.id_product_attribute = id_product_attribute;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIs_gift_product() {
        return is_gift_product;
    }

    public void setIs_gift_product(String is_gift_product) {
        this.is_gift_product = is_gift_product;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public Product_items[] getProduct_items() {
        return product_items;
    }

    public void setProduct_items(Product_items[] product_items) {
        this.product_items = product_items;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    /**
     * Returns the boxed value unchanged; compare it with Boolean.TRUE.equals to treat a missing
     * value as false.
     */
    public Boolean getStock() {
        return stock;
    }

    public void setStock(Boolean stock) {
        this.stock = stock;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
