package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.a.c_2;

/**
 * Holds the top slider block, read from JSON with the same key binding as Topbanner.
 */
public class Topslider {
    /**
     * Stays null when the response has no "slides" key, so callers must check before iterating.
     */
    @c_2("slides")
    private Slides[] slides;

    @c_2("title")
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
