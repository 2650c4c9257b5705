/*
 * Leaves the seller admin screen for the main screen when the dialog button is pressed. It
 * finishes the seller admin activity, so Back does not return to it.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SellerAdminDoneListener implements MaterialDialog.SingleButtonCallback{
    final SellerAdminActivity activity;
    SellerAdminDoneListener(SellerAdminActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
