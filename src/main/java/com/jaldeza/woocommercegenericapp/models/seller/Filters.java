/*
 * Groups the sort options and categories offered on a seller page as Gson-filled arrays, which
 * stay null when the JSON omits their key.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Filters implements Serializable {
    @SerializedName("sort")
    private Sort[] sort;
    @SerializedName("category")
    private Category[] category;

    public Sort[] getSort() {
        return sort;
    }

    public void setSort(Sort[] sort) {
        this.sort = sort;
    }

    public Category[] getCategory() {
        return category;
    }

    public void setCategory(Category[] category) {
        this.category = category;
    }
}
