package com.jaldeza.woocommercegenericapp.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the customer's address list for checkout: the review with the first address, or the
 * address form when there is none. The screens start from the application context, as the
 * calling screen may already be closed.
 */
final class ShippingAddressListCallback implements VolleyCallback {
	final Context context;
	final Activity activity;

	ShippingAddressListCallback(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			String installModule = jsonObj.getString("install_module").trim();
			if (!installModule.isEmpty()) {
				CommonMethods.showErrorDialog(activity, installModule);
				return;
			}
			JSONArray addresses = jsonObj.getJSONArray("shipping_address");
			Intent intent;
			if (addresses.length() > 0) {
				intent = new Intent(context, CommonMethods.classForName(AppConstants.packageName + ".ReviewCheckoutActivity"));
				intent.putExtra(AppConstants.extraShippingAddressId, addresses.getJSONObject(0).getString("id_shipping_address"));
			} else {
				intent = new Intent(context, CommonMethods.classForName(AppConstants.packageName + ".AddNewShippingAddress"));
				intent.putExtra(AppConstants.addressTypeShipping, AppConstants.addressTypeShipping);
				intent.putExtra(AppConstants.extraShippingToReviewCheckout, "ReviewCheckoutActivity");
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			CommonMethods.handleException(activity, e);
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
