/*
 * Holds one language entry with its id, ISO code and display name, all kept as strings from JSON.
 * Because every field is a String, the whole entry works with Java serialization without extra
 * code.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Lang_list implements Serializable {
    @SerializedName("id_lang")
    private String id_lang;

    @SerializedName("iso_code")
    private String iso_code;

    @SerializedName("name")
    private String name;

    public String getId_lang() {
        return id_lang;
    }

    public String getIso_code() {
        return iso_code;
    }

    public String getName() {
        return name;
    }

    public void setId_lang(String id_lang) {
        this.id_lang = id_lang;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    public void setName(String name) {
        this.name = name;
    }

}
