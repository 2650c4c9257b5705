/*
 * Holds a Gson-mapped description of a GDPR file, with its name, URL, extension, a status, and an
 * install-module value, all kept as raw strings.
 */
package com.jaldeza.woocommercegenericapp.models.gdpr;

import com.google.gson.annotations.SerializedName;

public class GdprInformation {

    /**
     * None of these fields has a default, so each stays null when its JSON key is absent.
     */
    @SerializedName("file_name")
    private String fileName;

    @SerializedName("file_url")
    private String fileUrl;

    @SerializedName("status")
    private String status;

    @SerializedName("install_module")
    private String installModule;

    @SerializedName("file_extension")
    private String fileExtension;

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getInstallModule() {
        return installModule;
    }

    /**
     * Returns null when "status" was absent, unlike GdprConfig.getStatus, which returns "0".
     */
    public String getStatus() {
        return status;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setInstallModule(String installModule) {
        this.installModule = installModule;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
