/*
 * Click listener that starts Google sign-in on the login fragment passed to its constructor.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

class FragmentActionClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  FragmentActionClickListener(LoginFragment loginFragment)
  {
    fragment = loginFragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.startGoogleSignIn();
  }
}
