package com.jaldeza.woocommercegenericapp.models.Payment;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the mobile payment methods request: the methods the store offers in the app.
 */
public class Main_Payment_methods {

    @SerializedName("payment_methods")
    private Payment_methods[] payment_methods;

    public Payment_methods[] getPayment_methods() {
        return payment_methods;
    }
}
