/*
 * Lists ShippingOption rows with name, value, delay text and a radio button, reusing row views
 * through a view holder. It tracks the current choice in selectedPosition and selectedRadio, which
 * RadioClickListener2 reads and updates, and RowRadioClickListener passes row taps on to the radio
 * button.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vipspar.androidapp.R;

import java.util.List;

public class ShippingOptionAdapter extends ArrayAdapter<ShippingOption> {

	List<ShippingOption> options = null;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Together with selectedPosition, this marks the current choice; null and -1 mean nothing has
	 * been chosen yet.
	 */
	RadioButton selectedRadio;
    int selectedPosition = -1;
    GlobalClass app;

	public ShippingOptionAdapter(Context context, int resource,
                                 List<ShippingOption> objects) {
		super(context, R.layout.list_checkout_radiobutton_row, objects);
		this.context = context;
        // The application object, used by RadioClickListener2 to store the chosen shipping method
        // code.
        app = (GlobalClass) context.getApplicationContext();
		this.options = objects;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShippingViewHolder holder;
		if (convertView == null) {
			holder = new ShippingViewHolder();
			convertView = inflater.inflate(
					R.layout.list_checkout_radiobutton_row, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textBoxName);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.textBoxValue);
			holder.delayView = (TextView) convertView
					.findViewById(R.id.textBoxDelayTime);
			holder.radioButton = (RadioButton) convertView
					.findViewById(R.id.radioButton);
			holder.rowLayout = (LinearLayout) convertView
					.findViewById(R.id.linearLayoutListItem);
			convertView.setTag(holder);
		} else {
			holder = (ShippingViewHolder) convertView.getTag();
		}
		
		// The first option already marked selected when rendered becomes the default choice; once
		// selectedRadio is set, later rows do not replace it.
		if(options.get(position).isSelected()) {
			// Default Selected Value
			if(selectedRadio == null) {
				selectedPosition = position;
				selectedRadio = holder.radioButton;
			}
		}
		
		// The checked state is set from the model on every call, so a recycled view shows its new
		// row's selection.
		holder.radioButton.setChecked(options.get(position).isSelected());
		holder.nameView.setText(options.get(position).getName());
		holder.valueView.setText(options.get(position).getValue());
		holder.delayView.setText(options.get(position).getDelayTime());

		CommonMethods.setTextViewStyle(context, (TextView) holder.nameView);

		// Listeners are bound again on every call so they carry the position this view now shows.
		holder.radioButton.setOnClickListener(new RadioClickListener2(this, position));
		holder.rowLayout.setOnClickListener(new RowRadioClickListener(this));
		
		return convertView;
	}

	private class ShippingViewHolder {
		TextView nameView;
		TextView valueView;
		TextView delayView;
		RadioButton radioButton;
		LinearLayout rowLayout;
	}
}
