/*
 * Gathers the whole cart response that Gson fills: line items, totals, vouchers, the nested
 * gift-wrapping and delay-shipping objects, and flags and messages kept as strings. Each field
 * maps one JSON key, nothing is computed, and keys absent from the payload stay null.
 */
package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store cart related information.
 */
public class Main_Cart
{
    /**
     * Read from the key "totals" but exposed as getTotal and setTotal, so the accessor names
     * differ from both the field and the key.
     */
    @SerializedName("totals")
    private Total[] totals;

    @SerializedName("products")
    private Products[] products;

    @SerializedName("vouchers")
    private Vouchers[] vouchers;

    /**
     * Kept as a ready string of markup from the response; this class does not build or check it.
     */
    @SerializedName("voucher_html")
    private String voucher_html;

    @SerializedName("voucher_allowed")
    private String voucher_allowed;

    /**
     * Nested object that is null when the response lacks the key, so check it before calling its
     * getters.
     */
    @SerializedName("gift_wrapping")
    private Gift_wrapping gift_wrapping;

    @SerializedName("delay_shipping")
    private Delay_shipping delay_shipping;

    @SerializedName("guest_checkout_enabled")
    private String guest_checkout_enabled;

    @SerializedName("minimum_purchase_message")
    private String minimum_purchase_message;

    public Delay_shipping getDelay_shipping ()
    {
        return delay_shipping;
    }

    public Gift_wrapping getGift_wrapping ()
    {
        return gift_wrapping;
    }

    public String getGuest_checkout_enabled ()
    {
        return guest_checkout_enabled;
    }

    public String getMinimum_purchase_message ()
    {
        return minimum_purchase_message;
    }

    public Products[] getProducts ()
    {
        return products;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this cart.
     */
    public Total[] getTotal ()
    {
        return totals;
    }

    public String getVoucher_allowed ()
    {
        return voucher_allowed;
    }

    public String getVoucher_html ()
    {
        return voucher_html;
    }

    public Vouchers[] getVouchers ()
    {
        return vouchers;
    }

    public void setDelay_shipping (Delay_shipping delay_shipping)
    {
        this.delay_shipping = delay_shipping;
    }

    public void setGift_wrapping (Gift_wrapping gift_wrapping)
    {
        this.gift_wrapping = gift_wrapping;
    }

    public void setGuest_checkout_enabled (String guest_checkout_enabled)
    {
        this.guest_checkout_enabled = guest_checkout_enabled;
    }

    public void setMinimum_purchase_message (String minimum_purchase_message)
    {
        this.minimum_purchase_message = minimum_purchase_message;
    }

    public void setProducts (Products[] products)
    {
        this.products = products;
    }

    /**
     * Stores the caller's array by reference; later edits to that array reach this object.
     */
    public void setTotal (Total[] total)
    {
        this.totals = total;
    }

    public void setVoucher_allowed (String voucher_allowed)
    {
        this.voucher_allowed = voucher_allowed;
    }

    public void setVoucher_html (String voucher_html)
    {
        this.voucher_html = voucher_html;
    }

    public void setVouchers (Vouchers[] vouchers)
    {
        this.vouchers = vouchers;
    }

}
