/*
 * Holds one currency entry with an id, a display name, a currency code, and a symbol. It is
 * Serializable so it can be passed inside Currencies.
 */
package com.jaldeza.woocommercegenericapp.models.home;

public class Currency implements java.io.Serializable {
    /**
     * These fields carry no serialization annotations, so any name-based mapping must use these
     * exact snake_case names.
     */
    private String id_currency;
    private String name;
    private String currency_code;
    private String currency_symbol;

    public String getCurrency_code() {
        return currency_code;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public String getId_currency() {
        return id_currency;
    }

    public String getName() {
        return name;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public void setId_currency(String id_currency) {
        this.id_currency = id_currency;
    }

    public void setName(String name) {
        this.name = name;
    }
}
