/*
 * Gson maps the reply's "order_details" object to Order_details, and the getter returns null when
 * that key is absent.
 */
package com.jaldeza.woocommercegenericapp.models.order_history_details;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the order details request.
 */
public class Main_Order_Details {
    @SerializedName("order_details")
    private Order_details order_details;

    public Order_details getOrder_details() {
        return order_details;
    }
}
