package com.jaldeza.woocommercegenericapp;

import android.content.DialogInterface;
import android.os.Build;

class OrderHistoryDialogClickListener implements DialogInterface.OnClickListener {

    final OrderHistoryActivity activity;

    OrderHistoryDialogClickListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The stop call runs only on Jelly Bean or later, but the flag is cleared on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.fingerprintManager.stopAuth();
        }
        activity.fingerprintShowing = false;
    }
}
