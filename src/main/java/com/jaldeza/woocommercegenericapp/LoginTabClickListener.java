package com.jaldeza.woocommercegenericapp;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A tab label of a login screen: shows its page.
 */
class LoginTabClickListener implements View.OnClickListener {
    final ViewPager viewPager;
    final int position;

    LoginTabClickListener(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        viewPager.setCurrentItem(position);
    }
}
