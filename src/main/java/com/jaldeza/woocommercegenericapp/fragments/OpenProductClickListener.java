/*
 * Click listener that opens ProductActivity for the wishlist item's product, passing only its
 * product ID in the extras bundle.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldeza.woocommercegenericapp.ProductActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;

class OpenProductClickListener implements View.OnClickListener {
  final WishlistItemFragment owner;

  // Constructor
  OpenProductClickListener(WishlistItemFragment wishlistitemfragment)
  {
    owner = wishlistitemfragment;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(owner.activity, ProductActivity.class);
    Bundle bundle = new Bundle();
    // The ID is read at click time from the owner's product, so it matches whatever product the
    // fragment holds at that moment.
    bundle.putString(AppConstants.extraProductId, owner.product.getProduct_id());
    intent.putExtras(bundle);
    owner.activity.startActivity(intent);
  }
}
