/*
 * Dialog button callback for the review checkout screen; the pressed button is ignored, so any
 * button it is registered for triggers it. finish() runs before startActivity on the same
 * activity, and Android still allows starting an activity from one that is finishing.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Intent;

/**
 * Closes the review screen and opens {@link ShippingAddressActivity}
 * when the dialog button is pressed.
 */
class ReviewCheckoutAddressListener implements MaterialDialog.SingleButtonCallback {
    final ReviewCheckoutActivity activity;

    ReviewCheckoutAddressListener(ReviewCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(this.activity.appContext, ShippingAddressActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }
}
