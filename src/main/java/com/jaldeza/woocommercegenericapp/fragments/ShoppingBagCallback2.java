package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Relays a cart removal result of a wishlist item.
 */
class ShoppingBagCallback2 implements NetworkManager.VolleyCallback {
  final WishlistItemFragment owner;

  // Constructor
  ShoppingBagCallback2(WishlistItemFragment wishlistitemfragment)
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
