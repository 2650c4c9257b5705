package com.jaldeza.woocommercegenericapp.models.gdpr;

import com.google.gson.a.c_2;

/**
 * One string flag per screen where a consent checkbox may show, keyed by the JSON names on each
 * field. No getter defaults a value, so a page missing from the data reads as null and callers
 * must check for that.
 */
public class ShowCheckboxData {

    @c_2("login_page")
    private String loginPage;

    @c_2("signup_page")
    private String signupPage;

    @c_2("guest_login_page")
    private String guestLoginPage;

    @c_2("personal_details_page")
    private String personalDetailsPage;

    @c_2("address_page")
    private String addressPage;

    @c_2("payment_page")
    private String paymentPage;

    @c_2("checkout_page")
    private String checkoutPage;

    public String getAddressPage() {
        return addressPage;
    }

    public String getCheckoutPage() {
        return checkoutPage;
    }

    public String getGuestLoginPage() {
        return guestLoginPage;
    }

    public String getLoginPage() {
        return loginPage;
    }

    public String getPaymentPage() {
        return paymentPage;
    }

    public String getPersonalDetailsPage() {
        return personalDetailsPage;
    }

    public String getSignupPage() {
        return signupPage;
    }

    public void setAddressPage(String addressPage) {
        this.addressPage = addressPage;
    }

    public void setCheckoutPage(String checkoutPage) {
        this.checkoutPage = checkoutPage;
    }

    public void setGuestLoginPage(String guestLoginPage) {
        this.guestLoginPage = guestLoginPage;
    }

    public void setLoginPage(String loginPage) {
        this.loginPage = loginPage;
    }

    public void setPaymentPage(String paymentPage) {
        this.paymentPage = paymentPage;
    }

    public void setPersonalDetailsPage(String personalDetailsPage) {
        this.personalDetailsPage = personalDetailsPage;
    }

    public void setSignupPage(String signupPage) {
        this.signupPage = signupPage;
    }
}
