/*
 * Holds a title and an array of Items that Gson fills from the JSON keys "items" and "title". The
 * getters return the stored array itself, not a copy.
 */
package com.jaldeza.woocommercegenericapp.models.Filter;

import com.google.gson.annotations.SerializedName;

public class Filter {
    @SerializedName("items")
    private Items[] items;

    @SerializedName("title")
    private String title;

    public Items[] getItems ()
    {
        return items;
    }

    public void setItems (Items[] items)
    {
        this.items = items;
    }

    public String getTitle ()
    {
        return title;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

}
