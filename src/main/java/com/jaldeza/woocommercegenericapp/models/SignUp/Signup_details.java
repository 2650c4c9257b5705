package com.jaldeza.woocommercegenericapp.models.SignUp;

import com.google.gson.annotations.SerializedName;

/**
 * The "signup_details" part of the registration form: the title options.
 */
public class Signup_details {
    @SerializedName("titles")
    private Titles[] titles;

    public Titles[] getTitles() {
        return titles;
    }
}
