/*
 * Forwards a tap on a whole option row to the radio button at child index 0 of the tapped
 * LinearLayout, so row and button share one selection path.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class OptionRowClickListener implements View.OnClickListener {
    final ProductOptionAdapter adapter;

    OptionRowClickListener(ProductOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        LinearLayout layout = (LinearLayout) v;
        RadioButton radioButton = (RadioButton) layout.getChildAt(0);
        radioButton.performClick();
    }
}
