/*
 * Forwards a tap on a payment row to the RadioButton that is the row's first child, so the whole
 * row acts like the button.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class RadioRowClickListener implements View.OnClickListener {
    final PaymentMethodAdapter adapter;

    RadioRowClickListener(PaymentMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LinearLayout ll = (LinearLayout) v;
        // Throws ClassCastException unless the row is a LinearLayout whose child 0 is a
        // RadioButton.
        RadioButton button = (RadioButton) ll.getChildAt(0);
        button.performClick();
    }
}
