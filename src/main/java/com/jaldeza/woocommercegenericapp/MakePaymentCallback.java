/*
 * Callback of type MaterialDialog.SingleButtonCallback whose onClick ignores its arguments and calls
 * MakePaymentActivity.checkCartOrderPlaced.
 */
package com.jaldeza.woocommercegenericapp;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MakePaymentCallback implements MaterialDialog.SingleButtonCallback
{
    final MakePaymentActivity activity;

    MakePaymentCallback(MakePaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action)
    {
        activity.checkCartOrderPlaced();
    }
}
