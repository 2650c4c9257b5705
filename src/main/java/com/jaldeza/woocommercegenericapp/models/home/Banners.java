/*
 * Holds one home-screen banner read by Gson: an image source, a title, and a click target paired
 * with a target id.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so a banner can be passed whole where Java serialization is required.
 */
public class Banners implements Serializable {
    @SerializedName("src")
    private String src;

    /**
     * Field names keep the JSON's snake_case, so the getter and setter names carry underscores
     * too.
     */
    @SerializedName("target_id")
    private String target_id;

    @SerializedName("click_target")
    private String click_target;

    @SerializedName("title")
    private String title;

    public String getClick_target() {
        return click_target;
    }

    public String getSrc() {
        return src;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public void setClick_target(String click_target) {
        this.click_target = click_target;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
