/*
 * Handles the reset-password button. It hides the keyboard, validates the trimmed email from the
 * forgot-password field, shows the progress dialog and posts the email to the forgot-password
 * endpoint with a ResetPasswordCallback.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

import java.util.HashMap;

class ResetPasswordClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  ResetPasswordClickListener(LoginFragment loginFragment)
  {
    fragment = loginFragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.hideKeyboard();
    String forgotPasswordEmail = fragment.forgetPasswordEmailText.getText().toString().trim();
    // An invalid email ends the click with no request and no progress dialog.
    if (fragment.validateEmail(forgotPasswordEmail))
    {
      fragment.showProgressDialog();
      HashMap<String, String> params = new HashMap<>();
      // The field is read and trimmed again here, which yields the same value that was validated
      // above.
      params.put("email", fragment.forgetPasswordEmailText.getText().toString().trim());

      NetworkModel networkModel = new NetworkModel(fragment.activity).
              setURL(AppConstants.endpointForgotPassword).
              setActivity(fragment.getActivity()).
              setHeaderParams(null).
              setParams(params).
              setMessage("FragmentLogin.java - onResetPasswordButton_Click - Reset Password").
              setVolleyCallback(new ResetPasswordCallback(this));
      NetworkManager.getInstance(fragment.getActivity().getApplicationContext()).sendRequest(networkModel);
    }
  }
}
