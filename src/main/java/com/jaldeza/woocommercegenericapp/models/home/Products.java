/*
 * Represents one product entry parsed from JSON and can turn itself back into a JSON string
 * through toJson. Every value, price and discount included, stays a String, so arithmetic or flag
 * checks need parsing by the caller. It is Serializable with only String fields, so instances can
 * go through Java serialization. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and any field change makes earlier serialized forms unreadable.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Products implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("is_in_wishlist")
    private String is_in_wishlist;

    @SerializedName("name")
    private String name;

    @SerializedName("available_for_order")
    private String available_for_order;

    @SerializedName("show_price")
    private String show_price;

    @SerializedName("new_products")
    private String new_products;

    @SerializedName("on_sale_products")
    private String on_sale_products;

    /**
     * Price and discount values are text; any sum or comparison needs parsing first, and a missing
     * key leaves null.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("src")
    private String src;

    @SerializedName("image_contentMode")
    private String imageContentMode;

    @SerializedName("discount_price")
    private String discount_price;

    @SerializedName("discount_percentage")
    private String discount_percentage;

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

    public String getImageContentMode() {
        return imageContentMode;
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

    public void setImageContentMode(String imageContentMode) {
        this.imageContentMode = imageContentMode;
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
     * Builds JSON with the same keys as the SerializedName names, so the output can be read back into this
     * class. Returns null if any put throws. That null differs from an empty object, so callers
     * must handle it.
     */
    public String toJson() {
        // A fresh object is built on each call, so the output reflects the field values at call
        // time.
        JSONObject productObject = new JSONObject();
        try {
            // org.json's put removes the key when the value is null instead of storing JSON null,
            // so unset fields are simply missing from the output. For example, a product with only
            // id "7" and name "Cap" yields an object with just those two keys, and Gson reading
            // that back leaves the rest null, matching the original.
            productObject.put("id", getId());
            productObject.put("is_in_wishlist", getIs_in_wishlist());
            productObject.put("name", getName());
            productObject.put("available_for_order", getAvailable_for_order());
            productObject.put("show_price", getShow_price());
            productObject.put("new_products", getNew_products());
            productObject.put("on_sale_products", getOn_sale_products());
            productObject.put("price", getPrice());
            productObject.put("src", getSrc());
            productObject.put("image_contentMode", getImageContentMode());
            productObject.put("discount_price", getDiscount_price());
            // There are twelve puts for twelve fields; a new field needs a put here too, or it is
            // dropped from the output.
            productObject.put("discount_percentage", getDiscount_percentage());
        } catch (JSONException e) {
            // JSONException is checked, so this try is needed to compile. The trace goes only to
            // standard error, and the caller sees just the null.
            e.printStackTrace();
            return null;
        }

        // The result is the compact form, with no indentation.
        return productObject.toString();
    }
}
