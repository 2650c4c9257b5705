/*
 * Handles the server reply to a wishlist request. On "success" it reads wishlist_count, removes
 * the product's fragment from WishlistActivity when a product id was given, stores the count in
 * the application object and in AppPreferences, then calls the caller's onSuccess. A "failure"
 * status shows the server's message and any other status a generic localized error. Those cases,
 * parse errors and network errors all call onFailure.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.WishlistActivity;
import com.jaldeza.woocommercegenericapp.interfaces.ActionCallback;
import com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback;
import com.vipspar.androidapp.R;

import org.json.JSONObject;

final class WishlistAddCallback implements VolleyCallback {
	final String productId;
	final Activity activity;
	final Context context;
	final ActionCallback callback;

	WishlistAddCallback(String productId, Activity activity, Context context,
			ActionCallback callback) {
		this.productId = productId;
		this.activity = activity;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		try {
			final JSONObject jsonObj = new JSONObject(result);
			final String status = jsonObj.getString("status");
			// Both status and message are read before the status check, so a reply without
			// "message" goes to the catch block even when it succeeded.
			String message = jsonObj.getString("message");

			if (status.equalsIgnoreCase("success")) {
				int wishlistCount = jsonObj.getInt("wishlist_count");

				// An empty productId skips the fragment removal; when it is set, the activity is
				// cast to WishlistActivity, so it must be one.
				if (!productId.isEmpty()) {
					((WishlistActivity) activity)
					.removeWishlistFragment(productId, wishlistCount);
				}

				((GlobalClass) context).setWishlistCount(wishlistCount);
				AppPreferences.setWishlistItemCount(context, wishlistCount);

				callback.onSuccess();
			} else if (status.equalsIgnoreCase("failure")) {
				callback.onFailure();
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else {
				callback.onFailure();
				Toast.makeText(
						context,
						CommonMethods.getLocalizedString(context,
								R.string.app_text_msg_went_wrong),
								Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Parse or cast errors still report failure to the caller before
			// CommonMethods.handleException runs.
			callback.onFailure();
			CommonMethods.handleException(activity, e);
		}
	}

	@Override
	public void onError(VolleyError error) {
		callback.onFailure();
	}
}
