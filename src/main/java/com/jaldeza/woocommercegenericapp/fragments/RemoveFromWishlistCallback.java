/*
 * Wishlist removal callback that, on success, broadcasts the remove-from-wishlist action with the
 * product ID under the "productID" extra; failure is ignored.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;

import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.vipspar.androidapp.R;

class RemoveFromWishlistCallback implements ActionCallback {
  final WishlistMenuItemListener owner;

  RemoveFromWishlistCallback(WishlistMenuItemListener wishlistmenuitemlistener)
  {
    owner = wishlistmenuitemlistener;
  }

  @Override
  public void onFailure()
  {
  }

  @Override
  public void onSuccess()
  {
    Intent intent = new Intent();
    // owner.owner.owner walks from the menu listener through the options click listener to the
    // WishlistItemFragment, whose string resource supplies the action name.
    intent.setAction(owner.owner.owner.getString(R.string.action_remove_from_wishlist));
    intent.putExtra("productID", owner.owner.owner.product.getProduct_id());
    owner.owner.owner.getActivity().sendBroadcast(intent);
  }
}
