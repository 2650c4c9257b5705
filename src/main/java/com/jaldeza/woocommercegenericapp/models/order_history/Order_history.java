/*
 * Describes one past order as Gson binds it from JSON: total, date, status text and color,
 * identifiers, a reorder flag and the ordered products. Every field is a String except the
 * Products array. Order_details reuses this class as a nested field. Because it implements
 * Serializable, an instance can go through Java serialization, which succeeds only if every
 * non-null Products element is serializable too.
 */
package com.jaldeza.woocommercegenericapp.models.order_history;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.cart.Products;

import java.io.Serializable;

public class Order_history implements Serializable {
    /**
     * total is text, not a number, so any arithmetic or sorting needs parsing first.
     */
    @SerializedName("total")
    private String total;
    @SerializedName("date_added")
    private String date_added;
    @SerializedName("status")
    private String status;
    @SerializedName("name")
    private String name;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("order_number")
    private String order_number;
    @SerializedName("products")
    private Products[] products;
    @SerializedName("cart_id")
    private String cart_id;
    /**
     * reorder_allowed is a String flag, so callers compare its text rather than test a boolean.
     */
    @SerializedName("reorder_allowed")
    private String reorder_allowed;
    @SerializedName("status_color")
    private String status_color;

    public String getTotal() {
        return total;
    }

    public String getDate_added() {
        return date_added;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    /**
     * Returns the stored array itself, so changes made to its elements are seen by this object.
     */
    public Products[] getProducts() {
        return products;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getReorder_allowed() {
        return reorder_allowed;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setProducts(Products[] products) {
        this.products = products;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setReorder_allowed(String reorder_allowed) {
        this.reorder_allowed = reorder_allowed;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    /**
     * Leaves out order_number, cart_id, reorder_allowed and status_color; products prints as an
     * array identity string, not as its items.
     */
    @Override
    public String toString() {
        return "ClassPojo [total = " + total + ", date_added = " + date_added + ", status = " + status + ", name = " + name + ", order_id = " + order_id + ", products = " + products + "]";
    }
}
