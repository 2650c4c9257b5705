package com.jaldeza.woocommercegenericapp.fragments;

import com.jaldeza.woocommercegenericapp.interfaces.StatusCallback;

/**
 * Wishlist add after login: the login screen closes right away, so the outcome needs no handling here.
 */
class NoOpCallback implements StatusCallback {
    final LoginFragment fragment;

    NoOpCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
