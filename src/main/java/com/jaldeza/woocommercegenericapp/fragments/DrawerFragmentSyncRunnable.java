/*
 * When run, syncs the fragment's drawer toggle indicator with the drawer's current open or closed
 * state.
 */
package com.jaldeza.woocommercegenericapp.fragments;

class DrawerFragmentSyncRunnable implements Runnable {
    final DrawerFragment fragment;

    DrawerFragmentSyncRunnable(DrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
