/*
 * Gson-bound description of one payment method: a code, a display name and its Configurations.
 */
package com.jaldeza.woocommercegenericapp.models.Payment;

import com.google.gson.annotations.SerializedName;

public class Payment_methods {

    @SerializedName("payment_method_code")
    private String payment_method_code;

    @SerializedName("payment_method_name")
    private String payment_method_name;

    /**
     * The JSON key is the singular "configuration", while the field is plural and public, so it
     * can be read or replaced directly as well as through its accessors.
     */
    @SerializedName("configuration")
    public Configurations configurations;

    public Configurations getConfigurations() {
        return configurations;
    }

    public void setConfigurations(Configurations configurations) {
        this.configurations = configurations;
    }

    public String getPayment_method_code() {
        return payment_method_code;
    }

    public void setPayment_method_code(String payment_method_code) {
        this.payment_method_code = payment_method_code;
    }

    public String getPayment_method_name() {
        return payment_method_name;
    }

    public void setPayment_method_name(String payment_method_name) {
        this.payment_method_name = payment_method_name;
    }

}
