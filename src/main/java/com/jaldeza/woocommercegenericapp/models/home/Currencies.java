/*
 * Holds the currency settings read by Gson: a default currency id and code, and the list of
 * selectable Currency entries.
 */
package com.jaldeza.woocommercegenericapp.models.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Currencies implements Serializable {
    @SerializedName("default_currency_id")
    private String defaultCurrencyId;

    @SerializedName("default_currency_code")
    private String defaultCurrencyCode;

    /**
     * Starts as an empty list, so a payload without "currency_list" leaves it empty rather than
     * null. setCurrencies can still replace it with any list, including null.
     */
    @SerializedName("currency_list")
    private ArrayList<Currency> currencies = new ArrayList<>();

    public ArrayList<Currency> getCurrencies() {
        return currencies;
    }

    public String getDefaultCurrencyCode() {
        return defaultCurrencyCode;
    }

    /**
     * The default id and code are separate strings, and nothing here checks that they match an
     * entry in the list.
     */
    public String getDefaultCurrencyId() {
        return defaultCurrencyId;
    }

    public void setCurrencies(ArrayList<Currency> currencies) {
        this.currencies = currencies;
    }

    public void setDefaultCurrencyCode(String defaultCurrencyCode) {
        this.defaultCurrencyCode = defaultCurrencyCode;
    }

    public void setDefaultCurrencyId(String defaultCurrencyId) {
        this.defaultCurrencyId = defaultCurrencyId;
    }
}
