/*
 * Handles the No button of the delete confirmation by taking no action, so no data is deleted.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.DialogInterface;

class GdprDeleteNoListener implements  DialogInterface.OnClickListener{
    final GdprDeleteClickListener deleteClickListener;
    GdprDeleteNoListener(GdprDeleteClickListener deleteClickListener)
    {
        this.deleteClickListener=deleteClickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
