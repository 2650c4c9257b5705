package com.jaldeza.woocommercegenericapp;

import android.content.DialogInterface;

/**
 * Cancel action of the delete-data dialog; the dialog closes itself.
 */
class GdprDeleteNoListener implements  DialogInterface.OnClickListener{
    final GdprDeleteClickListener dialog;
    GdprDeleteNoListener(GdprDeleteClickListener dialog)
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
