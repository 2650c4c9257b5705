/*
 * Drawer toggle bound to a DrawerFragment. It invalidates the host activity's options menu each
 * time the drawer finishes opening or closing, so the menu is rebuilt for the new state. Slide
 * events run only the base behaviour.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final DrawerFragment fragment;

    /**
     * i and i2 go straight to the base class as the string resources that describe opening and
     * closing the drawer.
     */
    DrawerToggle(DrawerFragment drawerFragment, Activity activity, DrawerLayout drawer_layout, Toolbar toolbar, int i, int i2) {
        super(activity, drawer_layout, toolbar, i, i2);
        fragment = drawerFragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }
}
