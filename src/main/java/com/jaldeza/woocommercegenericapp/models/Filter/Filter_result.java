/*
 * Gson-bound record for one filter group: text fields plus an Items array, each read from the JSON
 * key named in its annotation. Main_filter carries an array of these records, and each one reuses
 * the Items type that Filter also holds.
 */
package com.jaldeza.woocommercegenericapp.models.Filter;

import com.google.gson.annotations.SerializedName;

public class Filter_result {

    @SerializedName("choice_type")
    private String choice_type;

    @SerializedName("id")
    private String id;

    /**
     * Kept as text rather than a boolean, so callers must compare its string value; Gson leaves it
     * null when the key is absent.
     */
    @SerializedName("is_color_group")
    private String is_color_group;

    /**
     * getItems hands back this same array instance, so any change to its elements is seen by every
     * holder of this record.
     */
    @SerializedName("items")
    private Items[] items;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    public void setChoice_type(String choice_type) {
        this.choice_type = choice_type;
    }

    public String getChoice_type() {
        return choice_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIs_color_group(String is_color_group) {
        this.is_color_group = is_color_group;
    }

    public String getIs_color_group() {
        return is_color_group;
    }

    public void setItems(Items[] items) {
        this.items = items;
    }

    public Items[] getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
