/*
 * Describes one cart line as Gson reads it, with ids, quantity, prices, discount, stock, and
 * nested customizable and product items. Implements Serializable so a line can be passed whole
 * between components, but that works only if the nested item types are Serializable too. All state
 * is plain fields with matching accessors and no derived values.
 */
package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.product.Customizable_items;

import java.io.Serializable;

/**
 * Model class for storing products
 * from cart.
 */
public class Products implements Serializable
{
    /**
     * Separate from cart_id and product_id; this class does not tie the three together.
     */
    @SerializedName("key")
    private String key;

    /**
     * Quantity stays a string, so a JSON number such as 2 arrives as "2" and needs parsing before
     * any arithmetic.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("cart_id")
    private String cart_id;

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("title")
    private String title;

    @SerializedName("price")
    private String price;

    @SerializedName("is_gift_product")
    private String is_gift_product;

    /**
     * Kept as text as sent; no parsing or rounding happens here, and its relation to price is not
     * checked.
     */
    @SerializedName("discount_price")
    private String discount_price;

    /**
     * A single string, not an array, even though the key is plural.
     */
    @SerializedName("images")
    private String images;

    /**
     * Boxed Boolean, so it is null rather than false when the key is missing; unboxing it then
     * throws NullPointerException.
     */
    @SerializedName("stock")
    private Boolean stock;

    /**
     * The element type comes from the product package, so it must also be Serializable for this
     * object to serialize.
     */
    @SerializedName("customizable_items")
    private Customizable_items[] customizable_items;

    @SerializedName("total")
    private String total;

    @SerializedName("product_items")
    private Product_items[] product_items;

    @SerializedName("id_product_attribute")
    private String id_product_attribute;

    @SerializedName("discount_percentage")
    private String discount_percentage;

    /**
     * Primitive int: a missing key leaves 0, and a non-numeric value makes Gson fail the whole
     * parse.
     */
    @SerializedName("is_booking_product")
    private int is_booking_product;

    public String getCart_id() {
        return cart_id;
    }

    public Customizable_items[] getCustomizable_items() {
        return customizable_items;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getId_product_attribute() {
        return id_product_attribute;
    }

    public String getImages() {
        return images;
    }

    public int getIs_booking_product() {
        return is_booking_product;
    }

    public String getIs_gift_product() {
        return is_gift_product;
    }

    public String getKey() {
        return key;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    /**
     * Returns the array itself, so callers that change its elements change this line item.
     */
    public Product_items[] getProduct_items() {
        return product_items;
    }

    public String getQuantity() {
        return quantity;
    }

    public Boolean getStock() {
        return stock;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCustomizable_items(Customizable_items[] customizable_items) {
        this.customizable_items = customizable_items;
    }

    public void setDiscount_percentage(String discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setId_product_attribute(String id_product_attribute) {
        this.id_product_attribute = id_product_attribute;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIs_booking_product(int is_booking_product) {
        this.is_booking_product = is_booking_product;
    }

    public void setIs_gift_product(String is_gift_product) {
        this.is_gift_product = is_gift_product;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_items(Product_items[] product_items) {
        this.product_items = product_items;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setStock(Boolean stock) {
        this.stock = stock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
