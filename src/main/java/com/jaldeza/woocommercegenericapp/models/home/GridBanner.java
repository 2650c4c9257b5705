/*
 * Holds one Gson-mapped grid banner: an image source, title, heading, click target with target id,
 * and image content mode, all as raw strings.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a grid banner can be passed whole where Java serialization is required.
 */
public class GridBanner implements Serializable {

    @SerializedName("src")
    private String src;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("click_target")
    private String clickTarget;

    @SerializedName("title")
    private String title;

    /**
     * The heading is separate from the title and has no default, so it is null when
     * "banner_heading" is missing.
     */
    @SerializedName("banner_heading")
    private String bannerHeading;

    /**
     * The key "image_contentMode" must be written exactly as shown, with its mixed case, for Gson
     * to fill this field.
     */
    @SerializedName("image_contentMode")
    private String imageContentMode;

    public String getBannerHeading() {
        return bannerHeading;
    }

    public String getClickTarget() {
        return clickTarget;
    }

    public String getImageContentMode() {
        return imageContentMode;
    }

    public String getSrc() {
        return src;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerHeading(String bannerHeading) {
        this.bannerHeading = bannerHeading;
    }

    public void setClickTarget(String clickTarget) {
        this.clickTarget = clickTarget;
    }

    public void setImageContentMode(String imageContentMode) {
        this.imageContentMode = imageContentMode;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
