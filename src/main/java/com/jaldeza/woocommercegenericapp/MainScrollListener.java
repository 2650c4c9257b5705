package com.jaldeza.woocommercegenericapp;

import android.view.ViewTreeObserver;

/**
 * Home page scrolling: the chat button steps aside while the page scrolls down and comes back on the
 * way up, if the store offers chat (chatEnabled, set by the store config).
 */
class MainScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final MainActivity activity;
    private int lastScrollY;

    MainScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int scrollY = activity.scrollView.getScrollY();
        if (scrollY > lastScrollY) {
            activity.chatSupportFab.hide();
        } else if (Boolean.TRUE.equals(activity.chatEnabled)) {
            activity.chatSupportFab.show();
        }
        lastScrollY = scrollY;
    }
}
