/*
 * Serves a fixed list of fragments built beforehand to a ViewPager. Position n returns the n-th
 * fragment, and the page count is the size of the list, so callers set the tab order through the
 * order of the list.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the login screens (login, sign-up, guest), in tab order.
 */
class LoginPagerAdapter extends FragmentPagerAdapter {
    final List<Fragment> pages;

    LoginPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
