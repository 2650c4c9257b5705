/*
 * Pairs a language ISO code with a timestamp, both read from JSON as Strings; Timestamp_Record
 * holds an array of these.
 */
package com.jaldeza.woocommercegenericapp.models.language;

import com.google.gson.annotations.SerializedName;

public class Languages_Record {
    @SerializedName("iso_code")
    private String iso_code;

    /**
     * The timestamp stays as raw text, so any comparison or date math must parse it first.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public String getIso_code ()
    {
        return iso_code;
    }

    public String getTimestamp ()
    {
        return timestamp;
    }

    public void setIso_code (String iso_code)
    {
        this.iso_code = iso_code;
    }

    public void setTimestamp (String timestamp)
    {
        this.timestamp = timestamp;
    }
}
