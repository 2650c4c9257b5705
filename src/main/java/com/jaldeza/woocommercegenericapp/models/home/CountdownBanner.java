/*
 * Holds a Gson-mapped banner that carries a countdown as well as an image. It has a source, title,
 * heading, and click target with target id, an image content mode, an end time, and colours for
 * the timer's background and text. It is Serializable so the whole banner can be passed where Java
 * serialization is required. Every value is kept as the raw string sent, and no getter parses or
 * defaults anything.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountdownBanner implements Serializable {

    @SerializedName("src")
    private String src;

    @SerializedName("target_id")
    private String targetId;

    @SerializedName("click_target")
    private String clickTarget;

    @SerializedName("title")
    private String title;

    @SerializedName("banner_heading")
    private String bannerHeading;

    /**
     * The JSON key mixes camelCase and snake_case ("image_contentMode"), so it must be copied
     * exactly as written for the mapping to work.
     */
    @SerializedName("image_contentMode")
    private String imageContentMode;

    /**
     * The end time stays an unparsed string, so any countdown arithmetic has to parse it
     * elsewhere.
     */
    @SerializedName("upto_time")
    private String uptoTime;

    /**
     * Both colours are stored as given, with no check of their format.
     */
    @SerializedName("timer_background_color")
    private String timerBackgroundColor;

    @SerializedName("timer_text_color")
    private String timerTextColor;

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

    public String getTimerBackgroundColor() {
        return timerBackgroundColor;
    }

    public String getTimerTextColor() {
        return timerTextColor;
    }

    public String getTitle() {
        return title;
    }

    public String getUptoTime() {
        return uptoTime;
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

    public void setTimerBackgroundColor(String timerBackgroundColor) {
        this.timerBackgroundColor = timerBackgroundColor;
    }

    public void setTimerTextColor(String timerTextColor) {
        this.timerTextColor = timerTextColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUptoTime(String uptoTime) {
        this.uptoTime = uptoTime;
    }
}
