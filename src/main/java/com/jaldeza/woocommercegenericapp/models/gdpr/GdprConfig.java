/*
 * Holds the GDPR settings read by Gson: a status flag, terms-and-conditions HTML, and a nested
 * ShowCheckboxData object with per-screen values.
 */
package com.jaldeza.woocommercegenericapp.models.gdpr;

import com.google.gson.annotations.SerializedName;

public class GdprConfig {

    @SerializedName("status")
    private String status;

    @SerializedName("terms_and_conditions_html")
    private String termsAndConditionsHtml;

    @SerializedName("show_checkbox_data")
    private ShowCheckboxData showCheckboxData;

    public ShowCheckboxData getShowCheckboxData() {
        return showCheckboxData;
    }

    public String getStatus() {
        // A missing status becomes "0" and is written back to the field, so later calls and other
        // readers of the object see "0" rather than null.
        if (status == null) {
            status = "0";
        }
        return status;
    }

    public String getTermsAndConditionsHtml() {
        // A missing HTML value becomes an empty string and is stored, so callers can render it
        // without a null check.
        if (termsAndConditionsHtml == null) {
            termsAndConditionsHtml = "";
        }
        return termsAndConditionsHtml;
    }

    public void setShowCheckboxData(ShowCheckboxData showCheckboxData) {
        this.showCheckboxData = showCheckboxData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTermsAndConditionsHtml(String termsAndConditionsHtml) {
        this.termsAndConditionsHtml = termsAndConditionsHtml;
    }
}
