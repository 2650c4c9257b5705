/*
 * Copies a row checkbox's checked state into the matching CheckListItem of the adapter's list,
 * found by the row position captured when the listener was bound.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CheckListAdapter adapter;
	final int position;

	CheckChangeListener(CheckListAdapter parent, int pos) {
		adapter = parent;
		position = pos;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.items.get(position).setSelected(true);
		} else {
			adapter.items.get(position).setSelected(false);
		}
	}
}
