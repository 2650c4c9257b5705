/*
 * Passes a tap on a checklist row on to the row's first child, cast to a CheckBox, so the box
 * toggles and its own listener runs.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

class RowCheckClickListener implements View.OnClickListener {
	final CheckListAdapter adapter;

	RowCheckClickListener(CheckListAdapter parent) {
		adapter = parent;
	}

	@Override
	public void onClick(View v) {
		LinearLayout rowLayout = (LinearLayout) v;
		CheckBox checkBox = (CheckBox) rowLayout.getChildAt(0);
		checkBox.performClick();
	}
}
