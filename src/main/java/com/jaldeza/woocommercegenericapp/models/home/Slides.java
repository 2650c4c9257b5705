/*
 * Holds one slide: title, image src and a click_target/target_id pair, all strings. It maps the
 * same four keys as HorizontalSlidingBanner but keeps them under snake_case Java names, has
 * neither banner_heading nor image_contentMode, and is not Serializable.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Slides {

    @SerializedName("click_target")
    private String click_target;

    @SerializedName("title")
    private String title;

    @SerializedName("target_id")
    private String target_id;

    @SerializedName("src")
    private String src;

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
