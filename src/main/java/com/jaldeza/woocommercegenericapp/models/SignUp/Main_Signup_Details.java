/*
 * Gson-bound signup data: email, password and username strings plus a nested Signup_details
 * object. Each string field's Java name adds a Required suffix that its JSON key lacks.
 */
package com.jaldeza.woocommercegenericapp.models.SignUp;

import com.google.gson.annotations.SerializedName;

public class Main_Signup_Details {

    /**
     * Gson matches on the annotation value "email", not the field name. Renaming the field keeps
     * parsing intact, but changing the annotation breaks it; the password and username fields
     * follow the same rule.
     */
    @SerializedName("email")
    private String emailRequired;

    @SerializedName("password")
    private String passwordRequired;

    @SerializedName("signup_details")
    private Signup_details signup_details;

    @SerializedName("username")
    private String usernameRequired;

    public String getEmailRequired ()
    {
        return emailRequired;
    }

    public void setEmailRequired (String emailRequired)
    {
        this.emailRequired = emailRequired;
    }

    public String getPasswordRequired ()
    {
        return passwordRequired;
    }

    public void setPasswordRequired (String passwordRequired)
    {
        this.passwordRequired = passwordRequired;
    }

    public Signup_details getSignup_details ()
    {
        return signup_details;
    }

    public void setSignup_details (Signup_details signup_details)
    {
        this.signup_details = signup_details;
    }

    public String getUsernameRequired ()
    {
        return usernameRequired;
    }

    public void setUsernameRequired (String usernameRequired)
    {
        this.usernameRequired = usernameRequired;
    }

}
