/*
 * Click listener that starts the Facebook login flow on the login fragment passed to its
 * constructor.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  ActionClickListener(LoginFragment loginFragment)
  {
    fragment = loginFragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.loginWithFacebook();
  }
}
