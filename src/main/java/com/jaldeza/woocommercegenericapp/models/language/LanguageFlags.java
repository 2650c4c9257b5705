/*
 * Plain data holder for one language's display data. Gson fills the four String fields from JSON,
 * and callers read them back through the getters; nothing is checked or converted on the way.
 */
package com.jaldeza.woocommercegenericapp.models.language;

import com.google.gson.annotations.SerializedName;

/**
 * One language entry, bound by the SerializedName keys; every value, id included, is kept as a String.
 */
public class LanguageFlags {
    @SerializedName("flagSrc")
    private String flagSrc;

    /**
     * Because id is a String, comparing two entries needs equals rather than ==, and a key absent
     * from the JSON leaves it null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("languageIsoCode")
    private String languageIsoCode;

    @SerializedName("languageName")
    private String languageName;

    public String getFlagSrc() {
        return flagSrc;
    }

    public String getId() {
        return id;
    }

    public String getLanguageIsoCode() {
        return languageIsoCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setFlagSrc(String flagSrc) {
        this.flagSrc = flagSrc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguageIsoCode(String languageIsoCode) {
        this.languageIsoCode = languageIsoCode;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
