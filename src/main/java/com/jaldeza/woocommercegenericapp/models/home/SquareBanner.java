/*
 * Holds one banner entry with the same six JSON keys as HorizontalSlidingBanner, so one JSON
 * object parses into either type. All values are raw strings; click_target and target_id are
 * stored as given, and acting on them is left to callers.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with only String fields. With no declared serialVersionUID, changing the fields
 * changes the computed one and breaks reading of earlier serialized instances.
 */
public class SquareBanner implements Serializable {
    @SerializedName("banner_heading")
    private String bannerHeading;
    @SerializedName("click_target")
    private String clickTarget;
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
