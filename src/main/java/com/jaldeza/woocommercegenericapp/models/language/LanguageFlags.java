package com.jaldeza.woocommercegenericapp.models.language;

import com.google.gson.a.c_2;

/**
 * One language entry, bound by the c_2 keys; every value, id included, is kept as a String.
 */
public class LanguageFlags {
    /**
     * Kept exactly as received; nothing here checks that it is a usable image path.
     */
    @c_2("flagSrc")
    private String flagSrc;

    @c_2("id")
    private String id;

    @c_2("languageIsoCode")
    private String languageIsoCode;

    @c_2("languageName")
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
