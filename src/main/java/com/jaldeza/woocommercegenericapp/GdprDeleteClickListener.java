/*
 * Asks for confirmation before personal data is deleted. The dialog's Yes button starts the
 * deletion through GdprDeleteYesListener. Its No button goes to GdprDeleteNoListener.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.AlertDialog;
import android.view.View;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

class GdprDeleteClickListener implements View.OnClickListener{
    final OrderHistoryActivity activity;
    GdprDeleteClickListener(OrderHistoryActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(activity);
        confirmDialog.setTitle(CommonMethods.getLocalizedString(activity.context, R.string.app_text_delete_gdpr_data));
        confirmDialog.setMessage(CommonMethods.getLocalizedString(activity.context, R.string.app_text_delete_gdpr_confirm));
        // Not cancellable, so Back or a tap outside cannot close it; the user must choose Yes or
        // No.
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton("Yes", new GdprDeleteYesListener(this));
        confirmDialog.setNegativeButton("No", new GdprDeleteNoListener(this));
        confirmDialog.show();
    }
}
