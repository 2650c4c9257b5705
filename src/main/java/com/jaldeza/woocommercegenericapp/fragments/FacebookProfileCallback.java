/*
 * Handles the Graph profile reply. With no user object or no email, it shows the login-error toast
 * and stops. Otherwise it stores the display name and picture URL in preferences, then passes the
 * email and names to LoginFragment.validateFacebookLogin for the store login.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.jaldeza.woocommercegenericapp.classes.AppPreferences;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

import org.json.JSONObject;

/**
 * The Facebook profile: name and picture are kept for the drawer and the account screen, then the store login runs.
 */
class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback owner;

    FacebookProfileCallback(FacebookLoginCallback facebookLoginCallback) {
        owner = facebookLoginCallback;
    }

    @Override
    public void onCompleted(JSONObject user, GraphResponse response) {
        // optString returns "" for a missing key, so an absent email and an empty one both stop
        // here.
        if (user == null || user.optString("email").isEmpty()) {
            Toast.makeText(owner.fragment.activity, CommonMethods.getLocalizedString(owner.fragment.activity, R.string.app_text_error_in_facebook_login), Toast.LENGTH_SHORT).show();
            return;
        }
        // The picture URL sits at picture.data.url. If either level is missing, an empty image URI
        // is stored.
        JSONObject pictureData = user.optJSONObject("picture") == null ? null : user.optJSONObject("picture").optJSONObject("data");
        AppPreferences.setLoginUserName(owner.fragment.activity, user.optString("name"));
        AppPreferences.setLoginUserImageURI(owner.fragment.activity, pictureData == null ? "" : pictureData.optString("url"));
        // The name and picture are already saved before the store login runs, so they stay stored
        // even if that login fails.
        owner.fragment.validateFacebookLogin(user.optString("email"), user.optString("first_name"), user.optString("last_name"));
    }
}
