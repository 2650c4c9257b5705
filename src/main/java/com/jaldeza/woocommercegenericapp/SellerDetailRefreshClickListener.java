package com.jaldeza.woocommercegenericapp;

import android.view.View;

class SellerDetailRefreshClickListener implements View.OnClickListener {

    final SellerDetailActivity activity;

    SellerDetailRefreshClickListener(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPanel();
    }
}
