/*
 * Holds one bottom navigation tab: an image URL, a redirect value, and a title from JSON, plus a
 * locally set drawable resource id.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class BottomNavigationTab {

    @SerializedName("image_src")
    private String imageSrc;

    @SerializedName("redirect_to")
    private String redirectTo;

    @SerializedName("title")
    private String title;

    /**
     * Without an annotation Gson matches this field by its own name, so it normally keeps Java's
     * default of 0 until setImageDrawable is called.
     */
    private int imageDrawable;

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getRedirectTo() {
        return redirectTo;
    }

    public String getTitle() {
        return title;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setRedirectTo(String redirectTo) {
        this.redirectTo = redirectTo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
