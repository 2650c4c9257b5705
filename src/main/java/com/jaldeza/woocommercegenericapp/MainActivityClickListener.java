/*
 * Click listener that passes every click on its view to the given MainActivity's
 * showFeedbackDialog.
 */
package com.jaldeza.woocommercegenericapp;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View paramView) {
        mainActivity.showFeedbackDialog();
    }
}
