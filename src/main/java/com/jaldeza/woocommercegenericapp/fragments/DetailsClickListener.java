/*
 * Keeps only a reference to the login fragment and delegates each click to it, so one instance can
 * serve any number of clicks.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

/**
 * Closes the reset-password sheet on click.
 */
class DetailsClickListener implements View.OnClickListener {
  final LoginFragment fragment;

  DetailsClickListener(LoginFragment loginFragment)
  {
    fragment = loginFragment;
  }

  @Override
  public void onClick(View view)
  {
    fragment.hideResetPasswordLayout();
  }
}
