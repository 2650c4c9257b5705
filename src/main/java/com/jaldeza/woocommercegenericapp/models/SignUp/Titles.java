package com.jaldeza.woocommercegenericapp.models.SignUp;

import com.google.gson.annotations.SerializedName;

/**
 * One title option (e.g. Mr., Mrs.) of the sign-up and personal details forms; the id is what is sent back.
 */
public class Titles {
    @SerializedName("id")
    private String id;
    @SerializedName("label")
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
