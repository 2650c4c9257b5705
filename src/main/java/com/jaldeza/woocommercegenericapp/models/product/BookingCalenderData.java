/*
 * Top-level Gson holder for one JSON object with four nested objects (Appointment, DailyRental,
 * HotelData, HourlyRental), an array of PriceRule, and scalar fields for ids, flags, coordinates
 * and type strings, each tied to its key by @SerializedName. The class runs no checks of its own,
 * so the JSON alone decides which nested objects are filled and whether they fit product_type or
 * period_type. Absent nested objects stay null and absent int fields stay 0.
 */
package com.jaldeza.woocommercegenericapp.models.product;

import com.google.gson.annotations.SerializedName;

public class BookingCalenderData {
    @SerializedName("appointment")
    private Appointment appointment;

    @SerializedName("daily_rental")
    private DailyRental daily_rental;

    @SerializedName("hotel_data")
    private HotelData hotel_data;

    @SerializedName("hourly_rental")
    private HourlyRental hourly_rental;

    /**
     * A primitive int, so an absent key gives 0 rather than null; code that must tell a missing
     * value from zero cannot do so from this field.
     */
    @SerializedName("id_booking_product")
    private int id_booking_product;

    @SerializedName("is_map_enable")
    private int is_map_enable;

    @SerializedName("is_quantity_enabled")
    private int is_quantity_enabled;

    /**
     * Boxed Float, so an absent key leaves null, and unboxing it into a float throws
     * NullPointerException; check for null before use.
     */
    @SerializedName("latitude")
    private Float latitude;

    @SerializedName("longitude")
    private Float longitude;

    /**
     * Kept as free text; nothing in this class limits it to a set of values.
     */
    @SerializedName("period_type")
    private String period_type;

    /**
     * Returned by reference through getPrice_rule; it is null when absent, not an empty array, so
     * loops over it need a null check first.
     */
    @SerializedName("price_rule")
    private PriceRule[] price_rule;

    @SerializedName("product_type")
    private String product_type;

    @SerializedName("service_type")
    private String service_type;

    public Appointment getAppointment() {
        return this.appointment;
    }

    public DailyRental getDaily_rental() {
        return this.daily_rental;
    }

    public HotelData getHotel_data() {
        return this.hotel_data;
    }

    public HourlyRental getHourly_rental() {
        return this.hourly_rental;
    }

    public int getId_booking_product() {
        return this.id_booking_product;
    }

    public int getIs_map_enable() {
        return this.is_map_enable;
    }

    public int getIs_quantity_enabled() {
        return this.is_quantity_enabled;
    }

    public Float getLatitude() {
        return this.latitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public String getPeriod_type() {
        return this.period_type;
    }

    public PriceRule[] getPrice_rule() {
        return this.price_rule;
    }

    public String getProduct_type() {
        return this.product_type;
    }

    public String getService_type() {
        return this.service_type;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public void setDaily_rental(DailyRental daily_rental) {
        this.daily_rental = daily_rental;
    }

    public void setHotel_data(HotelData hotel_data) {
        this.hotel_data = hotel_data;
    }

    public void setHourly_rental(HourlyRental hourly_rental) {
        this.hourly_rental = hourly_rental;
    }

    public void setId_booking_product(int id_booking_product) {
        this.id_booking_product = id_booking_product;
    }

    public void setIs_map_enable(int is_map_enable) {
        this.is_map_enable = is_map_enable;
    }

    public void setIs_quantity_enabled(int is_quantity_enabled) {
        this.is_quantity_enabled = is_quantity_enabled;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setPeriod_type(String period_type) {
        this.period_type = period_type;
    }

    public void setPrice_rule(PriceRule[] price_rule) {
        this.price_rule = price_rule;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
