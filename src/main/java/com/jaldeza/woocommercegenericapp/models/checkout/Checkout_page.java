/*
 * Holds the checkout screen payload that Gson builds: totals, billing and shipping addresses,
 * payment and shipping methods, cart line items, vouchers, and per-product shipping choices.
 * Shipping can come as one method list with a single default, or as per-product lists with their
 * own defaults and message. This class stores both shapes side by side and does not decide which
 * applies. Each field maps one JSON key and nothing is derived.
 */
package com.jaldeza.woocommercegenericapp.models.checkout;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.Payment.Payment_methods;
import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;

/**
 * Model class for Checkout page.
 */
public class Checkout_page
{
    /**
     * Fully qualified to the cart package; read from "totals" but exposed through getTotal and
     * setTotal.
     */
    @SerializedName("totals")
    private com.jaldeza.woocommercegenericapp.models.cart.Total[] totals;

    /**
     * Reuses the shipping-address type, so billing and shipping addresses share one shape.
     */
    @SerializedName("billing_address")
    private Shipping_address billing_address;

    @SerializedName("shipping_address")
    private Shipping_address shipping_address;

    @SerializedName("payment_methods")
    private Payment_methods[] payment_methods;

    @SerializedName("shipping_methods")
    private Shipping_methods[] shipping_methods;

    /**
     * The qualified name picks the cart package's Products; a bare Products here would resolve to
     * the checkout package's own class of that name, which has different fields.
     */
    @SerializedName("products")
    private com.jaldeza.woocommercegenericapp.models.cart.Products[] products;

    /**
     * Flags such as this one and per_products_shipping are strings, so a JSON true arrives as
     * "true"; compare text, not a Boolean.
     */
    @SerializedName("shipping_available")
    private String shipping_available;

    @SerializedName("vouchers")
    private Vouchers[] vouchers;

    @SerializedName("per_products_shipping")
    private String per_products_shipping;

    /**
     * Holds one default for the single shipping list, while pp_default_selected below carries a
     * default per product.
     */
    @SerializedName("default_shipping")
    private String default_shipping;

    @SerializedName("shipping_message")
    private String shipping_message;

    @SerializedName("per_products_shipping_methods")
    private Per_product_shipping_methods[] per_products_shipping_methods;

    /**
     * Each element pairs a product_id with a shipping_id; nothing here checks them against the
     * per-product method lists.
     */
    @SerializedName("pp_default_selected")
    private Pp_default_selected[] pp_default_selected;

    @SerializedName("pp_shipping_message")
    private String pp_shipping_message;

    /**
     * The Java field name differs from the key and Gson matches on the annotation, so renaming the
     * field keeps the mapping while editing the key string breaks it.
     */
    @SerializedName("minimum_purchase_message")
    private String minimumPurchaseMessage;

    public Shipping_address getBilling_address ()
    {
        return billing_address;
    }

    public String getDefault_shipping ()
    {
        return default_shipping;
    }

    public String getMinimumPurchaseMessage() {
        return minimumPurchaseMessage;
    }

    public Payment_methods[] getPayment_methods ()
    {
        return payment_methods;
    }

    public String getPer_products_shipping ()
    {
        return per_products_shipping;
    }

    public Per_product_shipping_methods[] getPer_products_shipping_methods ()
    {
        return per_products_shipping_methods;
    }

    public Pp_default_selected[] getPp_default_selected ()
    {
        return pp_default_selected;
    }

    public String getPp_shipping_message ()
    {
        return pp_shipping_message;
    }

    public com.jaldeza.woocommercegenericapp.models.cart.Products[] getProducts ()
    {
        return products;
    }

    public Shipping_address getShipping_address ()
    {
        return shipping_address;
    }

    public String getShipping_available ()
    {
        return shipping_available;
    }

    public String getShipping_message ()
    {
        return shipping_message;
    }

    public Shipping_methods[] getShipping_methods ()
    {
        return shipping_methods;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public com.jaldeza.woocommercegenericapp.models.cart.Total[] getTotal ()
    {
        return totals;
    }

    public Vouchers[] getVouchers ()
    {
        return vouchers;
    }

    public void setBilling_address (Shipping_address billing_address)
    {
        this.billing_address = billing_address;
    }

    public void setDefault_shipping (String default_shipping)
    {
        this.default_shipping = default_shipping;
    }

    public void setMinimumPurchaseMessage(String minimumPurchaseMessage) {
        this.minimumPurchaseMessage = minimumPurchaseMessage;
    }

    public void setPayment_methods (Payment_methods[] payment_methods)
    {
        this.payment_methods = payment_methods;
    }

    public void setPer_products_shipping (String per_products_shipping)
    {
        this.per_products_shipping = per_products_shipping;
    }

    public void setPer_products_shipping_methods (Per_product_shipping_methods[] per_products_shipping_methods)
    {
        this.per_products_shipping_methods = per_products_shipping_methods;
    }

    public void setPp_default_selected (Pp_default_selected[] pp_default_selected)
    {
        this.pp_default_selected = pp_default_selected;
    }

    public void setPp_shipping_message (String pp_shipping_message)
    {
        this.pp_shipping_message = pp_shipping_message;
    }

    public void setProducts (com.jaldeza.woocommercegenericapp.models.cart.Products[] products)
    {
        this.products = products;
    }

    public void setShipping_address (Shipping_address shipping_address)
    {
        this.shipping_address = shipping_address;
    }

    public void setShipping_available (String shipping_available)
    {
        this.shipping_available = shipping_available;
    }

    public void setShipping_message (String shipping_message)
    {
        this.shipping_message = shipping_message;
    }

    public void setShipping_methods (Shipping_methods[] shipping_methods)
    {
        this.shipping_methods = shipping_methods;
    }

    public void setTotal (com.jaldeza.woocommercegenericapp.models.cart.Total[] total)
    {
        this.totals = total;
    }

    public void setVouchers (Vouchers[] vouchers)
    {
        this.vouchers = vouchers;
    }

    @Override
    public String toString()
    {
        // Concatenating arrays prints each array's type and identity hash, not its elements, and
        // five of the fields appear here; the address prints through its own toString.
        return "ClassPojo [totals = "+totals+", shipping_address = "+shipping_address+", payment_methods = "+payment_methods+", shipping_methods = "+shipping_methods+", products = "+products+"]";
    }
}
