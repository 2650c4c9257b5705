/*
 * Drives a room booking step: a category picked from one dialog triggers a network fetch of room
 * types, and the parsed response is listed in a second dialog. onCreateView reads the product id,
 * the booking product id and a Categories array from the arguments and builds the category names.
 * Taps on the hotels layout go to RefreshClickListener; RoomCategorySelectListener stores the
 * picked index and calls fetchRoomTypes; RoomTypesCallback passes the reply text to
 * onRoomTypesResponse, or hides the progress dialog on error. One progressDialog field is shared
 * by show and hide, so every exit path can dismiss it.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.customs.RoomTypeAdapter;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.product.Categories;
import com.jaldeza.woocommercegenericapp.models.product.RoomType;
import com.jaldeza.woocommercegenericapp.models.product.RoomTypesResponse;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DateTimeRentalsFragment2 extends Fragment {

    /**
     * Both ids are read from the fragment arguments in onCreateView and sent as request parameters
     * by fetchRoomTypes.
     */
    String productId;
    String bookingProductId;
    private LinearLayout hourlyRentalsLayout, hotelsLayout, appointmentDailyLayout;
    private TextView appointmentDateText, checkInText, checkOutText, appointmentText, timeSlotText;
    private LinearLayout timeSlotLayout;

    private Context context;

    /**
     * Does nothing when no dialog has been built yet or it is already dismissed, so every error
     * path can call it without checking first.
     */
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Called by RoomTypesCallback on a successful reply; the body is JSON that must carry
     * install_module, status and, on failure, message.
     */
    final void onRoomTypesResponse(String res) {
        try {
            JSONObject jo = new JSONObject(res);
            // The response is handled only when "install_module" is empty; otherwise its text is
            // shown.
            if (jo.getString("install_module").toString().trim().isEmpty()) {
                // Status is compared ignoring case; any value other than "success" shows the
                // server's message in a failure dialog.
                if (jo.getString("status").equalsIgnoreCase("success")) {
                    showRoomTypes(res);
                } else {
                    hideProgressDialog();
                    CommonMethods.showFailureDialog(getActivity(), context, jo.getString("message"));

                }
            } else {
                hideProgressDialog();
                CommonMethods.showErrorDialog(getActivity(), jo.getString("install_module").trim());
            }
        } catch (Exception ex) {
            // Unparseable JSON or a missing key ends here: the progress dialog closes and nothing
            // is shown to the user.
            hideProgressDialog();
        }
    }

    /**
     * The dialog is built before the adapter because the adapter is given this dialog instance
     * together with the current roomTypes list.
     */
    private void showRoomTypeDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_room_type_list, null);

        MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(context);
        alertBuilder.customView(view, false);

        MaterialDialog alertDialog = alertBuilder.build();

        RecyclerView ratePackageRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewRoomType);
        ratePackageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ratePackageRecyclerView.setAdapter(new RoomTypeAdapter(context, roomTypes, alertDialog));

        alertDialog.show();
    }

    public  void showRoomTypes(String res) {
        // The progress dialog is closed before parsing, so it is gone even when parsing fails and
        // the failure dialog appears.
        hideProgressDialog();
        try {
            Gson gson = new Gson();
            RoomTypesResponse roomTypesResponse = gson.fromJson(res, RoomTypesResponse.class);
            // A fresh list replaces the old one, so room types from an earlier category never mix
            // with the new ones.
            roomTypes = new ArrayList<>();
            // A null or empty body leaves nothing to wrap, and the resulting exception lands in
            // the catch, which shows the no-data message.
            List<RoomType> list = Arrays.asList(roomTypesResponse.getRoomTypes());
            for (RoomType r: list) {
                roomTypes.add(r);
            }
            showRoomTypeDialog();
            // The time-slot area only becomes visible after the room types were parsed and their
            // dialog shown.
            timeSlotLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            CommonMethods.showFailureDialog(getActivity(), context, CommonMethods.getLocalizedString(context, R.string.app_text_no_data_found));
        }

    }

    /**
     * categoryId is the picked category's room-type id; the progress dialog opened here is closed
     * by RoomTypesCallback on either outcome.
     */
    public void fetchRoomTypes(int categoryId) {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("id_booking_product", String.valueOf(bookingProductId));
        params.put("id_category", String.valueOf(categoryId));

        NetworkModel networkModel = new NetworkModel(context)
                .setActivity(getActivity())
                .setContext(context)
                .setURL("appGetRoomTypes")
                .setMessage("ProductActivity.java - onCreate - Fetch product details")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new RoomTypesCallback(this));
        // Call volley to send a request.
        NetworkManager.getInstance(context).sendRequest(networkModel);
    }

    int selectedIndex = -1;
    /**
     * Stays -1 until a category is picked; it is passed as the preselected index each time the
     * category dialog opens, so a later opening shows the last choice checked.
     */
    int selectedCategoryIndex = -1;
    Categories[] categories;
    /**
     * Parallel to categories: dialog position i is categories[i], which RoomCategorySelectListener
     * relies on when it indexes the array.
     */
    ArrayList<String> categoryNames = new ArrayList<>();
    public void showCategoryDialog() {
        // categories is only set in onCreateView, so this must run after the view is created; an
        // empty array shows a failure dialog instead of the list.
        if (categories.length > 0) {
            MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(context);
            alertBuilder.title("Room Type");
            alertBuilder.items(categoryNames);
            alertBuilder.itemsCallbackSingleChoice(selectedCategoryIndex, new RoomCategorySelectListener(this));

            categoryDialog = alertBuilder.show();
        } else {
            CommonMethods.showFailureDialog(getActivity(), getContext(), "No Categories Available");
        }

    }
    ArrayList<RoomType> roomTypes = new ArrayList<>();
    MaterialDialog categoryDialog;
    MaterialDialog progressDialog;

    public void showProgressDialog() {
        // Any dialog already showing is dismissed first, so repeated fetches do not stack progress
        // dialogs.
        hideProgressDialog();
        MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(context);
        // The stored font path carries a "fonts/" prefix that is stripped, and the same name is
        // used for both the title and the content typeface.
        alertBuilder.typeface(AppPreferences.getFontType(context).replace("fonts/", ""), AppPreferences.getFontType(context).replace("fonts/", ""));
        alertBuilder.title(CommonMethods.getLocalizedString(context, R.string.app_text_wait));
        alertBuilder.content(CommonMethods.getLocalizedString(context, R.string.app_text_loading));
        // true makes the progress indeterminate, so the maximum of 0 plays no role.
        alertBuilder.progress(true, 0);
        progressDialog = alertBuilder.build();
        progressDialog.show();
    }

    /* Fragment Life Cycle Overridden Methods */
    @Override
    public void onAttach(Context context) {
        // Saved for the dialog builders and network requests in this class, none of which can run
        // before attach.
        this.context = context;
        super.onAttach(context);
    }

    /*
     * Here we try to create view (Inflate the xml view)
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_date_time_rentals, container, false);
        checkInText = (TextView) rootView.findViewById(R.id.textViewCheckIn);
        checkOutText = (TextView) rootView.findViewById(R.id.textViewCheckOut);
        appointmentText = (TextView) rootView.findViewById(R.id.textViewAppointment);
        timeSlotLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutTimeSlot);
        appointmentDateText = (TextView) rootView.findViewById(R.id.textViewAppointmentDate);
        hourlyRentalsLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutHourlyRentals);
        hotelsLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutHotels);
        appointmentDailyLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutAppointmentAndDailyRentals);

        // The arguments are required: a fragment created without them fails here.
        productId = getArguments().getString("product_id");
        bookingProductId = getArguments().getString("id_booking_product");
        // Category names are collected here once per view creation; the list is cleared first so
        // a recreated view does not repeat them.
        categories = (Categories[]) getArguments().getSerializable("categories");
        categoryNames.clear();
        for (Categories c: categories) {
            categoryNames.add(c.getName());
        }

        // Only the hotels section is made visible here; the other layouts keep the visibility set
        // in the layout file.
        hotelsLayout.setVisibility(View.VISIBLE);
        timeSlotText = (TextView) rootView.findViewById(R.id.textViewTimeSlot);

        hotelsLayout.setOnClickListener(new RefreshClickListener(this));

        return rootView;
    }

}
