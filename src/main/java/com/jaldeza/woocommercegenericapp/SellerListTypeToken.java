/*
 * Subclassing Gson's TypeToken keeps the generic type ArrayList<Seller> available at runtime, so a
 * JSON array can be read into a list of sellers; it also holds a reference to the sellers list
 * activity.
 */
package com.jaldeza.woocommercegenericapp;

import com.google.gson.reflect.TypeToken;
import com.jaldeza.woocommercegenericapp.models.seller.Seller;

import java.util.ArrayList;

class SellerListTypeToken extends TypeToken<ArrayList<Seller>> {
    final SellersListActivity activity;

    SellerListTypeToken(SellersListActivity sellersListActivity) {
        this.activity = sellersListActivity;
    }
}
