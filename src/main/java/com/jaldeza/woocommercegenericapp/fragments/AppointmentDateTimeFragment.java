/*
 * Sets up a booking screen for one appointment product: it reads the product id, booking product
 * id and Appointment from the fragment arguments, and turns the appointment's enabled date range
 * into millisecond bounds for a date picker. Listeners attached in onCreateView drive date
 * selection and reloading. fetchTimeSlots posts the int fields date, month and year to
 * "appGetTimeSlots" behind a progress dialog. handleTimeSlotsResponse checks the reply and hands
 * the slot JSON to showTimeSlots, which decodes it into timeSlots. showTimeSlotDialog then offers
 * those slots as a single-choice list. The progress dialog is one shared field, so each show
 * replaces the previous dialog and any path may hide it.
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
import com.jaldeza.woocommercegenericapp.interfaces.DateTimeRentalsListener;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.product.Appointment;
import com.jaldeza.woocommercegenericapp.models.product.TimeSlotData;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class AppointmentDateTimeFragment extends Fragment {
    private LinearLayout appointmentLayout, timeSlotLayout,hourlyRentalsLayout,hotelsLayout;
    private TextView appointmentView, checkInView, checkOutView;
    TextView timeSlotView, appointmentDateView;
    /**
     * Index of the chosen slot, -1 while none is chosen. showTimeSlots resets it for every new
     * slot list, and showTimeSlotDialog passes it as the list's initial choice.
     */
    int selectedSlotIndex = -1;
    private int lastSlotIndex = -1;
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    Context context;
    Appointment appointment;
    /**
     * date, month and year are sent as strings in the time-slot request, so they must be set
     * before fetchTimeSlots runs; as int fields they start at 0.
     */
    int isTimeField,slotIndex,day,date,year,month;
    String checkinMonth, timeSlots[];
    String checkinDate;
    /**
     * Epoch milliseconds produced by parseDate; 0 means the source string could not be parsed.
     */
    Long maxDate, minDate;
    String productId,checkinYear, bookingProductId, bookingSlot;
    String checkoutDate = "0", checkoutMonth = "0";
    MaterialDialog timeSlotDialog,progressDialog;
    DateTimeRentalsListener host;
    String checkoutYear = "0", checkinHours = "0", checkinMinutes = "0", checkinSeconds = "0", checkoutHours = "0", checkoutMinutes = "0", checkoutSeconds = "0";


    @Override
    public void onAttach(Context context) {
        // Stored before anything else, because onCreateView inflates, casts the host and builds
        // dialogs through this field rather than through getActivity.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_date_time_rentals, container, false);
        checkInView = view.findViewById(R.id.textViewCheckIn);
        checkOutView = view.findViewById(R.id.textViewCheckOut);
        appointmentView = view.findViewById(R.id.textViewAppointment);
        timeSlotLayout = view.findViewById(R.id.linearLayoutTimeSlot);
        appointmentDateView = view.findViewById(R.id.textViewAppointmentDate);
        hourlyRentalsLayout = view.findViewById(R.id.linearLayoutHourlyRentals);
        hotelsLayout = view.findViewById(R.id.linearLayoutHotels);
        appointmentLayout = view.findViewById(R.id.linearLayoutAppointmentAndDailyRentals);
        // The arguments must carry these keys. A missing "appointment" leaves the field null, and
        // the minDate line below then throws.
        productId = getArguments().getString("product_id");
        bookingProductId = getArguments().getString("id_booking_product");
        appointment = (Appointment) getArguments().getSerializable("appointment");
        // The attaching context must implement DateTimeRentalsListener, or this cast throws
        // ClassCastException.
        host = (DateTimeRentalsListener) context ;
        // A "yyyy-MM-dd" string becomes midnight of that day in the device's default time zone. An
        // unparseable value becomes 0, which puts no real lower limit on the picker.
        minDate = parseDate(appointment.getEnabled_dates().getFrom_date());
        maxDate = parseDate(appointment.getEnabled_dates().getTo_date());
        appointmentLayout.setVisibility(View.VISIBLE);
        isTimeField = appointment.getIs_time_field();
        timeSlotView = view.findViewById(R.id.textViewTimeSlot);
        appointmentView.setText(CommonMethods.getLocalizedString(context, R.string.app_text_appointment));
        appointmentDateView.setOnClickListener(new DateClickListener(this));
        timeSlotView.setOnClickListener(new ReloadClickListener(this));
        appointmentDateView.addTextChangedListener(new AppointmentDateWatcher(this));
        timeSlotView.addTextChangedListener(new TimeSlotTextWatcher(this));

        return view;
    }

    void showDatePicker(final TextView view) {
        final Calendar calendar = Calendar.getInstance();
        // The picker always opens on today's date, whatever was picked before.
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Create DatePickerDialog
        final DatePickerDialog datePickerDialog = new DatePickerDialog(
                context, new DateSetListener(this), pickerYear, pickerMonth,
                pickerDay);
        datePickerDialog.getDatePicker().setMinDate(minDate);
        // A max date of 0 means no upper bound
        if (maxDate != 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();

    }

    /**
     * The reply is handled only when "install_module" is blank. A non-blank value is shown as an
     * error dialog, and a non-"success" status shows the server's "message". A missing key or
     * malformed JSON only closes the progress dialog, with no message to the user.
     */
    final void handleTimeSlotsResponse(String response) {
        try{
            JSONObject json = new JSONObject(response);
            if (json.getString("install_module").toString().trim().isEmpty()) {
                if (json.getString("status").equalsIgnoreCase("success")) {
                    showTimeSlots(json.getJSONObject("time_slots_data").toString());
                } else {
                    hideProgressDialog();
                    CommonMethods.showFailureDialog(getActivity(), getContext(), json.getString("message"));
                }
            } else {
                hideProgressDialog();
                CommonMethods.showErrorDialog(getActivity(), json.getString("install_module").trim());
            }
        }catch (Exception e){
            hideProgressDialog();
        }
    }

    /**
     * Parses a date string and returns its time in milliseconds, or 0 when parsing fails.
     */
    public long parseDate(String strDate) {
        long theTime = 0;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date d = format.parse(strDate);
            theTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return theTime;
    }
    public  void showTimeSlots(String timesSlots){
        hideProgressDialog();
        try {
            // The selection and the visible slot text are cleared before decoding, so a slot
            // chosen for an earlier date is not kept.
            selectedSlotIndex = -1;
            timeSlotView.setText("");
            Gson gson = new Gson();
            TimeSlotData timeSlotsData = gson.fromJson(timesSlots, TimeSlotData.class);
            timeSlots = timeSlotsData.getTime_slots();
            // The slot row is hidden when the payload has no slot array. If decoding throws, the
            // exception is swallowed and the row keeps its previous visibility.
            timeSlotLayout.setVisibility(timeSlots != null ? View.VISIBLE : View.GONE);
        }catch (Exception e){

        }
    }

    public void fetchTimeSlots() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        // String.valueOf on a String field turns null into the literal "null", while the
        // product_id entry above is stored as null unchanged.
        params.put("id_booking_product", String.valueOf(bookingProductId));
        params.put("date", String.valueOf(date));
        params.put("month", String.valueOf(month));
        params.put("year", String.valueOf(year));

        final NetworkModel networkModel = new NetworkModel(context)
                .setActivity(getActivity())
                .setContext(context)
                .setURL("appGetTimeSlots")
                .setMessage("ProductActivity.java - onCreate - Fetch product details")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new ProductResponseCallback(this));
        // The request is asynchronous. The progress dialog stays up until the response handling
        // hides it.
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }
    /**
     * Relies on timeSlots having been filled by showTimeSlots, since the list items come straight
     * from that array.
     */
    public void showTimeSlotDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Time Slots");
        builder.items(timeSlots);
        builder.itemsCallbackSingleChoice(selectedSlotIndex, new ItemSelectListener(this));
        timeSlotDialog = builder.show();
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog has been built yet or the current one is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // Any existing dialog is closed first, so repeated calls replace the spinner rather than
        // stack a second one.
        hideProgressDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        // The "fonts/" prefix is stripped from the stored font path, and the same face is used for
        // both the title and the content.
        builder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
        builder.title(CommonMethods.getLocalizedString(context, R.string.app_text_wait));
        builder.content(CommonMethods.getLocalizedString(context, R.string.app_text_loading));
        builder.progress(true, 0);
        progressDialog = builder.build();
        progressDialog.show();
    }
}
