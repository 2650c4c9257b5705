/*
 * Guest checkout screen. It offers an email field prefilled with the last guest email, a GDPR
 * checkbox set up for the guest page, and a continue button whose RegisterClickListener is given
 * this fragment. handleResponse and handleRequestError both close the progress dialog first, so a
 * request begun with showProgressDialog ends in one of them. On success the guest state is saved
 * to preferences and GlobalClass, and the activity closes.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.customs.GdprView;
import com.vipspar.androidapp.R;

import org.json.JSONObject;

/**
 * Checkout as a guest: the customer gives only an email, then continues to the shipping address.
 */
public class LoginGuestFragment extends Fragment {

    /**
     * Set in onAttach(Activity); the host must be a FragmentActivity or the cast throws.
     */
    FragmentActivity activity;
    GdprView gdprView;
    EditText emailEditText;
    GlobalClass globalClass;
    /**
     * Created on first use and then reused.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_guest, container, false);
        // The application object must be GlobalClass, which holds the app-wide checkout state.
        globalClass = (GlobalClass) activity.getApplicationContext();

        emailEditText = (EditText) view.findViewById(R.id.editTextGuestEmail);
        Button continueButton = (Button) view.findViewById(R.id.buttonContinueAsGuest);
        gdprView = (GdprView) view.findViewById(R.id.gdprView);

        emailEditText.setHint(CommonMethods.getLocalizedString(activity, R.string.app_text_email));
        // The last guest email is offered again.
        emailEditText.setText(AppPreferences.getLastGuestEmail(activity));
        continueButton.setText(CommonMethods.getLocalizedString(activity, R.string.app_text_continue_as_guest));
        CommonMethods.setButtonBackgroundByTheme(activity, continueButton);
        // The button text colour is stored as hex without "#".
        continueButton.setTextColor(Color.parseColor("#" + AppPreferences.getButtonTextColor(activity)));
        CommonMethods.setupGdprCheckbox(activity, gdprView, AppConstants.PageType.GUEST_LOGIN_PAGE);
        continueButton.setOnClickListener(new RegisterClickListener(this));
        return view;
    }

    /**
     * Does nothing when no view has focus, since there is no window token to use.
     */
    final void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    final void showProgressDialog() {
        // Created once, so repeated calls show the same dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(CommonMethods.getLocalizedString(activity, R.string.app_text_text_loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this twice is harmless.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * A registered guest is a guest, not a logged-in customer: the guest flag and the email are stored, the login
     * flag is left off, and checkout goes on to the shipping address.
     */
    final void handleResponse(String response, String email) {
        hideProgressDialog();
        try {
            JSONObject reply = new JSONObject(response);
            // getString throws if the key is missing; that falls to the catch below. A non-blank
            // install_module message takes priority over the status.
            String installModule = reply.getString("install_module");
            if (!installModule.trim().isEmpty()) {
                CommonMethods.showErrorDialog(activity, installModule.trim());
            } else if (reply.getString("status").equalsIgnoreCase("success")) {
                // Marks a guest session, with the email kept in both preferences and GlobalClass.
                AppPreferences.setIsLoginGuest(activity, true);
                AppPreferences.setLoginUserEmail(activity, email);
                globalClass.setGuestCheckout(true);
                globalClass.setUserEmail(email);
                // session_data is optional. When present, it becomes both the auth token and the
                // stored cart session.
                if (reply.has("session_data")) {
                    globalClass.setAuthToken(reply.getString("session_data"));
                    AppPreferences.setCartSessionData(activity, reply.getString("session_data"));
                }
                CommonMethods.fetchShippingAddresses(activity.getApplicationContext(), activity);
                // The activity closes once the guest state is saved and the shipping address fetch
                // has been called.
                activity.finish();
            } else {
                Toast.makeText(activity, reply.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any parse or key error goes to the shared handler; the dialog is already hidden.
            CommonMethods.handleException(activity, e);
        }
    }

    /**
     * Network failure shows a generic message; the screen stays open so the user can try again.
     */
    final void handleRequestError() {
        hideProgressDialog();
        Toast.makeText(activity, CommonMethods.getLocalizedString(activity, R.string.app_text_msg_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
