package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One attribute line of a cart product (for example size or colour), shown under its name.
 */
public class Product_items implements Serializable
{
    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName ()
    {
        return name;
    }

    public String getValue ()
    {
        return value;
    }
}
