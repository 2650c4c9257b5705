/*
 * Click listener that shows the reset-password layout and slides it in with the bottom_up
 * animation.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.vipspar.androidapp.R;

class ShowBottomViewListener implements View.OnClickListener {
  final LoginFragment fragment;

  ShowBottomViewListener(LoginFragment loginFragment)
  {
    fragment = loginFragment;
  }

  @Override
  public void onClick(View view)
  {
    // The layout is made visible before the animation starts, so the slide is drawn. The duration
    // is then set from AppConstants.imageSizeLarge.
    fragment.resetPasswordLayout.setVisibility(View.VISIBLE);
    Animation animation = AnimationUtils.loadAnimation(fragment.activity, R.anim.bottom_up);
    fragment.resetPasswordLayout.startAnimation(animation);
    animation.setDuration(AppConstants.imageSizeLarge);
  }
}
