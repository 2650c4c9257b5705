/*
 * Volley callback for an account-link login request: a failure only closes the progress dialog,
 * while a success hands the raw response and the email kept from construction to the login
 * fragment.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class AccountLinkCallback implements NetworkManager.VolleyCallback {
  final LoginFragment fragment;
  final String email;

  AccountLinkCallback(LoginFragment loginFragment, String s)
  {
    fragment = loginFragment;
    email = s;
  }

  @Override
  public void onError(VolleyError volleyerror)
  {
    fragment.hideProgressDialog();
  }

  @Override
  public void onSuccess(String response)
  {
    fragment.handleLoginResponse(response, email);
  }
}
