/*
 * Wishlist action callback that ignores both outcomes. The Magento removal path uses it, so no
 * removal broadcast follows there.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;

class NoOpWishlistCallback implements ActionCallback {
  final WishlistMenuItemListener owner;

  NoOpWishlistCallback(WishlistMenuItemListener wishlistmenuitemlistener)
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
  }
}
