package com.jaldeza.woocommercegenericapp.interfaces;

/**
 * Receives the dates, times and slot a booking fragment has collected, as the texts the booking
 * validation request sends.
 */
public interface DateTimeRentalsListener {
    void onBookingDataSelected(String checkin_date, String checkin_month, String checkin_year, String checkout_date, String checkout_month, String checkout_year,
                               String checkin_hours, String checkin_minutes, String checkin_seconds, String checkout_hours, String checkout_minutes, String checkout_seconds,
                               String time_slot);
}
