/*
 * Holds one customer review inside a seller payload, filled by Gson from the JSON keys named in
 * each @SerializedName. Every value, including rating and date, stays a raw String with no parsing
 * or checks, and a key missing from the JSON leaves its field null. It implements Serializable so
 * the Comments[] inside Seller_info can be serialized along with it.
 */
package com.jaldeza.woocommercegenericapp.models.seller;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comments implements Serializable {
    @SerializedName("commented_by")
    private String commented_by;
    @SerializedName("comment_date")
    private String comment_date;
    /**
     * The rating is kept as text, so callers that need a number must parse it themselves.
     */
    @SerializedName("rating")
    private String rating;
    @SerializedName("text")
    private String text;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public String getCommented_by() {
        return commented_by;
    }

    public void setCommented_by(String commented_by) {
        this.commented_by = commented_by;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
