/*
 * Binds OptionItem entries as rows of a label and a radio button, reusing rows through a holder
 * kept in the view tag. The adapter tracks the selected row in selectedPosition and
 * selectedButton: getView seeds them from the first already-selected item it binds, and
 * RadioClickListener updates them on each tap. A tap anywhere on the row reaches the radio button
 * through RowClickListener, so both paths share the same selection logic.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vipspar.androidapp.R;

import java.util.List;

/**
 * Class to implement an Array Adapter for the simple list item with a text label and a radio button
 */

public class SimpleRadioAdapter extends ArrayAdapter<OptionItem> {
    List<OptionItem> items;
    private Context context;
    private LayoutInflater inflater;
    RadioButton selectedButton;
    /**
     * -1 until a selected item is bound or a row is tapped; RadioClickListener only uses it as an
     * index into items once selectedButton is set.
     */
    int selectedPosition = -1;
    public SimpleRadioAdapter(Context context, int resourceId, List<OptionItem> items) {
        super(context, R.layout.list_radiobutton_row, items);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private class RadioRowHolder {
        TextView labelView;
        RadioButton radioButton;
        LinearLayout rowLayout;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        RadioRowHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            holder = new RadioRowHolder();
            rowView = inflater.inflate(R.layout.list_radiobutton_row, parent, false);

            // Configure view holder
            holder.labelView = (TextView) rowView.findViewById(R.id.textBoxOfList);
            holder.radioButton = (RadioButton) rowView.findViewById(R.id.radioButtonOfList);
            holder.rowLayout = (LinearLayout) rowView.findViewById(R.id.linearLayoutListItem);

            rowView.setTag(holder);
        } else {
            holder = (RadioRowHolder) rowView.getTag();
        }

        // Only the first selected item met is recorded; later binds leave the tracked selection to
        // the click listener.
        if (items.get(position).isSelected() && selectedButton == null) {
            selectedPosition = position;
            selectedButton = holder.radioButton;
        }

        // Set properties in view
        holder.radioButton.setChecked(items.get(position).isSelected());
        holder.labelView.setText(items.get(position).getTitle());

        // New listeners on each bind carry this row's position instead of the one a recycled view
        // was created for.
        holder.radioButton.setOnClickListener(new RadioClickListener(this, position));
        holder.rowLayout.setOnClickListener(new RowClickListener(this));

        return rowView;
    }
}
