/*
 * Describes one seller from a product's seller_info array; it implements Serializable so an
 * instance can go through Java serialization, with all four values held as Strings.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Seller_details implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("rating")
    private String rating;

    @SerializedName("seller_id")
    private String seller_id;

    @SerializedName("is_write_review_enabled")
    private String isWriteReviewEnabled;

    public String getName() {
        return name;
    }

    public String getRating() {
        return rating;
    }

    public String getSeller_id() {
        return seller_id;
    }

    /**
     * Despite the is prefix, returns the raw String from the JSON, not a boolean, so callers must
     * compare its text themselves.
     */
    public String isWriteReviewEnabled() {
        return isWriteReviewEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setWriteReviewEnabled(String writeReviewEnabled) {
        isWriteReviewEnabled = writeReviewEnabled;
    }
}
