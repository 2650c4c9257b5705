/*
 * Describes one shipping option with name, code, price, delay text and id, all as strings. It is
 * Serializable, which Per_product_shipping_methods needs so that its array of these options can
 * serialize.
 */
package com.jaldeza.woocommercegenericapp.models.checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for available shippings.
 */
public class Available_shippings implements Serializable
{
    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    /**
     * Price is text as received; nothing here converts it to a number.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("delay_text")
    private String delay_text;

    /**
     * Distinct from code; the two are stored independently and never compared here.
     */
    @SerializedName("shipping_id")
    private String shipping_id;

    public String getCode ()
    {
        return code;
    }

    public String getDelay_text ()
    {
        return delay_text;
    }

    public String getName ()
    {
        return name;
    }

    public String getPrice ()
    {
        return price;
    }

    public String getShipping_id ()
    {
        return shipping_id;
    }

    public void setCode (String code)
    {
        this.code = code;
    }

    public void setDelay_text (String delay_text)
    {
        this.delay_text = delay_text;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public void setShipping_id (String shipping_id)
    {
        this.shipping_id = shipping_id;
    }
}
