/*
 * A click handler that keeps one payment method selected at a time. When a different position is
 * clicked, it unchecks the previously clicked button, clears that method's is_default flag and
 * refreshes the adapter. It then marks the clicked method as default and records its position and
 * button on the adapter.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.view.View;
import android.widget.RadioButton;

class PaymentMethodClickListener implements View.OnClickListener {
    final PaymentMethodAdapter adapter;
    final int position;

    PaymentMethodClickListener(PaymentMethodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RadioButton selected = (RadioButton) v;

        // On the first click radioButton is null, so nothing is cleared; clicking the position
        // that is already selected also skips this step.
        if (adapter.radioButton != null && position != adapter.selectedPosition) {
            adapter.radioButton.setChecked(false);
            adapter.paymentMethods.get(adapter.selectedPosition).getConfigurations().setIs_default(false);

            // The refresh makes rows rebind from the updated is_default flags.
            adapter.notifyDataSetChanged();
        }
        adapter.paymentMethods.get(position).getConfigurations().setIs_default(true);
        adapter.selectedPosition = position;
        adapter.radioButton = selected;
    }
}
