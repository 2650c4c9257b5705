package com.jaldeza.woocommercegenericapp.fragments;

/**
 * One-second tick of the countdown banners, while the fragment is on screen.
 */
class CountdownTickTask implements Runnable {

    final CountdownBannerFragment fragment;

    CountdownTickTask(CountdownBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.updateTimers();
        }
    }
}
