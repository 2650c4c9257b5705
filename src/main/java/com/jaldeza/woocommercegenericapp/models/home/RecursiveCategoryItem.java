package com.jaldeza.woocommercegenericapp.models.home;

import java.util.ArrayList;

/**
 * One node of the category tree MainActivity builds from the home reply and keeps in GlobalClass for the
 * category screen; its children list starts empty and is filled by the builder.
 */
public class RecursiveCategoryItem {
    private String id;
    private String name;
    private String imageUrl;
    private ArrayList<RecursiveCategoryItem> categoryItemList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<RecursiveCategoryItem> getCategoryItemList() {
        return categoryItemList;
    }
}
