package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

/**
 * A content page of the store ("cms_links" in the home reply), shown as a drawer entry.
 */
public class Cms_links {
    @SerializedName("name")
    private String name;

    @SerializedName("link")
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
