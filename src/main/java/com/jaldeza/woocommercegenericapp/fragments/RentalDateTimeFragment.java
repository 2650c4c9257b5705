/*
 * Shows check-in and check-out fields for an hourly rental, limited to the rental's enabled date
 * range. onCreateView reads the product id, booking product id and a serialized HourlyRental from
 * the arguments, turns the enabled from and to dates into millisecond bounds, and wires click and
 * text listeners onto both fields. showDatePicker and showTimePicker open platform dialogs seeded
 * with the current date or time. Their listeners receive the target TextView and write the picked
 * values back into this fragment's package-private fields, as RentalTimeSetListener does.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.interfaces.DateTimeRentalsListener;
import com.jaldeza.woocommercegenericapp.models.product.HourlyRental;
import com.jaldeza.woocommercegenericapp.models.product.RoomType;
import com.vipspar.androidapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RentalDateTimeFragment extends Fragment {

    TextView checkInView, checkOutView;

    /**
     * The attached context, cast to DateTimeRentalsListener in onCreateView.
     */
    DateTimeRentalsListener host;

    /**
     * Set in onAttach, which runs before onCreateView, so the view can be inflated from it and the
     * listener cast from it.
     */
    Context context;

    /**
     * Date bounds in epoch milliseconds from parseDateToMillis; 0 means the source date string
     * failed to parse.
     */
    Long minDate, maxDate;

    private LinearLayout hourlyRentalsLayout, appointmentRentalsLayout;

    private TextView timeSlotView;

    private TextView appointmentView;

    private LinearLayout timeSlotLayout;

    private TextView appointmentDateView;

    private LinearLayout hotelsLayout;

    /**
     * Date part that RentalTimeSetListener puts before the chosen time when it fills a field.
     */
    String selectedDate;

    String checkInDate, checkOutDate;

    String checkInDay, checkOutDay;

    String checkInMonth, checkOutMonth;

    String checkInYear, checkOutYear;

    /**
     * Hour and minute strings written by RentalTimeSetListener without zero padding, for example 9
     * and 5 rather than 09 and 05.
     */
    String checkInHour, checkInMinute, checkOutHour, checkOutMinute;

    String checkInHourText = "0", checkOutHourText = "0";

    String productId, bookingProductId;

    HourlyRental hourlyRental;

    String selectedTime, selectedSlotId = "";

    int selectedIndex = -1;

    private int selectedTimeSlot = -1;

    ArrayList<RoomType> roomTypes = new ArrayList<>();

    ArrayList<String> timeSlots = new ArrayList<>();

    private int selectedYear, selectedMonth, selectedDay;

    private int selectedHour, selectedMinute;

    private TextView checkInLabel, checkOutLabel;

    final void showDatePicker(TextView textView) {
        final Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new BookingDateSetListener(this, textView), selectedYear,
                selectedMonth, selectedDay);
        datePickerDialog.getDatePicker().setMinDate(minDate);
        // A maxDate of 0 leaves the upper bound unset. minDate is always applied, so a from date
        // that fails to parse puts the floor at the epoch.
        if (maxDate != 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();
    }

    public long parseDateToMillis(String dateString) {
        // Parses with Locale.US, giving midnight in the device's default time zone; a
        // ParseException is printed and yields 0 instead of being thrown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return 0;
    }

    public void showTimePicker(TextView textView) {
        final Calendar c = Calendar.getInstance();
        selectedHour = c.get(Calendar.HOUR_OF_DAY);
        selectedMinute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new RentalTimeSetListener(this, textView), selectedHour,
                selectedMinute, false);
        timePickerDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fragment_date_time_rentals, container, false);
        checkInView = (TextView) view.findViewById(R.id.textViewCheckIn);
        checkOutView = (TextView) view.findViewById(R.id.textViewCheckOut);
        appointmentView = (TextView) view.findViewById(R.id.textViewAppointment);
        timeSlotLayout = (LinearLayout) view.findViewById(R.id.linearLayoutTimeSlot);
        appointmentDateView = (TextView) view.findViewById(R.id.textViewAppointmentDate);
        hourlyRentalsLayout = (LinearLayout) view.findViewById(R.id.linearLayoutHourlyRentals);
        hotelsLayout = (LinearLayout) view.findViewById(R.id.linearLayoutHotels);
        appointmentRentalsLayout = (LinearLayout) view.findViewById(R.id.linearLayoutAppointmentAndDailyRentals);

        // The fragment must be created with a Bundle holding product_id, id_booking_product and a
        // serialized hourlyRental, and the hourlyRental is dereferenced straight away.
        productId = getArguments().getString("product_id");
        bookingProductId = getArguments().getString("id_booking_product");
        hourlyRental = (HourlyRental) getArguments().getSerializable("hourlyRental");

        hourlyRentalsLayout.setVisibility(View.VISIBLE);
        minDate = parseDateToMillis(hourlyRental.getEnabled_dates().getFrom_date());
        maxDate = parseDateToMillis(hourlyRental.getEnabled_dates().getTo_date());

        timeSlotView = (TextView) view.findViewById(R.id.textViewTimeSlot);
        // Throws ClassCastException unless the host implements DateTimeRentalsListener.
        host = (DateTimeRentalsListener) context;
        checkInLabel = (TextView) view.findViewById(R.id.tvCheckIn);
        checkOutLabel = (TextView) view.findViewById(R.id.tvCheckOut);

        checkInLabel.setText(CommonMethods.getLocalizedString(context, R.string.app_text_check_in));
        checkOutLabel.setText(CommonMethods.getLocalizedString(context, R.string.app_text_booking_check_out));

        // Each field gets its own CheckInTextWatcher instance, the check-out field included, while
        // clicks go to separate check-in and check-out listeners.
        checkInView.addTextChangedListener(new CheckInTextWatcher(this));
        checkOutView.addTextChangedListener(new CheckInTextWatcher(this));
        checkInView.setOnClickListener(new CheckInDateClickListener(this));
        checkOutView.setOnClickListener(new CheckOutDateClickListener(this));
        return view;
    }
}
