/*
 * Handles the email login button. It hides the keyboard, validates the trimmed email and password,
 * and checks GDPR consent. It then posts the credentials to the login endpoint with a
 * NormalLoginCallback, which carries the email to the fragment's response handler.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.HashMap;

class LoginClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  LoginClickListener(LoginFragment loginFragment)
  {
    fragment = loginFragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.hideKeyboard();
    String email = fragment.emailEditText.getText().toString().trim();
    String password = fragment.passwordEditText.getText().toString().trim();

    // The && short-circuits, so the password is validated only when the email passes; if either
    // check fails, no request is sent.
    if (fragment.validateEmail(email) && fragment.validatePassword(password))
    {
      if (CommonMethods.isGdprChecked(fragment.activity, fragment.gdprView))
      {
        // The progress dialog is closed by NormalLoginCallback.onError on failure; on success the
        // response goes to handleEmailLoginResponse.
        fragment.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("session_data", fragment.globalClass.getAuthToken());

        NetworkModel networkModel = new NetworkModel(fragment.activity).
                setURL(AppConstants.endpointLogin).
                setActivity(fragment.getActivity()).
                setHeaderParams(null).
                setParams(params).
                setMessage("FragmentLogin.java - onLogin_Click - Normal Login").
                setVolleyCallback(new NormalLoginCallback(this, email));
        // The NetworkManager singleton is obtained with the application context rather than the
        // activity.
        NetworkManager.getInstance(fragment.getActivity().getApplicationContext()).sendRequest(networkModel);
      } else
      {
        Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_gdpr_please_select_terms_and_conditions), Toast.LENGTH_LONG).show();
      }
    }
  }
}
