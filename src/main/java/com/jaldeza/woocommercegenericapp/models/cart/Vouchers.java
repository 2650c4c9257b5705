package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A voucher applied to the cart: its id (used to remove it), name and discount text. Serializable
 * because the list travels to the totals fragment in a Bundle.
 */
public class Vouchers implements Serializable
{
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getId ()
    {
        return id;
    }

    public String getName ()
    {
        return name;
    }

    public String getValue ()
    {
        return value;
    }
}
