/*
 * On each layout change, looks up the three tutorial target views and stores them on MainActivity.
 * The toolbar's second child is used as one target, and the search and cart action views are found
 * under the changed view. Once all three are non-null, the tutorial is shown and the listener
 * removes itself, so it runs at most once per registration.
 */
package com.jaldeza.woocommercegenericapp;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.vipspar.androidapp.R;

class ToolbarLayoutListener implements View.OnLayoutChangeListener {
    final MainActivity activity;
    final Toolbar toolbar;

    ToolbarLayoutListener(MainActivity mainActivity, Toolbar toolbar) {
        this.activity = mainActivity;
        this.toolbar = toolbar;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.productLookTarget = toolbar.getChildAt(1);
        activity.searchProductTarget = v.findViewById(R.id.action_search);
        activity.viewCartTarget = v.findViewById(R.id.action_cart);
        // Until all three targets are found, the listener stays registered and tries again on the
        // next layout change.
        if (activity.searchProductTarget != null && activity.viewCartTarget != null && activity.productLookTarget != null) {
            activity.showAppTutorial();
            toolbar.removeOnLayoutChangeListener(this);
        }
    }
}
