/*
 * Pairs a product id with the shipping id selected by default for it, both as strings read by
 * Gson.
 */
package com.jaldeza.woocommercegenericapp.models.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to store pp default selected.
 */
public class Pp_default_selected
{
    /**
     * Not Serializable, unlike the other checkout shipping models that implement it.
     */
    @SerializedName("shipping_id")
    private String shipping_id;

    @SerializedName("product_id")
    private String product_id;

    public String getProduct_id ()
    {
        return product_id;
    }

    public String getShipping_id ()
    {
        return shipping_id;
    }

    public void setProduct_id (String product_id)
    {
        this.product_id = product_id;
    }

    public void setShipping_id (String shipping_id)
    {
        this.shipping_id = shipping_id;
    }
}
