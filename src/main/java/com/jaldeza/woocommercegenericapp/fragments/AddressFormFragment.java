/*
 * Builds an address form at run time from a field list the server returns, then validates it and
 * posts it as a JSON string to add or update a shipping or billing address. onCreateView reads the
 * arguments and requests the field list; buildAddressForm turns each field into a view tagged with
 * the field name and records it in addressItems. collectFormJson walks addressItems, finds each
 * view by that tag, and maps country and state names back to ids through two shared maps. Network
 * replies go to listener classes bound to this fragment, and handleSaveResponse picks the next
 * screen after a save.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.gson.Gson;
import com.jaldeza.woocommercegenericapp.AddNewShippingAddress;
import com.jaldeza.woocommercegenericapp.OrderHistoryActivity;
import com.jaldeza.woocommercegenericapp.ReviewCheckoutActivity;
import com.jaldeza.woocommercegenericapp.ShippingAddressActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Countries;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Group_items;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Main_Shipping_Address;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_Address_Items;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Form for adding or editing a shipping or billing address
 */

public class AddressFormFragment extends Fragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    /**
     * Set in onAttach and used as the Context for every view, dialog and request built here.
     */
    FragmentActivity activity;
    GlobalClass globalClass;

    Button cancelButton;
    Button saveButton;

    ProgressBar progressBar;
    ScrollView scrollView;
    MaterialDialog loadingDialog;

    /**
     * Read from the "request_type" argument; "edit_shipping_address" and "edit_billing_address"
     * switch the form to edit mode, and any other value leaves it adding a new address.
     */
    String requestType;
    /**
     * Compared in handleSaveResponse: "OrderHistoryShippingAddress" sends a successful save back
     * to order history instead of the checkout flow.
     */
    String sourceActivity;

    LinearLayout formLayout;
    /**
     * Maps each country display name to its id, so the name chosen in the country spinner can be
     * sent as an id. When two countries share a name, the id put last wins.
     */
    HashMap<String, String> countryIdsByName = new HashMap<String, String>();
    /**
     * Read by getSelectedState to turn the chosen state name into its id.
     */
    HashMap<String, String> stateIdsByName = new HashMap<String, String>();
    /**
     * Every field that got an input view, in form order. collectFormJson reads only these items,
     * so a field left out of this list is never sent.
     */
    ArrayList<Shipping_Address_Items> addressItems = new ArrayList<Shipping_Address_Items>();

    /**
     * Taken from the "redirect_activity" argument when present; stays empty otherwise.
     */
    String redirectActivity = "";
    private String token = "";
    /**
     * Counts required phone fields as they are built. At 2 the hint about phone numbers is shown
     * and the count moves to 3, so the hint appears only once.
     */
    private int phoneFieldCount = 0;
    /**
     * Either "shipping" or "billing", or empty if no argument sets it; decides which extra is
     * passed to ShippingAddressActivity after a save.
     */
    String addressType = "";
    /**
     * Empty when adding a new address, which makes fetchAddressFieldDetails leave out the id
     * parameter; set from the arguments for edits.
     */
    String addressId = "";
    GdprView gdprView;


    /**
     * Dismisses the dialog made by the last showLoader call, so it must follow showLoader; before
     * that the dialog field is null.
     */
    public void hideLoader() {
        loadingDialog.dismiss();
    }

    /**
     * Builds a fresh indeterminate progress dialog each time, using the app font with its "fonts/"
     * prefix removed for both the title and content typefaces.
     */
    public void showLoader() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.typeface(AppPreferences.getFontType(activity).replace("fonts/", ""),
                AppPreferences.getFontType(activity).replace("fonts/", ""));

        builder.title(CommonMethods.getLocalizedString(activity, R.string.app_text_wait));
        builder.content(CommonMethods.getLocalizedString(activity, R.string.app_text_loading));
        builder.progress(true, 0);
        loadingDialog = builder.build();
        loadingDialog.show();
    }


    /**
     * onAttach runs before onCreateView in the fragment lifecycle, so the activity field is set
     * before any other method here reads it.
     */
    @Override
    public void onAttach(Activity activityId) {

        // The activity is kept in an instance field and holds the activity this fragment is
        // attached to.
        activity = (FragmentActivity) activityId;
        super.onAttach(activityId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_new_shipping_address,
                container, false);

        // The stored background colour is kept without a leading '#', so one is added before
        // parsing.
        rootView.setBackgroundColor(Color.parseColor("#" + AppPreferences.getBackgroundColor(activity)));

        globalClass = (GlobalClass) activity.getApplicationContext();

        cancelButton = (Button) rootView.findViewById(R.id.buttonCancel);
        saveButton = (Button) rootView.findViewById(R.id.buttonSave);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        formLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutNewShippingAddressForm);

        CommonMethods.animateFadeIn(cancelButton);
        CommonMethods.animateFadeIn(saveButton);

        CommonMethods.setButtonBackgroundByTheme(activity, saveButton);
        saveButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));
        saveButton.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_save));
        cancelButton.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_cancel));


        // The arguments bundle is required here: getArguments() is read with no null check, and
        // "request_type" must be present because equalsIgnoreCase is called on it.
        if (getArguments().containsKey("fragmentActivity")) {

            sourceActivity = getArguments().getString("fragmentActivity");
        }

        // If both type keys are present, shipping wins because it is checked first.
        if (getArguments().containsKey(AppConstants.addressTypeShipping)) {

            addressType = "shipping";

        } else if (getArguments().containsKey(AppConstants.addressTypeBilling)) {

            addressType = "billing";
        }

        if (getArguments().containsKey("redirect_activity")) {

            redirectActivity = getArguments().getString("redirect_activity");

        }

        requestType = getArguments().getString("request_type");

        // An edit request overrides whatever type the keys chose and also needs the hosting
        // activity to be AddNewShippingAddress, because of the cast used to set the title.
        if (requestType.equalsIgnoreCase("edit_shipping_address")) {

            addressType = "shipping";
            addressId = getArguments().getString(AppConstants.extraAddressId);

            ((AddNewShippingAddress) getActivity()).setActionBarTitle(CommonMethods.getLocalizedString(activity, R.string.app_text_update_address));

        } else if (requestType.equalsIgnoreCase("edit_billing_address")) {

            addressType = "billing";
            addressId = getArguments().getString(AppConstants.extraAddressId);

            ((AddNewShippingAddress) getActivity()).setActionBarTitle(CommonMethods.getLocalizedString(activity, R.string.app_text_update_address));
        }

        // Starts the field-list request; the form views are built later, after the reply arrives,
        // so saveButton may be pressed before the form exists.
        fetchAddressFieldDetails(addressId);


        setupCancelButton();
        setupSaveButton();

        gdprView = (GdprView) rootView.findViewById(R.id.gdprView);
        CommonMethods.setupGdprCheckbox(activity, gdprView, AppConstants.PageType.ADDRESS_PAGE);


        return rootView;
    }

    /**
     * Parses the reply with Gson into Main_Shipping_Address and adds one form entry per item in
     * server order, passing the trimmed default country and state ids down. Null or empty defaults
     * become "", which addFormItem reads as having no default country, so no state views are made.
     */
    void buildAddressForm(String jsonResponse) {

        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);

            Gson gson = new Gson();
            Main_Shipping_Address shippingAddress = gson.fromJson(jsonObject.toString(), Main_Shipping_Address.class);

            String defaultCountry = "";
            String defaultState = "";


            // Checking for null before isEmpty keeps a missing default from throwing; trim removes
            // stray spaces so the id matches in fillCountrySpinner.
            if (shippingAddress.getDefault_country_id() != null && !shippingAddress.getDefault_country_id().isEmpty()) {
                defaultCountry = shippingAddress.getDefault_country_id().trim();
            }
            if (shippingAddress.getDefault_state_id() != null && !shippingAddress.getDefault_state_id().isEmpty()) {
                defaultState = shippingAddress.getDefault_state_id().trim();
            }

            if (shippingAddress.getShipping_address_items().length >= 1) {

                Shipping_Address_Items[] items = shippingAddress.getShipping_address_items();
                for (Shipping_Address_Items item : items) {

                    Shipping_Address_Items items1 = item;

                    addFormItem(items1, shippingAddress.getCountries(), defaultCountry, defaultState);
                }
            }

        } catch (JSONException e) {
            CommonMethods.handleException(getActivity(), e);
        }

    }

    /**
     * Builds the views for one field by type. Text, textarea, date and dropdown fields get a label
     * tagged name + "_TextView"; radio fields get none. Dropdowns not named "country" get only
     * that label and are not added to addressItems.
     */
    private void addFormItem(Shipping_Address_Items item, Countries[] countries, String defaultCountry, String defaultState) {


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);

        if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextfield) ||
                item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextarea) ||
                item.getType().equalsIgnoreCase(AppConstants.fieldTypeDatefield) ||
                item.getType().equalsIgnoreCase(AppConstants.fieldTypeDropdownfield)) {

            TextView textView = new TextView(activity);
            // The tag is how collectFormJson and the state methods find a view again, so it must
            // equal the field name used there.
            textView.setTag(item.getName().trim() + "_TextView");
            textView.setText(item.getLabel().trim());
            CommonMethods.setTextViewStyle(activity, textView);
            formLayout.addView(textView);
        }

        if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextfield) || item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextarea)) {

            EditText textField = new EditText(activity);
            textField.setTag(item.getName().trim());
            textField.setHint(item.getLabel().trim());
            textField.setText(item.getValue() != null ? item.getValue().trim() : "");

            //Single line
            if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextarea)) {
                textField.setSingleLine(false);
            } else {
                textField.setSingleLine(true);
            }

            textField.setLayoutParams(layoutParams);
            CommonMethods.setBackgroundColorByTheme(activity, textField);

            // Sets the value again, this time leaving the field empty when the value is only
            // whitespace.
            textField.setText(item.getValue() != null && !item.getValue().toString().trim().isEmpty() ? item.getValue().toString().trim() : "");

            //Phone fields: count the required ones
            if (item.getName().trim().equalsIgnoreCase(AppConstants.phoneKey) || item.getName().trim().equalsIgnoreCase(AppConstants.phoneMobileKey)) {

                if (item.getRequired().equalsIgnoreCase("1")) {
                    phoneFieldCount = phoneFieldCount + 1;
                }

            } else {

                if (item.getRequired().trim().equalsIgnoreCase("1") && textField.getText().toString().trim().isEmpty()) {

                    textField.setError(CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_required));
                } else {

                    textField.setError(null);
                }
            }

            addressItems.add(item);
            formLayout.addView(textField);

            // Example: phone and mobile phone both required gives a count of 2 after the second
            // field, so the hint is added under it and the count becomes 3.
            if (phoneFieldCount == 2) {
                TextView message = new TextView(activity);
                message.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_phone_number_required));
                message.setLayoutParams(layoutParams);
                message.setTextColor(ContextCompat.getColor(activity, R.color.discount_percentage_color));
                CommonMethods.setTextViewStyle(activity, message);
                formLayout.addView(message);

                phoneFieldCount = phoneFieldCount + 1;
            }


        } else if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeDatefield)) {

            EditText textField = new EditText(activity);
            textField.setTag(item.getName().trim());
            textField.setHint(item.getLabel().trim());
            textField.setText(item.getValue() != null ? item.getValue().trim() : "");

            textField.setSingleLine(true);

            textField.setLayoutParams(layoutParams);
            CommonMethods.setBackgroundColorByTheme(activity, textField);

            // Marks an empty required date at build time, the same rule collectFormJson applies on
            // save.
            if (item.getRequired().trim().equalsIgnoreCase("1") && textField.getText().toString().trim().isEmpty()) {

                textField.setError(CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_required));
            } else {

                textField.setError(null);
            }

            // The touch listener gets this fragment and the field; onDateSet writes only into the
            // field tagged "birthdate".
            textField.setOnTouchListener(new AddressDatePickerTouchListener(this, textField));


            addressItems.add(item);
            formLayout.addView(textField);


        } else if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeDropdownfield)) {

            // Only a dropdown named "country" becomes a spinner; its state views follow it so they
            // appear directly below it in the form.
            if (item.getName().trim().equalsIgnoreCase("country")) {

                Spinner spinner = (Spinner) getActivity().getLayoutInflater().inflate(R.layout.spinner_dynamic_layout, null);
                spinner.setTag(item.getName().trim());

                spinner.setPadding(5, 5, 5, 5);
                spinner.setLayoutParams(layoutParams);

                addressItems.add(item);
                formLayout.addView(spinner);


                // State views are built only when there are countries and a default country. All
                // three start hidden; the label, spinner and text box are found later by the tags
                // "state_TextView", "state" and "state_et".
                if (countries.length > 0 && (!defaultCountry.trim().isEmpty())) {

                    TextView stateTextView = new TextView(activity);
                    stateTextView.setTag("state_TextView");
                    stateTextView.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_text_state));

                    stateTextView.setVisibility(View.GONE);

                    CommonMethods.setTextViewStyle(activity, stateTextView);
                    formLayout.addView(stateTextView);

                    Spinner stateSpinner = (Spinner) getActivity().getLayoutInflater().inflate(R.layout.spinner_dynamic_layout, null);
                    stateSpinner.setTag("state");

                    EditText stateEditText = new EditText(activity);
                    stateEditText.setTag("state_et");
                    stateEditText.setHint(CommonMethods.getLocalizedString(activity, R.string.app_text_text_state));
                    stateEditText.setVisibility(View.GONE);

                    stateSpinner.setPadding(5, 5, 5, 5);
                    stateSpinner.setLayoutParams(layoutParams);
                    stateSpinner.setVisibility(View.GONE);

                    formLayout.addView(stateSpinner);
                    formLayout.addView(stateEditText);
                }


                // Runs after the state views are added, since the spinner's selection listener may
                // need to find them by tag.
                fillCountrySpinner(spinner, countries, defaultCountry, defaultState);
            }

        } else if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeRadiofield)) {

            // Buttons get ids 0 to n-1 and the first is checked, so a group always has a choice;
            // the checked button's tag, the group item name, is the value saved.
            RadioGroup radioGroup = new RadioGroup(activity);

            radioGroup.setTag(item.getName());
            radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            radioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(this, radioGroup));

            int i = 0;

            Group_items[] groupItems = item.getGroup_items();

            for (Group_items groupItem : groupItems) {

                RadioButton radioButton = new RadioButton(activity);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
                radioButton.setPadding(5, 5, 5, 5);
                radioButton.setId(i);
                radioButton.setText(groupItem.getLabel());
                radioButton.setTag(groupItem.getName());
                radioGroup.addView(radioButton);

                i = i + 1;
            }
            addressItems.add(item);
            formLayout.addView(radioGroup);
        }
    }

    /**
     * Fills countryIdsByName and a display list with empty names and repeats skipped, sorted
     * case-insensitively, then selects the default. Example: India (IN) and United States (US)
     * with default "in" give the list [India, United States]; the id match ignores case, so India
     * at position 0 is selected.
     */
    private void fillCountrySpinner(Spinner spinner, Countries[] countries, String defaultCountry, String defaultState) {

        ArrayList<String> itemsToShow1 = new ArrayList<>();
        String countryName = "";

        for (Countries country : countries) {

            Countries country1 = country;
            countryIdsByName.put(country.getName(), country.getId());

            String item = country1.getName();

            if (item.length() > 0 && !itemsToShow1.contains(item)) {

                itemsToShow1.add(item);
            }


            if (country1.getId().equalsIgnoreCase(defaultCountry)) {

                countryName = item;
            }
        }

        Collections.sort(itemsToShow1, String.CASE_INSENSITIVE_ORDER);

        ArrayAdapter<String> adapter;

        adapter = new ArrayAdapter<String>
                (activity, android.R.layout.simple_spinner_dropdown_item, itemsToShow1);

        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getPosition(countryName));

        // The listener gets the default state so the state list loaded for the selected country
        // can preselect it.
        spinner.setOnItemSelectedListener(new StateSpinnerListener(this, spinner, defaultState));
    }

    /**
     * Shows the loader and posts country_id to the regions endpoint; the reply goes to
     * StateSpinnerResponseHandler along with the three state views and the default state. Needs
     * the state views to exist, because the label is used without a null check.
     */
    final void fillStateSpinner(String countryId, String defaultState) {


        showLoader();

        Spinner spinner = (Spinner) getView().findViewWithTag("state");
        EditText stateEditText = (EditText) getView().findViewWithTag("state_et");
        TextView stateTextView = (TextView) getView().findViewWithTag("state_TextView");
        // The label stays hidden until the reply handler decides how the state should be entered.
        stateTextView.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country_id", countryId);

        NetworkModel m = new NetworkModel(activity);
        m.setURL(AppConstants.endpointGetRegions)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentSignUp.java - fillStateSpinner - Fill state details according to country");

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(m.setVolleyCallback(new StateSpinnerResponseHandler(this, spinner, stateEditText, stateTextView, defaultState)));
    }

    private void setupCancelButton() {

        cancelButton.setOnClickListener(new AddressNavClickListener(this));
    }

    private void setupSaveButton() {

        saveButton.setOnClickListener(new ContinueClickListener(this));
    }


    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {

        String fullyear = padTwoDigits(dayOfMonth) + "/" + padTwoDigits(monthOfYear + 1) + "/" + String.valueOf(year);

        EditText birthDate = (EditText) getView().findViewWithTag("birthdate");
        if (birthDate != null) {

            birthDate.setText(fullyear);
        }
    }


    /**
     * Hides the loader first so every path, including a parse error, closes it. A missing
     * "install_module" key makes getString throw, and the exception is passed to handleException.
     */
    final void handleSaveResponse(String volleyResponse) {

        try {

            hideLoader();
            JSONObject m_jObj = new JSONObject(volleyResponse);

            String status;
            String message;

            String installModule = m_jObj.getString("install_module");

            // A non-empty install_module message takes priority and stops the save from being
            // processed.
            if (!installModule.toString().trim().isEmpty()) {

                CommonMethods.showErrorDialog(getActivity(), installModule.toString().trim());

            } else {

                status = m_jObj.getJSONObject("shipping_address_reponse").getString("status");
                message = m_jObj.getJSONObject("shipping_address_reponse").getString("message");
                Intent intent;
                if (status.equalsIgnoreCase("success")) {

                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    // A returned cart id is stored only when no cart session is saved yet, so an
                    // existing session is kept.
                    if (m_jObj.has("cart_id")) {

                        if (AppPreferences.getCartSessionData(activity).trim().isEmpty()) {

                            String cartSessionId = m_jObj.getString("cart_id");
                            globalClass.setAuthToken(cartSessionId);
                            AppPreferences.setCartSessionData(activity, cartSessionId);

                        }
                    }

                    if (sourceActivity != null && sourceActivity.equalsIgnoreCase("OrderHistoryShippingAddress")) {

                        intent = new Intent(activity, OrderHistoryActivity.class);
                        // CLEAR_TOP returns to an existing OrderHistoryActivity on the back stack
                        // instead of stacking a new one, and finishing this activity removes the
                        // form from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle extras1 = new Bundle();

                        extras1.putString("activityFragment", "Shipping Address");
                        intent.putExtras(extras1);

                        startActivity(intent);

                        getActivity().finish();

                    } else {

                        // With exactly one saved address the user goes straight to review;
                        // otherwise to the address list for the current type. A missing count also
                        // picks the address list.
                        if (m_jObj.has("shipping_address_count") && (m_jObj.getInt("shipping_address_count") == 1)) {

                            intent = new Intent(activity, ReviewCheckoutActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        } else {

                            intent = new Intent(activity, ShippingAddressActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            Bundle extras1 = new Bundle();

                            if (addressType.equalsIgnoreCase("shipping")) {

                                extras1.putString(AppConstants.addressTypeShipping, "shipping");
                            } else {

                                extras1.putString(AppConstants.addressTypeBilling, "billing");
                            }
                            intent.putExtras(extras1);
                        }

                        startActivity(intent);
                    }

                } else if (status.equalsIgnoreCase("failure")) {


                    // Any status other than "success" or "failure", including an empty one, falls
                    // to the generic error toast below.
                    CommonMethods.showFailureDialog(getActivity(), activity, message);


                } else {
                    Toast.makeText(activity, CommonMethods.getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();

                }
            }

        } catch (Exception e) {

            CommonMethods.handleException(getActivity(), e);
        }
    }
    /**
     * Add new shipping address
     */
    final void addNewShippingAddress(String jsonString) {

        // Sends the form JSON with the customer email and the session token held in globalClass;
        // the reply goes to ErrorHandlingResponseListener.
        showLoader();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shipping_address", jsonString);
        params.put("user_email", CommonMethods.getCustomerEmail(getActivity().getApplicationContext()));
        params.put("session_data", globalClass.getAuthToken());

        NetworkModel m = new NetworkModel(activity);
        m.setURL(AppConstants.endpointAddAddress)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentAddNewShippingAddress.java - addNewShippingAddress - New Shipping Address");

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(m.setVolleyCallback(new ErrorHandlingResponseListener(this)));
    }

    /**
     * Update shipping address
     */

    final void updateShippingAddress(String jsonString, String addressId) {

        // Same request as addNewShippingAddress plus id_shipping_address, sent to the update
        // endpoint.
        showLoader();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shipping_address", jsonString);
        params.put("user_email", CommonMethods.getCustomerEmail(getActivity().getApplicationContext()));
        params.put("session_data", globalClass.getAuthToken());
        params.put("id_shipping_address", addressId);

        NetworkModel m = new NetworkModel(activity);
        m.setURL(AppConstants.endpointUpdateAddress)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(params)
                .setMessage("FragmentAddNewShippingAddress.java - updateShippingAddress - update Shipping Address");

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(m.setVolleyCallback(new ErrorHandlingResponseListener(this)));
    }


    /**
     * Hides the form and shows the progress bar while the field list loads; the reply goes to
     * ModuleResponseListener.
     */
    public void fetchAddressFieldDetails(String addressId) {

        scrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("customer_email", CommonMethods.getCustomerEmail(getActivity().getApplicationContext()));
        // An empty id means a new address, so the server is asked for a blank form; with an id it
        // can return current values.
        if (!addressId.isEmpty()) {
            requestParams.put("id_shipping_address", addressId);
        }
        requestParams.put("user_type", "");


        NetworkModel m = new NetworkModel(activity);
        m.setURL(AppConstants.endpointGetAddressForm)
                .setActivity(getActivity())
                .setHeaderParams(null)
                .setParams(requestParams)
                .setMessage("FragmentAddNewShippingAddress.java - getShippingAddressFieldDetails - Fetch Shipping Address field details");

        NetworkManager.getInstance(getActivity().getApplicationContext()).sendRequest(m.setVolleyCallback(new ModuleResponseListener(this)));
    }

    /**
     * Returns the form as a JSON object string keyed by field name, or "" if any check fails.
     * Every item is still checked after a failure, so all empty required fields are marked at
     * once.
     */
    final String collectFormJson() {

        Boolean valid = true;

        JSONObject jsonObject = new JSONObject();

        for (Shipping_Address_Items item : addressItems) {

            String alertMessage = "";

            try {
                if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextfield) || item.getType().equalsIgnoreCase(AppConstants.fieldTypeTextarea)) {

                    EditText textField = (EditText) getView().findViewWithTag(item.getName());

                    // Only visible fields are read, so a field hidden by another input is neither
                    // sent nor required.
                    if (textField != null && (textField.getVisibility() == View.VISIBLE)) {

                        jsonObject.put(textField.getTag().toString(), textField.getText().toString().trim());

                        if (item.getRequired().equalsIgnoreCase("1") && textField.getText().toString().trim().isEmpty()) {

                            alertMessage = CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_required);

                            textField.setError(alertMessage);
                            valid = false;
                        } else {

                            textField.setError(null);
                        }
                    }

                } else if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeDatefield)) {

                    EditText textField = (EditText) getView().findViewWithTag(item.getName());

                    if (textField != null && (textField.getVisibility() == View.VISIBLE)) {

                        jsonObject.put(textField.getTag().toString(), textField.getText().toString().trim());

                        if (item.getRequired().equalsIgnoreCase("1") && textField.getText().toString().trim().isEmpty()) {

                            alertMessage = CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_required);

                            textField.setError(alertMessage);
                            valid = false;
                        } else {

                            textField.setError(null);
                        }
                    }

                } else if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeDropdownfield)) {

                    Spinner spinner = (Spinner) getView().findViewWithTag(item.getName());

                    if (spinner != null && spinner.getSelectedItem() != null) {

                        if (item.getName().equalsIgnoreCase("country")) {

                            // The spinner shows names, so the selected name is mapped back to its
                            // id before sending.
                            jsonObject.put(spinner.getTag().toString(), countryIdsByName.get(spinner.getSelectedItem()));

                        } else {

                            jsonObject.put(spinner.getTag().toString(), spinner.getSelectedItem());
                        }
                    }

                } else if (item.getType().equalsIgnoreCase(AppConstants.fieldTypeRadiofield)) {

                    RadioGroup radioGroup = (RadioGroup) getView().findViewWithTag(item.getName());

                    if (radioGroup == null) {

                        continue;
                    }

                    // getCheckedRadioButtonId works here because each button's id is its index
                    // from addFormItem.
                    RadioButton btn = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                    if (btn == null) {

                        continue;
                    }

                    jsonObject.put(radioGroup.getTag().toString(), btn.getTag());
                }
            } catch (Exception e) {
            }

        }

        // The state text box is always required when visible; it has no field entry of its own in
        // addressItems, so it is checked here.
        if (getView().findViewWithTag("state_et") != null) {

            EditText textField = (EditText) getView().findViewWithTag("state_et");

            if (textField != null && (textField.getVisibility() == View.VISIBLE)) {

                String alertMessage = "";

                if (textField.getText().toString().trim().isEmpty()) {

                    alertMessage = CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_required);

                    textField.setError(alertMessage);
                    valid = false;
                } else {

                    textField.setError(null);
                }
            }
        }

        if (valid) {

            String selectedState = getSelectedState();

            // An empty state blocks the save while the form has state views, so the caller
            // receives the same empty result as for a validation failure. A form built without
            // them (no countries or no default country) is saved with an empty state.
            if (!selectedState.isEmpty() || getView().findViewWithTag("state") == null) {

                try {
                    jsonObject.put("state", selectedState);

                } catch (JSONException e) {

                    return "";
                }
                return jsonObject.toString();
            }
        }
        return "";
    }

    /**
     * Reads the state from whichever state view is visible. If the text box is visible it
     * overrides the spinner, and an empty value marks it required and returns "".
     */
    private String getSelectedState() {

        String selectedState = "";

        Spinner spinner = (Spinner) getView().findViewWithTag("state");
        if (spinner != null && (spinner.getVisibility() == View.VISIBLE) && spinner.getSelectedItem() != null) {

            // The spinner shows state names, so the selected name is turned into an id through
            // stateIdsByName.
            selectedState = stateIdsByName.get(spinner.getSelectedItem());

        }


        EditText stateEditText = (EditText) getView().findViewWithTag("state_et");
        if (stateEditText != null && (stateEditText.getVisibility() == View.VISIBLE)) {

            selectedState = stateEditText.getText().toString().trim();

            if (selectedState.isEmpty()) {

                stateEditText.setError(CommonMethods.getLocalizedString(getActivity().getApplicationContext(), R.string.app_text_required));

            }
        }


        return selectedState;
    }

    /**
     * Adds a leading zero below 10: 5 gives "05", 12 gives "12", and 0 gives "00".
     */
    public String padTwoDigits(int argInt) {

        if (argInt > 9) {
            return String.valueOf(argInt);
        } else {
            return "0" + String.valueOf(argInt);
        }
    }
}
