/*
 * Keeps every tab label of the login and sign-up screen white after each page change by walking
 * the activity's tab layout children. Scroll callbacks do nothing. Every child of that layout has
 * to be a TextView, because each one is cast without a check.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

class LoginSignupPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginSignupActivity activity;

    LoginSignupPageChangeListener(LoginSignupActivity loginSignupActivity) {
        activity = loginSignupActivity;
    }

    public void onPageScrollStateChanged(int positionOffsetPixels) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {
        // Uses the live child count, so tabs added after construction are recoloured too.
        for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
            TextView tex = (TextView) activity.tabLayout.getChildAt(i);
            tex.setTextColor(Color.WHITE);
        }
    }

}
