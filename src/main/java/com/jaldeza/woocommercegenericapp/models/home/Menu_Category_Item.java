package com.jaldeza.woocommercegenericapp.models.home;

import java.util.ArrayList;

/**
 * One drawer entry (home, account, category, language, currency, page, login...). The type tells the
 * drawer what a tap does; a category child also carries its parent's second-level array.
 */
public class Menu_Category_Item {
    private String id;
    private String name;
    private String type;
    private String code;
    /**
     * Empty unless set: the drawer adapter trims it to decide whether to load an icon.
     */
    private String imageUrl = "";
    private ArrayList<Menu_Category_Item> mSecondLevelCategory;
    private Second_children[] second_children;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<Menu_Category_Item> getmSecondLevelCategory() {
        return mSecondLevelCategory;
    }

    public void setmSecondLevelCategory(ArrayList<Menu_Category_Item> mSecondLevelCategory) {
        this.mSecondLevelCategory = mSecondLevelCategory;
    }

    public Second_children[] getSecond_children() {
        return second_children;
    }

    public void setSecond_children(Second_children[] second_children) {
        this.second_children = second_children;
    }
}
