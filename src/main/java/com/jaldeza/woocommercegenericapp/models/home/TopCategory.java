/*
 * Holds one category tile as strings: id, a name, image source and content mode, and title. It
 * implements Serializable.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopCategory implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * The JSON key "name" lands in imageName, so getImageName returns the value sent under "name",
     * not anything derived from image_src; title comes from its own separate key.
     */
    @SerializedName("name")
    private String imageName;
    @SerializedName("image_contentMode")
    private String imageContentMode;
    @SerializedName("image_src")
    private String imageSrc;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getImageContentMode() {
        return imageContentMode;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageContentMode(String imageContentMode) {
        this.imageContentMode = imageContentMode;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
