/*
 * Holds the tab bar's colors and its tabs array, mapped from JSON. The Java names drop the
 * tab_bar_ prefix of the keys, so only the annotation strings tie them to the JSON. Renaming a
 * field is harmless, but editing a string breaks the mapping.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class TabBar {
    @SerializedName("tab_bar_background_color")
    private String backgroundColor;
    @SerializedName("tab_bar_background_color_disabled")
    private String backgroundColorDisabled;
    @SerializedName("tab_bar_tint_color")
    private String tintColor;
    /**
     * Null when the key is absent; the getter returns this same array, not a copy.
     */
    @SerializedName("tabs")
    private BottomNavigationTab[] tabs;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundColorDisabled() {
        return backgroundColorDisabled;
    }

    public BottomNavigationTab[] getTabs() {
        return tabs;
    }

    public String getTintColor() {
        return tintColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundColorDisabled(String backgroundColorDisabled) {
        this.backgroundColorDisabled = backgroundColorDisabled;
    }

    public void setTabs(BottomNavigationTab[] tabs) {
        this.tabs = tabs;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }
}
