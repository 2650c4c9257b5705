/*
 * Handles a click on a shipping option's radio button. It moves the selection from the previously
 * selected row to this one, stores the option's code as the app's shipping method, and asks
 * ReviewCheckoutActivity to recalculate totals.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.RadioButton;

import com.jaldeza.woocommercegenericapp.ReviewCheckoutActivity;

class RadioClickListener2 implements View.OnClickListener {
	final ShippingOptionAdapter adapter;
	final int position;

	RadioClickListener2(ShippingOptionAdapter parent, int pos) {
		this.adapter = parent;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		// The old selection is cleared only when one exists and a different row was tapped;
		// tapping the already selected row keeps it selected and still requests totals again.
		if(adapter.selectedRadio != null && position != adapter.selectedPosition) {
			adapter.selectedRadio.setChecked(false);
			adapter.options.get(adapter.selectedPosition).setSelected(false);
			adapter.notifyDataSetChanged();
		}
		
		adapter.options.get(position).setSelected(true);
		adapter.selectedPosition = position;
		// The clicked view is kept as the selected radio so the next click on another row can
		// uncheck it directly.
		adapter.selectedRadio = (RadioButton) v;

		adapter.app.setShippingMethodCode(adapter.options.get(position).getCode());
		
		((ReviewCheckoutActivity) adapter.context).requestTotalDetails("");
	}
}
