package com.jaldeza.woocommercegenericapp.fragments;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

/**
 * Relays a cart removal result; the fragment must sit in a ShoppingBagActivity.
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
    ((ShoppingBagActivity)owner.getActivity()).hideProgressDialog();
  }

  @Override
  public void onSuccess(String s){
    owner.handleRemoveResponse(s);
  }
}
