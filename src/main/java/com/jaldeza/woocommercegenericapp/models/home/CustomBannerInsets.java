/*
 * Holds the four inset values (left, top, right, bottom) of a custom banner as strings, and makes
 * sure each one reads back as at least "0".
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomBannerInsets implements Serializable {
    /**
     * Each side starts at "0", so a key missing from the JSON still reads as "0".
     */
    @SerializedName("left")
    private String left = "0";

    @SerializedName("top")
    private String top = "0";

    @SerializedName("right")
    private String right = "0";

    @SerializedName("bottom")
    private String bottom = "0";

    public String getBottom() {
        // A null or whitespace-only value, which Gson can set from the JSON or a setter can pass,
        // is replaced by "0" and stored. For example "  " gives "0". Other text, including
        // non-numbers, is returned unchanged.
        if (bottom == null || bottom.trim().isEmpty()) {
            bottom = "0";
        }
        return bottom;
    }

    public String getLeft() {
        if (left == null || left.trim().isEmpty()) {
            left = "0";
        }
        return left;
    }

    public String getRight() {
        if (right == null || right.trim().isEmpty()) {
            right = "0";
        }
        return right;
    }

    public String getTop() {
        if (top == null || top.trim().isEmpty()) {
            top = "0";
        }
        return top;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setTop(String top) {
        this.top = top;
    }
}
