/*
 * Top-level order history response: Gson fills an array of Order_history entries and one
 * Personal_info object, and leaves each null if its key is absent.
 */
package com.jaldeza.woocommercegenericapp.models.order_history;

import com.google.gson.annotations.SerializedName;

public class Main_Order_History {
    @SerializedName("order_history")
    private Order_history[] order_history;
    @SerializedName("personal_info")
    private Personal_info personal_info;

    public Order_history[] getOrder_history() {
        return order_history;
    }

    public Personal_info getPersonal_info() {
        return personal_info;
    }

    public void setOrder_history(Order_history[] order_history) {
        this.order_history = order_history;
    }

    public void setPersonal_info(Personal_info personal_info) {
        this.personal_info = personal_info;
    }

    /**
     * Only order_history is printed, and concatenating an array gives its type and identity hash
     * rather than its elements.
     */
    @Override
    public String toString() {
        return "ClassPojo [order_history = " + order_history + "]";
    }
}
