/*
 * Holds one menu entry with the same five keys as Menu_items plus a link string. It declares no
 * toString, so printing it shows only the class name and hash code.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Menu_items_webview {

    @SerializedName("id_category")
    private String id_category;

    /**
     * This is the only key absent from Menu_items. It is null when the JSON omits it, and it is
     * stored as given with no URL checks.
     */
    @SerializedName("link")
    private String link;

    @SerializedName("icon")
    private String icon;

    @SerializedName("description")
    private String description;

    @SerializedName("name")
    private String name;

    @SerializedName("activity_name")
    private String activity_name;

    public String getActivity_name() {
        return activity_name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getId_category() {
        return id_category;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId_category(String id_category) {
        this.id_category = id_category;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }
}
