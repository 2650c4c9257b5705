/*
 * Gson-bound configuration for one payment method: a client id, a default flag, extra text and a
 * mode string. Payment_methods holds one of these under its "configuration" key.
 */
package com.jaldeza.woocommercegenericapp.models.Payment;

import com.google.gson.annotations.SerializedName;

public class Configurations {

    @SerializedName("client_id")
    private String client_id;

    /**
     * A primitive boolean, so a missing JSON key leaves it false rather than null.
     */
    @SerializedName("is_default")
    private boolean is_default;

    @SerializedName("other_info")
    private String other_info;

    @SerializedName("payment_method_mode")
    private String payment_method_mode;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    /**
     * The accessor is named is_default, which differs from the usual bean getter pattern; callers
     * must use this exact name.
     */
    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getOther_info() {
        return other_info;
    }

    public void setOther_info(String other_info) {
        this.other_info = other_info;
    }

    public String getPayment_method_mode() {
        return payment_method_mode;
    }

    public void setPayment_method_mode(String payment_method_mode) {
        this.payment_method_mode = payment_method_mode;
    }
}
