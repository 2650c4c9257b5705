/*
 * Volley callback for the password-reset request sent by ResetPasswordClickListener. An error
 * closes the progress dialog, and a success forwards the raw response to the fragment's
 * handleForgotPasswordResponse.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ResetPasswordCallback implements NetworkManager.VolleyCallback {
  final ResetPasswordClickListener owner;

  ResetPasswordCallback(ResetPasswordClickListener resetpasswordclicklistener)
  {
    owner = resetpasswordclicklistener;
  }

  @Override
  public void onError(VolleyError volleyerror)
  {
    owner.fragment.hideProgressDialog();
  }

  @Override
  public void onSuccess(String response)
  {
    owner.fragment.handleForgotPasswordResponse(response);
  }
}
