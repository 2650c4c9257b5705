/*
 * Click listener that opens a popup menu anchored to the wishlist item's menu icon, with localized
 * add-to-cart and remove titles, and hands item clicks to WishlistMenuItemListener.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class WishlistOptionsClickListener implements View.OnClickListener {
  final WishlistItemFragment owner;

  // Constructor
  WishlistOptionsClickListener(WishlistItemFragment wishlistitemfragment)
  {
    owner = wishlistitemfragment;
  }

  @Override
  public void onClick(View view)
  {
    PopupMenu popupmenu = new PopupMenu(owner.activity, owner.menuIcon);
    popupmenu.getMenuInflater().inflate(R.menu.wishlist_menu_cart, popupmenu.getMenu());
    // The menu resource must hold at least two items, add-to-cart first and remove second. These
    // titles are what WishlistMenuItemListener compares against.
    popupmenu.getMenu().getItem(0).setTitle(CommonMethods.getLocalizedString(owner.getContext(), R.string.app_text_add_to_cart));
    popupmenu.getMenu().getItem(1).setTitle(CommonMethods.getLocalizedString(owner.getContext(), R.string.app_text_remove));
    popupmenu.setOnMenuItemClickListener(new WishlistMenuItemListener(this));
    popupmenu.show();
  }
}
