/*
 * Carries two delay-shipping flags from the JSON response as raw strings, with plain getters and
 * setters and no logic.
 */
package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Delay Shipping.
 */
public class Delay_shipping
{
    /**
     * These are strings, not booleans: Gson stores a JSON true or 1 as the text "true" or "1", so
     * callers compare text.
     */
    @SerializedName("applied")
    private String applied;

    @SerializedName("available")
    private String available;

    public String getApplied ()
    {
        return applied;
    }

    public String getAvailable ()
    {
        return available;
    }

    public void setApplied (String applied)
    {
        this.applied = applied;
    }

    public void setAvailable (String available)
    {
        this.available = available;
    }
}
