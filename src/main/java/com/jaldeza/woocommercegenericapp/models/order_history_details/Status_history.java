/*
 * One entry in an order's status timeline as Gson binds it: an id, the status text with its
 * display color, the date, a comment and a notify flag, all held as Strings. Since every field is
 * a String, it can go through Java serialization as is.
 */
package com.jaldeza.woocommercegenericapp.models.order_history_details;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Status_history implements Serializable {
    @SerializedName("status_color")
    private String status_color;
    @SerializedName("id")
    private String id;
    @SerializedName("order_status")
    private String order_status;
    /**
     * history_date is kept as raw text, so ordering entries by date needs parsing, since string
     * order may not match date order.
     */
    @SerializedName("history_date")
    private String history_date;
    @SerializedName("comment")
    private String comment;
    /**
     * notify is a String flag, so callers compare its text rather than test a boolean.
     */
    @SerializedName("notify")
    private String notify;

    public String getStatus_color() {
        return status_color;
    }

    public String getId() {
        return id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getHistory_date() {
        return history_date;
    }

    public String getComment() {
        return comment;
    }

    public String getNotify() {
        return notify;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setHistory_date(String history_date) {
        this.history_date = history_date;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }
}
