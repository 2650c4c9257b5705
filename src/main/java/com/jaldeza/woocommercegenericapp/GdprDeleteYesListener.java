/*
 * On Yes in the delete confirmation, asks the order history screen to delete personal data,
 * passing along that screen's delete button.
 */
package com.jaldeza.woocommercegenericapp;

import android.content.DialogInterface;

class GdprDeleteYesListener implements  DialogInterface.OnClickListener{
    final GdprDeleteClickListener deleteClickListener;
    GdprDeleteYesListener(GdprDeleteClickListener deleteClickListener)
    {
        this.deleteClickListener=deleteClickListener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        deleteClickListener.activity.deleteGdprData(deleteClickListener.activity.deleteGdprDataButton);
    }
}
