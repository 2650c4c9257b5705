/*
 * Binds option values in the RadioSelectionPopupFragment popup as radio rows, each showing its
 * value text and, when the item has a hex value, a colour swatch. Selection lives in two places
 * that OptionRadioClickListener keeps in step: the is_selected flag at the same index in both the
 * options list and optionArray, and selectedPosition with selectedButton on this adapter. A radio
 * tap updates these, writes the chosen value and id into the fragment, dismisses the popup and
 * asks ProductActivity to update its combination. A tap elsewhere on the row reaches the same path
 * through OptionRowClickListener.
 */
package com.jaldeza.woocommercegenericapp.classes;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.fragments.RadioSelectionPopupFragment;
import com.jaldeza.woocommercegenericapp.models.product.Items;
import com.vipspar.androidapp.R;

import java.util.List;

public class ProductOptionAdapter extends ArrayAdapter<Items> {
    List<Items> options;
    /**
     * Indexed like options: the click listener flags the same index in both, so both must hold the
     * same items in the same order.
     */
    Items[] optionArray;
    private Context context;
    private LayoutInflater inflater;
    RadioSelectionPopupFragment fragment;
    RadioButton selectedButton;
    /**
     * -1 until a selected item is bound or a row is tapped; the click listener only reads it after
     * checking that selectedButton is set.
     */
    int selectedPosition = -1;
    GlobalClass app;

    public ProductOptionAdapter(@NonNull Context context, int resource, @NonNull List<Items> objects, Items[] optionArray, RadioSelectionPopupFragment fragment) {
        super(context, R.layout.product_option_radiobutton_row, objects);
        this.context = context;
        this.app = ((GlobalClass)this.context.getApplicationContext());
        this.options = objects;
        this.optionArray = optionArray;
        this.fragment = fragment;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        OptionRowHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            holder = new OptionRowHolder();
            rowView = inflater.inflate(R.layout.product_option_radiobutton_row, parent, false);

            // Configure view holder
            holder.valueView = (TextView) rowView.findViewById(R.id.textViewOptionValue);
            holder.colorButton = (ImageButton) rowView.findViewById(R.id.imageButtonOptionColor);
            holder.radioButton = (RadioButton) rowView.findViewById(R.id.radioButton);
            holder.rowLayout = (LinearLayout) rowView.findViewById(R.id.linearLayoutListItem);

            rowView.setTag(holder);
        } else {
            holder = (OptionRowHolder) rowView.getTag();
        }

        // Only the first selected item met while selectedButton is null becomes the tracked
        // selection.
        if (options.get(position).getIs_selected() && selectedButton == null) {
            selectedPosition = position;
            selectedButton = holder.radioButton;
            options.get(position).setIs_selected(true);
        }

        // Set properties in view
        holder.radioButton.setChecked(options.get(position).getIs_selected());
        holder.valueView.setText(options.get(position).getValue());
        // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for any other non-empty text.
        if (options.get(position).getHex_value() != null && !options.get(position).getHex_value().isEmpty()) {
            holder.colorButton.setVisibility(View.VISIBLE);
            holder.colorButton.setBackgroundColor(Color.parseColor(options.get(position).getHex_value()));
        } else {
            // Setting GONE here also hides a swatch left on a recycled row by an earlier coloured
            // item.
            holder.colorButton.setVisibility(View.GONE);
        }

        // Set the font
        CommonMethods.setTextViewStyle(context, holder.valueView);

        // Rebuilt on each bind so the listener carries this row's position rather than that of the
        // item a recycled view first showed.
        holder.radioButton.setOnClickListener(new OptionRadioClickListener(this, position));
        holder.rowLayout.setOnClickListener(new OptionRowClickListener(this));

        return rowView;
    }

    private class OptionRowHolder {
        TextView valueView;
        RadioButton radioButton;
        ImageButton colorButton;
        LinearLayout rowLayout;
    }
}
