/*
 * Gson holder for one JSON object of five String fields; ids, prices and quantities all stay as
 * unparsed text.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class Combinations {
    @SerializedName("combination_code")
    private String combination_code;

    @SerializedName("id_product_attribute")
    private String id_product_attribute;

    /**
     * Read only through its getter; toString leaves it out.
     */
    @SerializedName("minimal_quantity")
    private String minimal_quantity;

    @SerializedName("price")
    private String price;

    /**
     * Kept as text like minimal_quantity, so comparing the two as numbers needs both parsed first;
     * a plain String compareTo would order "10" before "9".
     */
    @SerializedName("quantity")
    private String quantity;

    public String getCombination_code() {
        return this.combination_code;
    }

    public String getId_product_attribute() {
        return this.id_product_attribute;
    }

    public String getMinimal_quantity() {
        return this.minimal_quantity;
    }

    public String getPrice() {
        return this.price;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setCombination_code(String combination_code) {
        this.combination_code = combination_code;
    }

    public void setId_product_attribute(String id_product_attribute) {
        this.id_product_attribute = id_product_attribute;
    }

    public void setMinimal_quantity(String minimal_quantity) {
        this.minimal_quantity = minimal_quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Prints four of the five fields under the fixed label "ClassPojo", with null for any field
     * the JSON lacked.
     */
    @Override
    public String toString() {
        return "ClassPojo [price = " + price + ", id_product_attribute = " + id_product_attribute
                + ", combination_code = " + combination_code + ", quantity = " + quantity + "]";
    }
}
