package com.jaldeza.woocommercegenericapp.models.language;

/**
 * No SerializedName keys here, so each field is bound under its own name; renaming a field changes the
 * expected JSON key.
 */
public class Translated_texts {
    private String app_string;

    private String iso_code;

    private String trans_text;

    /**
     * Only stored here; no uniqueness is enforced by this class.
     */
    private String unique_key;

    public String getApp_string ()
    {
        return app_string;
    }

    public String getIso_code()
    {
        return iso_code;
    }

    public String getTrans_text ()
    {
        return trans_text;
    }

    public String getUnique_key ()
    {
        return unique_key;
    }

    public void setApp_string (String app_string)
    {
        this.app_string = app_string;
    }

    public void setIso_code (String iso_code)
    {
        this.iso_code = iso_code;
    }

    public void setTrans_text (String trans_text)
    {
        this.trans_text = trans_text;
    }

    public void setUnique_key (String unique_key)
    {
        this.unique_key = unique_key;
    }

}
