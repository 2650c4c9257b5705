/*
 * Top-level Gson wrapper for a response whose "filter_result" key holds an array of Filter_result.
 */
package com.jaldeza.woocommercegenericapp.models.Filter;

import com.google.gson.annotations.SerializedName;

public class Main_filter {

    @SerializedName("filter_result")
    private Filter_result[] filter_result;

    public void setFilter_result(Filter_result[] filter_result) {
        this.filter_result = filter_result;
    }

    public Filter_result[] getFilter_result() {
        return filter_result;
    }

    /**
     * Arrays don't override toString, so this prints the array's type and identity hash, not its
     * elements.
     */
    @Override
    public String toString() {
        return "ClassPojo [filter_result = " + filter_result + "]";
    }

}
