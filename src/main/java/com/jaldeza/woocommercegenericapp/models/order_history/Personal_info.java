package com.jaldeza.woocommercegenericapp.models.order_history;

import com.google.gson.annotations.SerializedName;
import com.jaldeza.woocommercegenericapp.models.SignUp.Titles;

/**
 * The customer's details sent with the order list; "gender" holds the id of the selected title.
 */
public class Personal_info {
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("titles")
    private Titles[] titles;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getGender() {
        return gender;
    }

    public Titles[] getTitles() {
        return titles;
    }
}
