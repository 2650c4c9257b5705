/*
 * Wraps the checkout response so that Gson can read the nested "checkout_page" object into a
 * Checkout_page.
 */
package com.jaldeza.woocommercegenericapp.models.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for main checkout object.
 */
public class Main_Checkout
{
    @SerializedName("checkout_page")
    private Checkout_page checkout_page;

    public Checkout_page getCheckout_page ()
    {
        return checkout_page;
    }

    public void setCheckout_page (Checkout_page checkout_page)
    {
        this.checkout_page = checkout_page;
    }

    @Override
    public String toString()
    {
        // Prints the nested page through its toString, or "null" when it is absent.
        return "ClassPojo [checkout_page = "+checkout_page+"]";
    }
}
