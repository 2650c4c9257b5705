/*
 * Carries the top slider block as Gson binds it: an array of Slides under the key slides and a
 * title string, with plain getters and setters.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Topslider {
    @SerializedName("slides")
    private Slides[] slides;

    @SerializedName("title")
    private String title;

    public Slides[] getSlides ()
    {
        return slides;
    }

    public String getTitle ()
    {
    	return title;
    }

    public void setSlides (Slides[] slides)
    {
        this.slides = slides;
    }

    public void setTitle (String title)
    {
        this.title = title;
    }

}
