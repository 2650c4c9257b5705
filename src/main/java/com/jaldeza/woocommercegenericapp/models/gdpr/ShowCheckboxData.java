/*
 * Holds one string per app screen (login, signup, guest login, personal details, address, payment,
 * checkout), read by Gson from the "show_checkbox_data" object of a GDPR config.
 */
package com.jaldeza.woocommercegenericapp.models.gdpr;

import com.google.gson.annotations.SerializedName;

public class ShowCheckboxData {

    /**
     * Each value is kept exactly as sent, with no parsing into a boolean, so callers must compare
     * the string themselves.
     */
    @SerializedName("login_page")
    private String loginPage;

    @SerializedName("signup_page")
    private String signupPage;

    @SerializedName("guest_login_page")
    private String guestLoginPage;

    @SerializedName("personal_details_page")
    private String personalDetailsPage;

    @SerializedName("address_page")
    private String addressPage;

    @SerializedName("payment_page")
    private String paymentPage;

    @SerializedName("checkout_page")
    private String checkoutPage;

    /**
     * These getters return null for any screen key missing from the JSON, because none of them
     * supplies a default the way GdprConfig's getters do.
     */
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
