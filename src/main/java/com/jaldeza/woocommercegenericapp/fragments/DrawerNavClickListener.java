/*
 * Click listener that asks the wrapped DrawerFragment to open or close its drawer.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.view.View;

class DrawerNavClickListener implements View.OnClickListener {
    final DrawerFragment fragment;

    DrawerNavClickListener(DrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleDrawer();
    }
}
