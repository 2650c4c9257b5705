/*
 * Holds one banner entry as six optional strings mapped from JSON keys, and carries no logic. It
 * implements Serializable with only String fields, so a whole instance can pass through Java
 * serialization. With no declared serialVersionUID, the JVM computes one from the class shape, so
 * adding or renaming a field changes it and earlier serialized forms stop reading.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HorizontalSlidingBanner implements Serializable {

    @SerializedName("banner_heading")
    private String bannerHeading;
    @SerializedName("click_target")
    private String clickTarget;
    /**
     * The key is image_contentMode with a capital M. The annotation must match that case exactly,
     * since Gson matches keys case-sensitively.
     */
    @SerializedName("image_contentMode")
    private String imageContentMode;
    @SerializedName("src")
    private String src;
    @SerializedName("target_id")
    private String targetId;
    @SerializedName("title")
    private String title;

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
