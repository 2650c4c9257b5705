/*
 * Holds one configurable home banner read by Gson: an image, a click target with target id, a
 * background colour, a content mode, insets, width, height, and a title. The width and height
 * getters enforce a cap of 100 and return "100" when the value is blank. getInsets makes sure
 * callers never receive null.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomBanner implements Serializable {

    @SerializedName("src")
    private String src;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("click_target")
    private String clickTarget;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("image_contentMode")
    private String imageContentMode;

    @SerializedName("insets")
    private CustomBannerInsets insets;

    @SerializedName("banner_width")
    private String bannerWidth;

    @SerializedName("banner_height")
    private String bannerHeight;

    @SerializedName("title")
    private String title;

    public String getBannerHeight() {
        // Returns "100" when the height is null, blank, or parses above 100, and otherwise returns
        // the raw string. For example "150" gives "100", "40" gives "40", and "" gives "100". A
        // value such as " 40" or "abc" passes the blank check but makes parseInt throw
        // NumberFormatException, and a negative number is returned as is.
        if (bannerHeight == null || bannerHeight.trim().isEmpty() || Integer.parseInt(bannerHeight) > 100) {
            return "100";
        } else {
            return bannerHeight;
        }
    }

    public String getBannerWidth() {
        // Applies the same cap and defaults as getBannerHeight: for example "250" gives "100", and
        // null gives "100".
        if (bannerWidth == null || bannerWidth.trim().isEmpty() || Integer.parseInt(bannerWidth) > 100) {
            return "100";
        } else {
            return bannerWidth;
        }
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getClickTarget() {
        return clickTarget;
    }

    public String getImageContentMode() {
        return imageContentMode;
    }

    public CustomBannerInsets getInsets() {
        // Creates default insets on first access and stores them, so every later call returns that
        // same object, with each side read as "0".
        if (insets == null) {
            insets = new CustomBannerInsets();
        }
        return insets;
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

    public void setBannerHeight(String bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setBannerWidth(String bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setClickTarget(String clickTarget) {
        this.clickTarget = clickTarget;
    }

    public void setImageContentMode(String imageContentMode) {
        this.imageContentMode = imageContentMode;
    }

    public void setInsets(CustomBannerInsets insets) {
        this.insets = insets;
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
