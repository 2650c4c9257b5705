/*
 * Carries social login settings as delivered in JSON: an API key, Facebook and Google app ids, and
 * two enable flags. Each is bound by its SerializedName key and held as a String with no parsing.
 */
package com.jaldeza.woocommercegenericapp.models.language;

import com.google.gson.annotations.SerializedName;

public class SocialLogin {
    @SerializedName("api_key")
    private String api_key;
    @SerializedName("fb_app_id")
    private String fb_app_id;
    @SerializedName("google_app_id")
    private String google_app_id;
    /**
     * The enable flags are Strings, not booleans, so callers compare the text themselves; a
     * missing key leaves the field null, and calling equals on that null field throws a
     * NullPointerException.
     */
    @SerializedName("is_facebook_login_enabled")
    private String is_facebook_login_enabled;
    @SerializedName("is_google_login_enabled")
    private String is_google_login_enabled;

    public String getApi_key ()
    {
        return api_key;
    }

    public String getFb_app_id ()
    {
        return fb_app_id;
    }

    public String getGoogle_app_id() {
        return google_app_id;
    }

    public String getIs_facebook_login_enabled() {
        return is_facebook_login_enabled;
    }


    public String getIs_google_login_enabled() {
        return is_google_login_enabled;
    }

    public void setApi_key (String api_key)
    {
        this.api_key = api_key;
    }

    public void setFb_app_id (String fb_app_id)
    {
        this.fb_app_id = fb_app_id;
    }
    public void setGoogle_app_id (String google_app_id)
    {
        this.google_app_id = google_app_id;
    }
    public void setIs_facebook_login_enabled (String is_facebook_login_enabled)
    {
        this.is_facebook_login_enabled = is_facebook_login_enabled;
    }
    public void setIs_google_login_enabled (String is_google_login_enabled)
    {
        this.is_google_login_enabled = is_google_login_enabled;
    }
}
