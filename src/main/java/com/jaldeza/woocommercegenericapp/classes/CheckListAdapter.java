/*
 * Shows CheckListItem rows with a title, a checkbox and an optional colour swatch, and reuses row
 * views through a view holder. CheckChangeListener writes checkbox changes back into the shared
 * items list, and RowCheckClickListener passes a tap anywhere on the row on to the checkbox.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vipspar.androidapp.R;

import java.util.List;

public class CheckListAdapter extends ArrayAdapter<CheckListItem> {
	Context context;
	/**
	 * This is the same list handed to the superclass; the listeners read and update entries here
	 * by position.
	 */
	List<CheckListItem> items = null;

	public CheckListAdapter(Context context, int resource,
                            List<CheckListItem> objects) {
		super(context, resource, objects);
		this.items = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckListItem item = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CheckViewHolder holder = null;
		// A new row is inflated and its child views looked up once, and a recycled view brings
		// back its holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_checkbox_row, null);
			holder = new CheckViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.textBoxOfList);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBoxOfList);
			holder.colorButton = (ImageButton) convertView
					.findViewById(R.id.imageButtonColor);
			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.linearLayoutParent);

			holder.checkBox.setTag(position);
            CommonMethods.setBackgroundTint(context, holder.checkBox);

			convertView.setTag(holder);
		} else {
			holder = (CheckViewHolder) convertView.getTag();
		}

		try {
			// A non-empty colour string goes through Color.parseColor; a value it cannot parse
			// throws, and the catch below hides the swatch instead of failing the row.
			if (items.get(position).getColor() != null
					&& (!items.get(position).getColor().isEmpty())) {
				holder.colorButton.setVisibility(View.VISIBLE);
				holder.colorButton.setBackgroundColor(Color.parseColor(items
						.get(position).getColor()));
			} else {
				holder.colorButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			holder.colorButton.setVisibility(View.GONE);
		}

		// The old listener is removed before setChecked, so restoring a recycled row's state
		// cannot fire a listener bound to a different position and overwrite that item.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(items.get(position).isSelected());
		holder.titleView.setText(item.getTitle());

		// Fresh listeners are bound on every call so they refer to the position this view now
		// shows.
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
		holder.rowLayout.setOnClickListener(new RowCheckClickListener(this));

		return convertView;
	}

	private class CheckViewHolder {
		TextView titleView;
		CheckBox checkBox;
		LinearLayout rowLayout;
		ImageButton colorButton;
	}
}
