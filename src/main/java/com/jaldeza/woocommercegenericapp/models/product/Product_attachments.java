/*
 * Gson fills in a downloadable file's link, display name, description and size from reply keys of
 * the same names. Every value stays a string, so the size is shown exactly as the store formats
 * it.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One downloadable file of a product. Serializable because the list travels in a fragment's arguments.
 */
public class Product_attachments implements Serializable {
    @SerializedName("download_link")
    private String download_link;

    @SerializedName("display_name")
    private String display_name;

    @SerializedName("description")
    private String description;

    /**
     * Kept as the store's text and never parsed into a number.
     */
    @SerializedName("file_size")
    private String file_size;

    public String getDownload_link() {
        return this.download_link;
    }

    public String getDisplay_name() {
        return this.display_name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getFile_size() {
        return this.file_size;
    }
}
