package com.jaldeza.woocommercegenericapp.classes;

/**
 * Class to implement a simple list item with a text label and a radio button
 */

public class OptionItem {
    /**
     * Title is shown in the row; subtitle is kept but not shown by SimpleRadioAdapter.
     */
    private String title, subtitle;
    private boolean selected;

    public String getSubtitle(){
        return subtitle;
    }

    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected(){
        return selected;
    }
}
