/*
 * Sends a typed coupon code to the apply-voucher endpoint, after checking it locally. The request
 * carries the cart contents and the session token. Blank codes and codes shorter than four
 * characters get a toast and no request. The reply goes to a ProductFragmentResponseListener built
 * from this listener and the code.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.HashMap;

 class CouponApplyClickListener implements View.OnClickListener{
    final ShoppingBagActivity activity;
    CouponApplyClickListener(ShoppingBagActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // Trimmed, so a code made only of spaces counts as empty.
        String typedCouponCode = activity.couponCodeEditText.getText().toString().trim();
        if (typedCouponCode.isEmpty()) {
            Toast.makeText(activity.appContext, CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_enter_coupon_code), Toast.LENGTH_SHORT).show();
        } else {
            // Example: "AB1" has 3 characters and gets the length toast; "SAVE" has 4 and is sent.
            if (typedCouponCode.length() >= 4) {
                activity.showProgressDialog();
                // The cart JSON is built with a coupon entry holding the typed code.
                String cartProducts = activity.buildCartProductsJson("coupon", typedCouponCode);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("cart_products", cartProducts);
                params.put("session_data", activity.globalState.getAuthToken());
                NetworkModel networkModel = new NetworkModel(activity.getApplicationContext());
                networkModel.setActivity(activity)
                        .setContext(activity.getApplicationContext())
                        .setURL(AppConstants.endpointApplyVoucher)
                        .setMessage("ShoppingBagActivity.java - onApplyCoupon_Click - Apply Coupon")
                        .setHeaderParams(null)
                        .setParams(params)
                        .setVolleyCallback(new ProductFragmentResponseListener(this, typedCouponCode));

                // Volley sends the request asynchronously; the reply arrives in the callback set
                // above.
                NetworkManager.getInstance(activity.appContext).sendRequest(networkModel);
            } else {
                Toast.makeText(activity.appContext, CommonMethods.getLocalizedString(activity.appContext, R.string.app_text_coupon_length_validation), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
