/*
 * Volley callback for the rental date fragment's time-slot request. A failure only hides the
 * loading indicator, and a success passes the raw response to handleTimeSlotsResponse.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

class ParentResponseCallback implements NetworkManager.VolleyCallback {
  final DateTimeRentalsFragment parent;

  ParentResponseCallback(DateTimeRentalsFragment fragment)
  {
    parent = fragment;
  }

  @Override
  public void onError(VolleyError volleyerror)
  {
    parent.hideLoading();
  }

  @Override
  public void onSuccess(String response)
  {
    parent.handleTimeSlotsResponse(response);
  }
}
