/*
 * Passes a successful social login reply to CommonMethods.handleSocialLoginResponse with the
 * stored context and activity; network errors are ignored.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.jaldeza.woocommercegenericapp.network.NetworkManager.VolleyCallback;

final class SocialLoginCallback implements VolleyCallback {
	final Context context;
	final Activity activity;

	SocialLoginCallback(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String result) {
		CommonMethods.handleSocialLoginResponse(result, context, activity);
	}

	@Override
	public void onError(VolleyError error) {
	}
}
