/*
 * Dialog button callback that keeps a reference to the MakePaymentActivity passed at construction,
 * for use when a dialog button is pressed.
 */
package com.jaldeza.woocommercegenericapp;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MakePaymentListener implements MaterialDialog.SingleButtonCallback
{

    final MakePaymentActivity activity;

    @Override
    public void onClick(MaterialDialog helper, DialogAction error)
    {

    }

    MakePaymentListener(MakePaymentActivity activity)
    {
        this.activity = activity;
    }
}
