/*
 * Gathers everything held for one order: totals, shipping and billing addresses, shipping and
 * payment methods, ordered products, gift wrapping, vouchers, the order's summary record, its list
 * of status changes and an order comment. Gson fills each field from its key, and any absent key
 * leaves the field null, so callers check before use. Getters return the stored references
 * directly, so a caller that changes a returned array or object changes this instance.
 */
package com.jaldeza.woocommercegenericapp.models.order_history_details;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.cart.Gift_wrapping;
import com.jaldeza.woocommercegenericapp.models.cart.Products;
import com.jaldeza.woocommercegenericapp.models.cart.Total;
import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;
import com.jaldeza.woocommercegenericapp.models.order_history.Order_history;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;

/**
 * Full details of one order, each field bound to the key in its SerializedName annotation.
 */
public class Order_details {
    /**
     * Here total is an array of Total entries, unlike the single String total in Order_history.
     */
    @SerializedName("total")
    private Total[] total;
    @SerializedName("shipping_address")
    private Shipping_address shipping_address;
    @SerializedName("shipping_method")
    private Shipping_method shipping_method;
    @SerializedName("payment_method")
    private Payment_method payment_method;
    @SerializedName("products")
    private Products[] products;
    /**
     * billing_address reuses the Shipping_address type, so both addresses share one JSON shape.
     */
    @SerializedName("billing_address")
    private Shipping_address billing_address;
    @SerializedName("gift_wrapping")
    private Gift_wrapping gift_wrapping;
    @SerializedName("vouchers")
    private Vouchers[] vouchers;
    /**
     * Embeds a full Order_history, whose own products array is separate from the products field
     * above; Gson fills the two independently from their own keys.
     */
    @SerializedName("order_history")
    private Order_history order_history;
    /**
     * Status changes arrive as an array of Status_history; the class does not sort them, so their
     * order is the JSON order.
     */
    @SerializedName("status_history")
    private Status_history[] status_history;
    @SerializedName("order_comment")
    private String order_comment;

    public Total[] getTotal() {
        return total;
    }

    public Shipping_address getShipping_address() {
        return shipping_address;
    }

    public Shipping_method getShipping_method() {
        return shipping_method;
    }

    public Payment_method getPayment_method() {
        return payment_method;
    }

    public Products[] getProducts() {
        return products;
    }

    public Shipping_address getBilling_address() {
        return billing_address;
    }

    public Gift_wrapping getGift_wrapping() {
        return gift_wrapping;
    }

    public Vouchers[] getVouchers() {
        return vouchers;
    }

    public Order_history getOrder_history() {
        return order_history;
    }

    public Status_history[] getStatus_history() {
        return status_history;
    }

    public String getOrder_comment() {
        return order_comment;
    }

    public void setTotal(Total[] total) {
        this.total = total;
    }

    public void setShipping_address(Shipping_address shipping_address) {
        this.shipping_address = shipping_address;
    }

    public void setShipping_method(Shipping_method shipping_method) {
        this.shipping_method = shipping_method;
    }

    public void setPayment_method(Payment_method payment_method) {
        this.payment_method = payment_method;
    }

    public void setProducts(Products[] products) {
        this.products = products;
    }

    public void setBilling_address(Shipping_address billing_address) {
        this.billing_address = billing_address;
    }

    public void setGift_wrapping(Gift_wrapping gift_wrapping) {
        this.gift_wrapping = gift_wrapping;
    }

    public void setVouchers(Vouchers[] vouchers) {
        this.vouchers = vouchers;
    }

    public void setOrder_history(Order_history order_history) {
        this.order_history = order_history;
    }

    public void setStatus_history(Status_history[] status_history) {
        this.status_history = status_history;
    }

    public void setOrder_comment(String order_comment) {
        this.order_comment = order_comment;
    }

    /**
     * Prints only the first five fields; the arrays appear as identity strings, while the nested
     * objects print through their own toString.
     */
    @Override
    public String toString() {
        return "ClassPojo [total = " + total + ", shipping_address = " + shipping_address + ", shipping_method = " + shipping_method + ", payment_method = " + payment_method + ", products = " + products + "]";
    }
}
