/*
 * Click listener that opens the login fragment's phone login dialog and does no other work.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

class LoginFragmentSecondClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginFragmentSecondClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showPhoneLoginDialog();
    }
}
