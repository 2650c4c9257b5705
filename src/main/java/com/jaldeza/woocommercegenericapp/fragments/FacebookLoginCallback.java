/*
 * Receives the outcome of a Facebook login for LoginFragment. On success it starts an asynchronous
 * Graph "me" request with the returned access token. FacebookProfileCallback handles that reply
 * and reaches the fragment through this object. Cancel and error both show the same localized
 * login-error toast.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

/**
 * Result of the Facebook login: on success the user's profile is asked for, which then logs in at the store.
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginFragment fragment;

    FacebookLoginCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // This instance is handed to the profile callback so it can reach the fragment and its
        // activity.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // These fields cover everything FacebookProfileCallback reads: email, name, first_name,
        // last_name and picture.
        parameters.putString("fields", "id,name,email,first_name,last_name,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        // A cancelled login is reported with the same message as a failed one.
        Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_error_in_facebook_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_error_in_facebook_login), Toast.LENGTH_SHORT).show();
    }
}
