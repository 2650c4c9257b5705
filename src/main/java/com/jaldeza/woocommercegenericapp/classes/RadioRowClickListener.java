/*
 * Lets a tap anywhere on a checkout row select that row's radio button by forwarding the click to
 * it.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class RadioRowClickListener implements View.OnClickListener {
    final CheckoutRadioAdapter adapter;

    RadioRowClickListener(CheckoutRadioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LinearLayout mainRow = (LinearLayout) v;
        // Expects the clicked view to be a LinearLayout whose first child is a RadioButton;
        // otherwise the casts throw ClassCastException.
        RadioButton btn5 = (RadioButton) mainRow.getChildAt(0);
        btn5.performClick();

    }
}
