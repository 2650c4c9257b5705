/*
 * Passes a tap on a shipping option row on to its first child, cast to a RadioButton, so
 * performClick runs that button's RadioClickListener2 as a direct tap would.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class RowRadioClickListener implements View.OnClickListener {
	final ShippingOptionAdapter adapter;

	RowRadioClickListener(ShippingOptionAdapter parent) {
		this.adapter = parent;
	}

	@Override
	public void onClick(View v) {
		LinearLayout rowLayout = (LinearLayout) v;
		RadioButton radioButton = (RadioButton) rowLayout.getChildAt(0);
		radioButton.performClick();
	}
}
