/*
 * Handles a tap on a shipping option's radio button in CheckoutRadioAdapter. It moves the
 * selection to this position and records methodId mapped to shippingId in the shared selection
 * map, which it then pushes to the app. It also sets the chosen shipping id as the default on the
 * shippingMethodAdapter item at initialPosition, closes that adapter's dialog and asks
 * ReviewCheckoutActivity to recompute totals.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.RadioButton;

import com.jaldeza.woocommercegenericapp.ReviewCheckoutActivity;

import java.util.HashMap;

class ShippingClickListener2 implements View.OnClickListener {
    final CheckoutRadioAdapter adapter;
    final int position;
    final HashMap selectedMap;

    ShippingClickListener2(CheckoutRadioAdapter adapter, int position, HashMap selectedMap) {
        this.adapter = adapter;
        this.position = position;
        this.selectedMap = selectedMap;
    }

    @Override
    public void onClick(View v) {
        // Clears the previous choice only when a different row was selected; tapping the selected
        // row again just repeats the steps below.
        if (adapter.selectedButton != null && position != adapter.selectedPosition) {
            adapter.selectedButton.setChecked(false);
            adapter.items.get(adapter.selectedPosition).setSelected(false);
            adapter.notifyDataSetChanged();
        }
        adapter.items.get(position).setSelected(true);
        adapter.selectedPosition = position;
        adapter.selectedButton = (RadioButton) v;
        // Keys by method id, so choosing another option for the same method overwrites the earlier
        // shipping id.
        selectedMap.put(adapter.items.get(position).getMethodId(), adapter.items.get(position).getShippingId());
        adapter.app.setShippingChoices(selectedMap);
        adapter.shippingMethodAdapter.getItem(adapter.initialPosition).setDefault_shipping_id(adapter.items.get(position).getShippingId());
        adapter.shippingMethodAdapter.notifyDataSetChanged();
        adapter.shippingMethodAdapter.dismissDialog();
        ((ReviewCheckoutActivity) adapter.context).requestTotalDetails("pp_shipping_method");
    }
}
