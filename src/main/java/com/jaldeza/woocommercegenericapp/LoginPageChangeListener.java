/*
 * Forces every tab title of the login screen's tab layout back to white whenever the pager settles
 * on a new page, so the selected tab does not keep another colour. Each direct child of that tab
 * layout is cast to TextView, so all of them must be text views or the cast throws.
 */
package com.jaldeza.woocommercegenericapp;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;

    LoginPageChangeListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public void onPageScrollStateChanged(int positionOffsetPixels) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position is not used: each tab is recoloured the same way, whichever page was chosen.
     */
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.tabLayout.getChildCount(); i++) {
            TextView tex = (TextView) activity.tabLayout.getChildAt(i);
            tex.setTextColor(Color.WHITE);
        }
    }

}
