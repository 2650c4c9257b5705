/*
 * Describes the shipping choices for one product at checkout: product name, id and image, an
 * availability flag, a default shipping id, the list of options, and a message. It is
 * Serializable, and serialization succeeds because the Available_shippings elements are
 * Serializable too.
 */
package com.jaldeza.woocommercegenericapp.models.checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class to store per product shipping methods.
 */
public class Per_product_shipping_methods implements Serializable
{
    @SerializedName("product_name")
    private String product_name;

    /**
     * A string flag, so compare its text; a missing key gives null.
     */
    @SerializedName("shipping_available")
    private String shipping_available;

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("images")
    private String images;

    /**
     * Held as a string id; nothing here checks that it matches a shipping_id in
     * available_shippings.
     */
    @SerializedName("default_shipping_id")
    private String default_shipping_id;

    /**
     * Null rather than empty when the key is absent, so guard before iterating.
     */
    @SerializedName("available_shippings")
    private Available_shippings[] available_shippings;

    /**
     * Free message text from the response, kept alongside the options.
     */
    @SerializedName("msg")
    private String msg;

    public Available_shippings[] getAvailable_shippings ()
    {
        return available_shippings;
    }

    public String getDefault_shipping_id ()
    {
        return default_shipping_id;
    }

    public String getImages ()
    {
        return images;
    }

    public String getMsg ()
    {
        return msg;
    }

    public String getProduct_id ()
    {
        return product_id;
    }

    public String getProduct_name ()
    {
        return product_name;
    }

    public String getShipping_available ()
    {
        return shipping_available;
    }

    public void setAvailable_shippings (Available_shippings[] available_shippings)
    {
        this.available_shippings = available_shippings;
    }

    public void setDefault_shipping_id (String default_shipping_id)
    {
        this.default_shipping_id = default_shipping_id;
    }

    public void setImages (String images)
    {
        this.images = images;
    }

    public void setMsg (String msg)
    {
        this.msg = msg;
    }

    public void setProduct_id (String product_id)
    {
        this.product_id = product_id;
    }

    public void setProduct_name (String product_name)
    {
        this.product_name = product_name;
    }

    public void setShipping_available (String shipping_available)
    {
        this.shipping_available = shipping_available;
    }
}
