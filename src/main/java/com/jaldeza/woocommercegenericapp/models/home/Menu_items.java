/*
 * Holds one menu entry from the home response: category id, icon, description, name and an
 * activity name, all as strings. It also provides a toString that prints every field.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Menu_items {

    @SerializedName("id_category")
    private String id_category;

    @SerializedName("icon")
    private String icon;

    @SerializedName("description")
    private String description;

    @SerializedName("name")
    private String name;

    /**
     * Stored as plain text that nothing here checks or resolves, so a missing key yields null.
     */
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

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Null fields print as the word null. For example, an entry with only name "Shop" ends
        // with "name = Shop, activity_name = null]".
        return "ClassPojo [id_category = " + id_category + ", icon = " + icon + ", description = " + description + ", name = " + name + ", activity_name = " + activity_name + "]";
    }
}
