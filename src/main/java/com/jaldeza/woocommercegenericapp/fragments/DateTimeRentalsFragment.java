/*
 * Collects booking dates for a rental product: its arguments supply a serialized DailyRental, the
 * period type and the product ids, and it shows either the hourly layout or the appointment and
 * daily layout. Date fields open a DatePickerDialog limited to the rental's enabled range, and
 * text watchers are attached to every date and slot field. For appointments, fetchTimeSlots posts
 * the chosen day, month and year to appGetTimeSlots, and handleTimeSlotsResponse routes the reply
 * to showTimeSlots, which fills timeSlots for showTimeSlotDialog. showLoading and hideLoading
 * share the one loadingDialog field, and every reply path closes it.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.interfaces.DateTimeRentalsListener;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.product.DailyRental;
import com.jaldeza.woocommercegenericapp.models.product.TimeSlotData;
import com.vipspar.androidapp.R;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class DateTimeRentalsFragment extends Fragment {

    private LinearLayout appointmentRentalsLayout, hourlyRentalsLayout, checkInLayout;
    TextView checkInText, checkOutText, appointmentDateText, timeSlotText;
    private TextView checkInLabel, checkOutLabel, appointmentText;
    DailyRental dailyRental;
    String periodType;
    private int selectedDay, selectedMonth, selectedYear;
    Context context;
    DateTimeRentalsListener callback;
    int isTimeField = 0;
    String[] timeSlots;
    /**
     * Bounds for the date pickers in epoch milliseconds, parsed from the rental's enabled from and
     * to dates. Either is 0 when its date fails to parse.
     */
    Long minDate;
    Long maxDate;
    /**
     * Index of the chosen time slot, or -1 for none. It is passed as the preselected item of the
     * slot dialog and reset to -1 whenever a new slot list arrives.
     */
    int selectedIndex = -1;
    private int previousSelectedIndex = -1;
    MaterialDialog timeSlotDialog,loadingDialog;
    String productId,bookingProductId, productIdValue;

    /**
     * The booking values default to the text "0" rather than null.
     */
    String rentalDuration = "0";
    String rentalUnit = "0";
    String rentalPrice = "0";
    String rentalQuantity = "0";
    String rentalStartHour = "0";
    String rentalEndHour = "0";
    String rentalStartMinute = "0";
    String rentalEndMinute = "0";
    String rentalTotal = "0";
    String rentalNote = "";
    String checkInDate, checkOutDate, appointmentDate;
    // The booking values the text watchers report, in the host's argument order.
    String checkinDate = "0", checkinMonth = "0", checkinYear = "0", checkoutDate = "0", checkoutMonth = "0",
            checkoutYear = "0", checkinHours = "0", checkinMinutes = "0", checkinSeconds = "0", checkoutHours = "0",
            checkoutMinutes = "0", checkoutSeconds = "0", timeSlot = "";
    /**
     * fetchTimeSlots sends these values as stored, with no change to the month.
     */
    int appointmentDay, appointmentMonth, appointmentYear;
    int appointmentHour, appointmentMinute;
    private LinearLayout timeSlotLayout;

    @Override
    public void onAttach(Context c) {
        // Stored before super.onAttach because the inflater, every dialog and the listener cast in
        // onCreateView all use this context.
        context = c;
        super.onAttach(context);
    }

    private void showDatePicker(TextView textView) {
        // The picker opens on today's date. The selected fields are overwritten on each call, and
        // the month is zero-based as Calendar returns it.
        Calendar calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener is given the clicked text view, so one picker method serves the check-in,
        // check-out and appointment fields.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DailyRentalDateSetListener(this, textView),
                selectedYear, selectedMonth, selectedDay);
        // onCreateView must have run first, or unboxing the null Long throws. A minDate of 0 puts
        // the lower bound at the epoch.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        // A max date of 0 means the booking has no end date
        if (maxDate.longValue() != 0L) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();
    }

    // Lets the listeners of this package open the date picker
    static void openDatePicker(DateTimeRentalsFragment fragment, TextView textView) {
        fragment.showDatePicker(textView);
    }

    /**
     * Handles the time slot reply. A non-empty "install_module" value is shown after hiding the
     * loading dialog. Any parse failure only hides the loading dialog.
     */
    final void handleTimeSlotsResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);

            // The status is checked only when install_module is empty. A missing key throws
            // JSONException, which the catch below handles.
            if (responseObject.getString("install_module").toString().trim().isEmpty()) {

                // On success, the nested time_slots_data object is serialized back to text and
                // passed to showTimeSlots, which hides the loading dialog itself. Otherwise the
                // server's message is shown.
                if (responseObject.getString("status").equalsIgnoreCase("success")) {
                    showTimeSlots(responseObject.getJSONObject("time_slots_data").toString());
                } else {
                    hideLoading();
                    CommonMethods.showFailureDialog(getActivity(), getContext(), responseObject.getString("message"));
                }
            } else {
                hideLoading();
                CommonMethods.showErrorDialog(getActivity(), responseObject.getString("install_module").trim());
            }
        } catch (Exception ex) {
            hideLoading();
        }
    }

    /**
     * Reads a yyyy-MM-dd string as midnight in the device's default time zone. If a ParseException
     * is thrown, for example on "abc", the method returns 0.
     */
    public long parseDateToMillis(String date) {
        SimpleDateFormat inputTimeStamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long timeInMillis = 0;
        try {
            Date mDate = inputTimeStamp.parse(date);
            timeInMillis = mDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.from(context).inflate(R.layout.fragment_date_time_rentals, container, false);
        checkInText = (TextView) fragmentView.findViewById(R.id.textViewCheckIn);
        checkOutText = (TextView) fragmentView.findViewById(R.id.textViewCheckOut);
        appointmentText = (TextView) fragmentView.findViewById(R.id.textViewAppointment);
        timeSlotLayout = (LinearLayout) fragmentView.findViewById(R.id.linearLayoutTimeSlot);
        appointmentDateText = (TextView) fragmentView.findViewById(R.id.textViewAppointmentDate);
        hourlyRentalsLayout = (LinearLayout) fragmentView.findViewById(R.id.linearLayoutHourlyRentals);
        checkInLayout = (LinearLayout) fragmentView.findViewById(R.id.linearLayoutHotels);
        appointmentRentalsLayout = (LinearLayout) fragmentView.findViewById(R.id.linearLayoutAppointmentAndDailyRentals);
        // The arguments must hold product_id, id_booking_product, a serializable DailyRental under
        // dailyRental, and period_type.
        productIdValue = getArguments().getString("product_id");
        bookingProductId = getArguments().getString("id_booking_product");
        dailyRental = (DailyRental) getArguments().getSerializable("dailyRental");
        periodType = getArguments().getString("period_type");
        // If the to date cannot be parsed, maxDate becomes 0, and showDatePicker then sets no
        // upper bound.
        minDate = parseDateToMillis(dailyRental.getEnabled_dates().getFrom_date());
        maxDate = parseDateToMillis(dailyRental.getEnabled_dates().getTo_date());
        isTimeField = dailyRental.getIs_time_field();
        // The host activity must implement DateTimeRentalsListener, or this cast throws
        // ClassCastException.
        callback = (DateTimeRentalsListener) context;
        // A period type of "date", in any case, shows the hourly layout. Any other value shows the
        // appointment and daily layout, and the layout file decides the other layout's visibility.
        if (periodType.equalsIgnoreCase("date")) {
            hourlyRentalsLayout.setVisibility(View.VISIBLE);
        } else {
            appointmentRentalsLayout.setVisibility(View.VISIBLE);
        }
        appointmentText.setText(CommonMethods.getLocalizedString(context, R.string.app_text_check_in));
        timeSlotText = (TextView) fragmentView.findViewById(R.id.textViewTimeSlot);
        checkInLabel = (TextView) fragmentView.findViewById(R.id.tvCheckIn);
        checkOutLabel = (TextView) fragmentView.findViewById(R.id.tvCheckOut);
        checkInLabel.setText(CommonMethods.getLocalizedString(context, R.string.app_text_check_in));
        checkOutLabel.setText(CommonMethods.getLocalizedString(context, R.string.app_text_booking_check_out));
        // The fields are cleared before their watchers are attached, so clearing them fires no
        // watcher.
        checkInText.setText("");
        checkOutText.setText("");
        // Check-in and check-out use different watcher classes, and so do the appointment date and
        // time slot fields.
        checkInText.addTextChangedListener(new CheckInDateWatcher(this));
        checkOutText.addTextChangedListener(new FormFieldsWatcher(this));
        checkInText.setOnClickListener(new FirstDateClickListener(this));
        checkOutText.setOnClickListener(new SecondDateClickListener(this));
        appointmentDateText.setOnClickListener(new ThirdDateClickListener(this));
        timeSlotText.setOnClickListener(new SecondFragmentActionClickListener(this));
        appointmentDateText.addTextChangedListener(new ConditionalFormWatcher(this));
        timeSlotText.addTextChangedListener(new FormTextWatcher(this));
        return fragmentView;
    }

    /**
     * The loading dialog stays open until handleTimeSlotsResponse or showTimeSlots closes it.
     */
    public void fetchTimeSlots() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productIdValue);
        // String.valueOf turns a null id into the text "null" rather than throwing.
        params.put("id_booking_product", String.valueOf(bookingProductId));
        params.put("date", String.valueOf(appointmentDay));
        params.put("month", String.valueOf(appointmentMonth));
        params.put("year", String.valueOf(appointmentYear));

        NetworkModel networkModel = new NetworkModel(context).setActivity(getActivity())
                .setContext(context).setURL("appGetTimeSlots")
                .setMessage("ProductActivity.java - onCreate - Fetch product details")
                .setHeaderParams(null).setParams(params)
                .setVolleyCallback(new ParentResponseCallback(this));
        NetworkManager.getInstance(context).sendRequest(networkModel);

    }

    public void showTimeSlotDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // selectedIndex of -1 preselects nothing. The choice goes to SingleChoiceListener, and the
        // open dialog is kept in timeSlotDialog.
        builder.title("Time Slots").items(timeSlots).itemsCallbackSingleChoice(selectedIndex, new SingleChoiceListener(this));
        timeSlotDialog = builder.show();
    }

    public void showTimeSlots(String response) {
        hideLoading();
        try {
            // The previous choice and text are cleared before parsing, so an old index cannot
            // point into the new list.
            selectedIndex = -1;
            timeSlotText.setText("");
            com.google.gson.Gson gson = new com.google.gson.Gson();
            TimeSlotData timeSlotData =
                    gson.fromJson(response, TimeSlotData.class);

            timeSlots = timeSlotData.getTime_slots();
            // The slot row is shown only when the parsed data has a time_slots array. An empty
            // array still shows it, and a null array hides it.
            timeSlotLayout.setVisibility(timeSlots != null ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            // Unreadable slot data leaves the time slot row hidden
        }

    }

    public void hideLoading() {
        // Does nothing when no loading dialog exists or it is already closed.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // Closing the tracked dialog first means a repeated call does not leave the earlier dialog
        // open behind the new one.
        hideLoading();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The stored font path has its "fonts/" prefix removed and is used for both typeface
        // arguments.
        builder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""),
                AppPreferences.getFontType(context).replace("fonts/", ""));
        builder.title(CommonMethods.getLocalizedString(context, R.string.app_text_wait));
        builder.content(CommonMethods.getLocalizedString(context, R.string.app_text_loading));
        // Sets an indeterminate spinner; the max of 0 is ignored in this mode.
        builder.progress(true, 0);
        loadingDialog = builder.build();
        loadingDialog.show();
    }
}
