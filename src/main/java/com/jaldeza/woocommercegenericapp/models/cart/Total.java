package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the cart or order totals: a label and its formatted amount. Serializable because the
 * rows travel to the totals fragment in a Bundle.
 */
public class Total implements Serializable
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
