/*
 * Wraps an array of Languages_Record entries read from JSON.
 */
package com.jaldeza.woocommercegenericapp.models.language;

import com.google.gson.annotations.SerializedName;

public class Timestamp_Record {
    /**
     * Gson fills this array from the singular key in the annotation, not from the plural field
     * name.
     */
    @SerializedName("languages_record")
    private Languages_Record[] languages_records;

    public Languages_Record[] getLanguages_records ()
    {
        return languages_records;
    }

    public void setLanguages_records (Languages_Record[] languages_records)
    {
        this.languages_records = languages_records;
    }
}
