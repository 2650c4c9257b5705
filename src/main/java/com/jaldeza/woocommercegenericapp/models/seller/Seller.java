/*
 * Summary of one seller as Gson reads it from JSON, with Java names that differ from the keys:
 * sellerName comes from "name", srcBanner from "banner" and srcLogo from "logo". All six values
 * are Strings, so the rating and the review flag are never parsed here. Unlike Seller_info, it is
 * not Serializable.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;

public class Seller {
    @SerializedName("name")
    private String sellerName;
    @SerializedName("banner")
    private String srcBanner;
    @SerializedName("logo")
    private String srcLogo;
    @SerializedName("rating")
    private String rating;
    @SerializedName("seller_id")
    private String sellerId;
    @SerializedName("is_write_review_enabled")
    private String isWriteReviewEnabled;

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSrcBanner() {
        return srcBanner;
    }

    public void setSrcBanner(String srcBanner) {
        this.srcBanner = srcBanner;
    }

    public String getSrcLogo() {
        return srcLogo;
    }

    public void setSrcLogo(String srcLogo) {
        this.srcLogo = srcLogo;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Returns the raw "is_write_review_enabled" text rather than a boolean, so callers decide
     * which values count as enabled.
     */
    public String isWriteReviewEnabled() {
        return isWriteReviewEnabled;
    }

    public void setWriteReviewEnabled(String writeReviewEnabled) {
        isWriteReviewEnabled = writeReviewEnabled;
    }
}
