/*
 * Records in AppPreferences whether the server accepted the device's FCM login. A status of
 * "failure" in any letter case, or a network error, stores false, and any other status stores
 * true. A reply that is not JSON or has no "status" is caught and leaves the stored flag
 * unchanged.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback;

import org.json.JSONObject;

final class LoginStatusCallback implements VolleyCallback {
	final Context context;

	LoginStatusCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(String result) {
		try {
			final JSONObject jsonObj = new JSONObject(result);
			final String status = jsonObj.getString("status");

			if (status.equalsIgnoreCase("failure")) {
				AppPreferences.setFcmLoggedOnServer(context, false);
			} else {
				AppPreferences.setFcmLoggedOnServer(context, true);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onError(VolleyError error) {
		AppPreferences.setFcmLoggedOnServer(context, false);
	}

}
