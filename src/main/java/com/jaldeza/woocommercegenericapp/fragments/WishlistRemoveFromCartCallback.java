/*
 * An error only hides the wishlist fragment's progress dialog; a success passes the raw response
 * string to its handleRemoveResponse.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Relays a cart removal result of a wishlist item.
 */
class WishlistRemoveFromCartCallback implements NetworkManager.VolleyCallback {
  final WishlistItemFragment owner;

  // Constructor
  WishlistRemoveFromCartCallback(WishlistItemFragment wishlistitemfragment)
  {
    owner = wishlistitemfragment;
  }

  @Override
  public void onError(VolleyError volleyerror){
    owner.hideProgressDialog();
  }

  @Override
  public void onSuccess(String s){
    owner.handleRemoveResponse(s);
  }
}
