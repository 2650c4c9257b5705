/*
 * One saved shipping address as Gson reads it; it is also Serializable so it can be passed whole.
 * Several accessor names differ from the field and JSON names: the first_name/last_name pair reads
 * firstname/lastname, address_line1/2 read address_1/address_2, and the Pincode pair reads
 * "postcode". When serializing, Gson writes the @SerializedName keys, not the accessor names.
 * Fields declared near the end map the same way as those at the top, because Gson does not depend
 * on declaration order.
 */
package com.jaldeza.woocommercegenericapp.models.shipping_address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Shipping_address implements Serializable {
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("address_1")
    private String address_1;
    @SerializedName("id_shipping_address")
    private String id_shipping_address;
    @SerializedName("state")
    private String state;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    @SerializedName("mobile_no")
    private String mobile_no;
    @SerializedName("address_2")
    private String address_2;

    /**
     * Writes firstname, so the value is sent and read under the "firstname" key.
     */
    public void setFirst_name(String first_name) {
        this.firstname = first_name;
    }

    public void setLast_name(String last_name) {
        this.lastname = last_name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress_line1(String address_line1) {
        this.address_1 = address_line1;
    }

    public void setAddress_line2(String address_line2) {
        this.address_2 = address_line2;
    }


    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setId_shipping_address(String id_shipping_address) {
        this.id_shipping_address = id_shipping_address;
    }


    /**
     * The Pincode accessors read and write the postcode field, which is mapped to the "postcode"
     * key.
     */
    public String getPincode() {
        return postcode;
    }

    public void setPincode(String pincode) {
        this.postcode = pincode;
    }

    public String getFirst_name() {
        return firstname;
    }

    public String getId_shipping_address() {
        return id_shipping_address;
    }

    public String getState() {
        return state;
    }

    public String getLast_name() {
        return lastname;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getAddress_line1() {
        return address_1;
    }

    public String getAddress_line2() {
        return address_2;
    }


    /**
     * zone_id and country_id sit beside the text state and country fields, and nothing here keeps
     * each pair consistent, so setting one does not update the other.
     */
    @SerializedName("zone_id")
    private String zone_id;

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }


    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    @SerializedName("country_id")
    private String country_id;

    /**
     * Company, alias and custom_field stay null when the JSON lacks those keys.
     */
    @SerializedName("company")
    private String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @SerializedName("alias")
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @SerializedName("custom_field")
    private String custom_field;

    public String getCustom_field() {
        return custom_field;
    }

    public void setCustom_field(String custom_field) {
        this.custom_field = custom_field;
    }


    /**
     * Prints the ten fields declared at the top; zone_id, country_id, company, alias and
     * custom_field are left out of the output.
     */
    @Override
    public String toString() {
        return "ClassPojo [postcode = " + postcode + ", firstname = " + firstname + ", address_1 = " + address_1 + ", address_2 = " + address_2 + ", " +
                "id_shipping_address = " + id_shipping_address + ", state = " + state + ", lastname = " + lastname + ", country = " + country + ", city = "
                + city + ", mobile_no = " + mobile_no + "]";
    }
}
