/*
 * Handles the wishlist item popup menu built by WishlistOptionsClickListener. Items are told apart
 * by comparing their titles, ignoring case, with the same localized strings that listener set.
 * Remove calls CommonMethods.removeProductFromWishlist with an identifier and callback chosen by
 * platform constant; add-to-cart opens ProductActivity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.ProductActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class WishlistMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  final WishlistOptionsClickListener owner;

  // Constructor
  WishlistMenuItemListener(WishlistOptionsClickListener clicklistener)
  {
    owner = clicklistener;
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuitem)
  {
    // Matching by title rather than ID only works while both classes use the same string resources
    // for the two items.
    if (menuitem.getTitle().toString().equalsIgnoreCase(CommonMethods.getLocalizedString(owner.owner.getContext(), R.string.app_text_remove)))
    {
      // Any exception from the removal call is caught, shown in a toast with its message, then
      // printed.
      try {
        // The first platform match removes by product ID and broadcasts through
        // RemoveFromWishlistCallback. The Magento match removes by item ID with a callback that
        // ignores the result; otherwise nothing is sent.
        if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.backendPrestashop)) {
          CommonMethods.removeProductFromWishlist(owner.owner.getContext().getApplicationContext(), owner.owner.getActivity(), owner.owner.product.getProduct_id(), owner.owner.product.getId_product_attribute(), owner.owner.fragmentActivityName, new RemoveFromWishlistCallback(this));
        } else if (AppConstants.platformPrestashop.equalsIgnoreCase(AppConstants.platformMagento)){
          CommonMethods.removeProductFromWishlist(owner.owner.getContext().getApplicationContext(), owner.owner.getActivity(), owner.owner.product.getItem_id(), owner.owner.product.getId_product_attribute(), owner.owner.fragmentActivityName, new NoOpWishlistCallback(this));
        }
      } catch (Exception exception) {
        Toast.makeText(owner.owner.activity, CommonMethods.getLocalizedString(owner.owner.activity, R.string.app_text_text_exception) + " " + exception.getMessage(), Toast.LENGTH_LONG).show();
        exception.printStackTrace();
      }
    }
    else {
      if (menuitem.getTitle().toString().equalsIgnoreCase(CommonMethods.getLocalizedString(owner.owner.getContext(), R.string.app_text_add_to_cart))) {

        Intent intent = new Intent(owner.owner.activity, ProductActivity.class);
        Bundle bundle = new Bundle();
        // The extras carry the wishlist activity name for successful login, plus the product and
        // attribute IDs.
        bundle.putString(AppConstants.extraActivityNameForSuccessfulLogin, AppConstants.packageName + ".WishlistActivity");
        bundle.putString(AppConstants.extraProductId, owner.owner.product.getProduct_id());
        bundle.putString(AppConstants.extraIdProductAttribute, owner.owner.product.getId_product_attribute());
        intent.putExtras(bundle);
        owner.owner.activity.startActivity(intent);
      }
    }
    return true;
  }
}
