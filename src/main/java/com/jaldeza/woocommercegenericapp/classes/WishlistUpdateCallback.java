/*
 * Handles the server reply to a wishlist update. On "success" it stores wishlist_count in the
 * application object and AppPreferences, then calls onSuccess. A "failure" status shows the
 * server's message and other statuses a generic localized error. Those, parse errors and network
 * errors call onFailure.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;
import com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback;
import com.vipspar.androidapp.R;

import org.json.JSONObject;

final class WishlistUpdateCallback implements VolleyCallback {
	final Context context;
	final StatusCallback callback;
	final Activity activity;

	WishlistUpdateCallback(Context context, StatusCallback callback,
			Activity activity) {
		this.context = context;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			final JSONObject jsonObj = new JSONObject(result);
			final String status = jsonObj.getString("status");
			// The message is read before the status check, so a reply without it fails even when
			// its status is success.
			String message = jsonObj.getString("message");

			if (status.equalsIgnoreCase("success")) {
				// The count must be an integer; the context is then cast to GlobalClass, so
				// callers must pass the application context.
				int wishlistCount = jsonObj.getInt("wishlist_count");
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
			callback.onFailure();
			// The caller hears of the failure first, then CommonMethods.handleException gets the
			// activity and the exception.
			CommonMethods.handleException(activity, e);
		}
	}

	@Override
	public void onError(VolleyError error) {
		callback.onFailure();
	}
}
