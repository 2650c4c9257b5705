/*
 * Handles the guest registration button. It hides the keyboard, then requires GDPR consent and a
 * valid email from the fragment's field. It stores the email as the last guest email, shows
 * progress, and posts the email with the session token to the guest registration endpoint. Each
 * failed check shows an error on the field or a toast instead. The reply goes to
 * RegisterResponseCallback, which receives this listener and the email.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.HashMap;

class RegisterClickListener implements View.OnClickListener {
    final LoginGuestFragment registerFragment;

    RegisterClickListener(LoginGuestFragment registerFragment){
        this.registerFragment = registerFragment;
    }

    @Override
    public void onClick(View v) {
        String emailString;
        // The keyboard is hidden before any check, so it closes even when a check below fails.
        registerFragment.hideKeyboard();
        // iF permission granted then call the respective endpoint
        if(CommonMethods.isGdprChecked(registerFragment.activity, registerFragment.gdprView)) {
            // Commencement process of data retrieval and rendering to back end server
            emailString = registerFragment.emailEditText.getText().toString().trim();
            // Take additional check for email if valid or not.
            if(!emailString.isEmpty()){
                // Checks the trimmed text, so surrounding spaces neither count as input nor fail
                // the format check.
                if(CommonMethods.isValidEmail(emailString)) {
                    // Clears an error left on the field by an earlier failed attempt.
                    registerFragment.emailEditText.setError(null);
                    // The email is saved before the request is sent, so it is kept even if the
                    // registration then fails.
                    AppPreferences.setLastGuestEmail(registerFragment.activity, emailString);

                    registerFragment.showProgressDialog();
                    HashMap<String,String> params = new HashMap<String,String>();
                    params.put("email", emailString);
                    // session_data carries the auth token held by the app's global class.
                    params.put("session_data", registerFragment.globalClass.getAuthToken());
                    NetworkModel networkModel = new NetworkModel(registerFragment.activity)
                            .setURL(AppConstants.endpointGuestRegistration)
                            .setActivity(registerFragment.getActivity())
                            .setHeaderParams(null)
                            .setParams(params)
                            .setMessage("FragmentLoginGuest.java - onLogin_Click" + " - " + "Register User")
                            .setVolleyCallback(new RegisterResponseCallback(this, emailString));
                    // The request goes through the singleton built on the application context; the
                    // progress dialog shown above is not dismissed in this method.
                    NetworkManager.getInstance(registerFragment.getActivity().getApplicationContext()).sendRequest(networkModel);
                }else{
                    registerFragment.emailEditText.setError(CommonMethods.getLocalizedString(registerFragment.activity, R.string.app_text_msg_enter_valid_email));
                    Toast.makeText(registerFragment.activity, CommonMethods.getLocalizedString(registerFragment.activity, R.string.app_text_msg_enter_valid_email), Toast.LENGTH_SHORT).show();
                }
            }else{
                // A blank or whitespace-only field gets the enter-email message, which differs
                // from the invalid-format message above.
                registerFragment.emailEditText.setError(CommonMethods.getLocalizedString(registerFragment.activity, R.string.app_text_msg_enter_email));
                Toast.makeText(registerFragment.activity, CommonMethods.getLocalizedString(registerFragment.activity, R.string.app_text_msg_enter_email), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(registerFragment.activity, CommonMethods.getLocalizedString(registerFragment.activity, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG).show();
        }
    }
}
