package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Forwards a click to the login fragment's fingerprint dialog.
 */
class LoginFragmentClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragmentClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showFingerprintDialog();
    }
}
