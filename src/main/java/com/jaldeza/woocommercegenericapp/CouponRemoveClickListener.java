/*
 * Asks the server to drop the cart's coupon. It posts the cart JSON, built with an empty coupon
 * entry, plus the session token to the remove-voucher endpoint. The progress dialog stays up while
 * the request waits. CouponRemoveResponseListener receives the reply and reaches the screen
 * through this listener.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;

import java.util.HashMap;

class CouponRemoveClickListener implements View.OnClickListener{
    final ShoppingBagActivity activity;
    CouponRemoveClickListener(ShoppingBagActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // On a failed request, CouponRemoveResponseListener hides this dialog again.
        activity.showProgressDialog();
        String cartProducts = activity.buildCartProductsJson("coupon", "");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cart_products", cartProducts);
        params.put("session_data", activity.globalState.getAuthToken());

        NetworkModel networkModel = new NetworkModel(activity.getApplicationContext());
        networkModel.setActivity(activity)
                .setContext(activity.getApplicationContext())
                .setURL(AppConstants.endpointRemoveVoucher)
                .setMessage("ShoppingBagActivity.java - onRemoveCoupon_Click - Remove Coupon")
                .setHeaderParams(null)
                .setParams(params)
                .setVolleyCallback(new CouponRemoveResponseListener(this));
        NetworkManager.getInstance(activity.appContext).sendRequest(networkModel);
    }
}
