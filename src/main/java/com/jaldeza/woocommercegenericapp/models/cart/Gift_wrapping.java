/*
 * Holds the gift-wrapping section of a cart response: a message, two flags and a cost text, all
 * kept as strings exactly as Gson reads them.
 */
package com.jaldeza.woocommercegenericapp.models.cart;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for Gift Wrapping.
 */
public class Gift_wrapping
{
    @SerializedName("message")
    private String message;

    /**
     * Like available below, this flag is held as text; a missing key leaves it null, so compare
     * against the literal or check for null first.
     */
    @SerializedName("applied")
    private String applied;

    @SerializedName("available")
    private String available;

    /**
     * Display text for the cost, not a number; nothing here parses it.
     */
    @SerializedName("cost_text")
    private String cost_text;

    public String getApplied ()
    {
        return applied;
    }

    public String getAvailable ()
    {
        return available;
    }

    public String getCost_text ()
    {
        return cost_text;
    }

    public String getMessage ()
    {
        return message;
    }

    public void setApplied (String applied)
    {
        this.applied = applied;
    }

    public void setAvailable (String available)
    {
        this.available = available;
    }

    public void setCost_text (String cost_text)
    {
        this.cost_text = cost_text;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }
}
