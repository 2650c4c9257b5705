/*
 * Handles a radio tap in SimpleRadioAdapter: when another row was tracked, it is unchecked and
 * unflagged, then the tapped item is flagged and its position and button become the tracked
 * selection.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.RadioButton;

class RadioClickListener implements View.OnClickListener {
    final SimpleRadioAdapter adapter;
    final int position;

    RadioClickListener(SimpleRadioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Tapping the row that is already selected skips the reset and only marks it selected
        // again.
        if (adapter.selectedButton != null && position != adapter.selectedPosition) {
            adapter.selectedButton.setChecked(false);
            adapter.items.get(adapter.selectedPosition).setSelected(false);
            adapter.notifyDataSetChanged();
        }
        adapter.items.get(position).setSelected(true);
        adapter.selectedPosition = position;
        adapter.selectedButton = (RadioButton) v;
    }
}
