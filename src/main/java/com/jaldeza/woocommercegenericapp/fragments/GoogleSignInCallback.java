/*
 * Volley callback for the server request made after Google sign-in. An error only closes the
 * progress dialog; a success passes the response, together with the Google account and email kept
 * from construction, to the fragment.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class GoogleSignInCallback implements NetworkManager.VolleyCallback {
  final LoginFragment fragment;
  final GoogleSignInAccount account;
  final String email;

  GoogleSignInCallback(LoginFragment loginFragment, GoogleSignInAccount googlesignaccount, String s)
  {
    fragment = loginFragment;
    account = googlesignaccount;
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
    fragment.handleGoogleLoginResponse(response, account, email);
  }
}
