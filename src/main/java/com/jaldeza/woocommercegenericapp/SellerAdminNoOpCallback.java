/*
 * Dialog button callback for the seller admin screen; pressing the button runs no further action.
 */
package com.jaldeza.woocommercegenericapp;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SellerAdminNoOpCallback implements MaterialDialog.SingleButtonCallback{
    final SellerAdminActivity activity;
    SellerAdminNoOpCallback(SellerAdminActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {

    }
}
