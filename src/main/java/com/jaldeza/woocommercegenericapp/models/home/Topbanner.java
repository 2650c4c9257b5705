package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the top banner block; field names bind to the JSON keys given in each SerializedName annotation.
 */
public class Topbanner {
    /**
     * Renaming the field is harmless, but changing this key stops the array from being filled.
     */
    @SerializedName("banners")
    private Banners[] banners;

    @SerializedName("title")
    private String title;

    public Banners[] getBanners ()
    {
        return banners;
    }

    public String getTitle ()
    {
    	return title;
    }

    public void setBanners (Banners[] banners)
    {
        this.banners = banners;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

}
