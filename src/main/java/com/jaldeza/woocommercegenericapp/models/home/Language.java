/*
 * Wraps a languages section: an array of Lang_list entries plus a default_lang string. Nothing
 * links default_lang to an entry, so matching it against the list is the caller's job.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("lang_list")
    private Lang_list[] lang_list;

    @SerializedName("default_lang")
    private String default_lang;

    public String getDefault_lang() {
        return default_lang;
    }

    public Lang_list[] getLang_list() {
        return lang_list;
    }

    public void setDefault_lang(String default_lang) {
        this.default_lang = default_lang;
    }

    public void setLang_list(Lang_list[] lang_list) {
        this.lang_list = lang_list;
    }

}
