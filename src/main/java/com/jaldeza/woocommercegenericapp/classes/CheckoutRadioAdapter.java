/*
 * Lists the shipping methods offered for one product as radio rows inside the dialog that
 * ShippingMethodAdapter opens. Each row is bound from a ShippingMethod item, and rows are recycled
 * through a holder kept in the row's view tag. The first item found already selected during
 * binding becomes the tracked selection in selectedPosition and selectedButton, which the click
 * listeners receive along with the adapter. On every bind the app-wide shipping choice map is read
 * from GlobalClass and handed to the radio button's listener together with the row position.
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

import java.util.HashMap;
import java.util.List;

public class CheckoutRadioAdapter extends ArrayAdapter<ShippingMethod> {
    List<ShippingMethod> items;
    Context context;
    private LayoutInflater inflater;
    ShippingMethodAdapter shippingMethodAdapter;
    /**
     * Index of the product row in ShippingMethodAdapter whose shipping methods this dialog lists.
     */
    int initialPosition;
    RadioButton selectedButton;
    /**
     * -1 means no row is tracked as selected yet; getView sets it only while selectedButton is
     * still null.
     */
    int selectedPosition = -1;
    GlobalClass app;

    public CheckoutRadioAdapter(Context context, int resourceId, int initialPosition, List<ShippingMethod> items, ShippingMethodAdapter shippingMethodAdapter) {
        super(context, R.layout.list_checkout_radiobutton_row, items);
        this.context = context;
        this.app = ((GlobalClass)this.context.getApplicationContext());
        this.items = items;
        this.initialPosition = initialPosition;
        this.shippingMethodAdapter = shippingMethodAdapter;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CheckoutRowHolder holder;
        View rowView = convertView;
        HashMap<String, String> shippingChoices;

        if (rowView == null) {
            holder = new CheckoutRowHolder();
            rowView = inflater.inflate(R.layout.list_checkout_radiobutton_row, parent, false);

            // Configure view holder
            holder.labelView = (TextView) rowView.findViewById(R.id.textBoxName);
            holder.valueView = (TextView) rowView.findViewById(R.id.textBoxValue);
            holder.delayView = (TextView) rowView.findViewById(R.id.textBoxDelayTime);
            holder.radioButton = (RadioButton) rowView.findViewById(R.id.radioButton);
            holder.itemLayout = (LinearLayout) rowView.findViewById(R.id.linearLayoutListItem);

            rowView.setTag(holder);
        } else {
            holder = (CheckoutRowHolder) rowView.getTag();
        }

        // Read on every bind, so each listener gets the map GlobalClass holds at that moment.
        shippingChoices = app.getShippingChoices();

        // Only the first selected item met is recorded; once selectedButton is set, later binds
        // never change the tracked selection here.
        if (items.get(position).isSelected() && selectedButton == null) {
            selectedPosition = position;
            selectedButton = holder.radioButton;
        }

        // Set properties in view
        holder.radioButton.setChecked(items.get(position).isSelected());
        holder.labelView.setText(items.get(position).getTitle());
        holder.valueView.setText(items.get(position).getPrice());
        holder.delayView.setText(items.get(position).getDescription());

        // Set the font
        CommonMethods.setTextViewStyle(context, holder.labelView);

        // New listeners are attached on each bind so they carry this row's position, not the
        // position a recycled row was first created for.
        holder.radioButton.setOnClickListener(new ShippingClickListener2(this, position, shippingChoices));
        // Row taps get their own listener, which is given only the adapter and not the row
        // position.
        holder.itemLayout.setOnClickListener(new RadioRowClickListener(this));

        return rowView;
    }

    private class CheckoutRowHolder {
        TextView labelView;
        TextView valueView;
        TextView delayView;
        RadioButton radioButton;
        LinearLayout itemLayout;
    }
}
