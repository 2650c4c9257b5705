/*
 * Click handler that dismisses the one Dialog it was built with; onClick ignores the clicked view
 * and touches nothing else.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the spin and win popup.
 */
class DialogDismissClickListener implements View.OnClickListener {

    final MainActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
