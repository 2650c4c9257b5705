/*
 * Volley callback for the email login request sent by LoginClickListener. An error closes the
 * fragment's progress dialog, and a success forwards the response and the submitted email to
 * handleEmailLoginResponse.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class NormalLoginCallback implements NetworkManager.VolleyCallback {
  final String email;
  final LoginClickListener owner;

  NormalLoginCallback(LoginClickListener loginClicklistener, String s)
  {
    owner = loginClicklistener;
    email = s;
  }

  @Override
  public void onError(VolleyError volleyerror)
  {
    owner.fragment.hideProgressDialog();
  }

  @Override
  public void onSuccess(String response)
  {
    owner.fragment.handleEmailLoginResponse(response, email);
  }
}
