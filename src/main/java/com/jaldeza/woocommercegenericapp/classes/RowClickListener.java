/*
 * Forwards a tap on a whole row to the radio button at child index 0 of the tapped LinearLayout,
 * so it runs RadioClickListener too.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class RowClickListener implements View.OnClickListener {
    final SimpleRadioAdapter adapter;

    RowClickListener(SimpleRadioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LinearLayout layout = (LinearLayout) v;
        RadioButton radioButton = (RadioButton) layout.getChildAt(0);
        radioButton.performClick();
    }
}
