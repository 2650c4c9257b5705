/*
 * An ArrayAdapter for a spinner of font choices, in which each title is drawn in its own font.
 * Both the closed view and the drop-down rows go through bindView. bindView reuses the
 * language_dropdown row layout and hides the flag image in it. Rows are read from a private copy
 * of the list that is taken in the constructor.
 */
package com.jaldeza.woocommercegenericapp.customs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.FontFormat;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.List;

public class FontFormatAdapter extends ArrayAdapter<FontFormat> {
    /**
     * Filled once by the constructor with addAll, which copies the list; bindView indexes into
     * this copy.
     */
    private ArrayList<FontFormat> fonts = new ArrayList<FontFormat>();
    LayoutInflater inflater;

    public FontFormatAdapter(Context context, int textViewResourceId, List<FontFormat> objects) {
        super(context, textViewResourceId, objects);
        fonts.addAll(objects);
    }


    private View bindView(View convertView, int position) {
        ViewHolder holder;

        FontFormat fontItem = fonts.get(position);

        if (convertView == null) {
            holder = new ViewHolder();

            // The inflater is fetched only when a new row has to be built.
            inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so it gets no layout params from the spinner.
            convertView = inflater.inflate(R.layout.language_dropdown, null, false);


            holder.titleView = (TextView) convertView.findViewById(R.id.textViewLanguageName);
            holder.flagView = (ImageView) convertView.findViewById(R.id.imageViewFlag);
            // The flag is hidden only when the row is created; recycled rows come from this
            // adapter, so their flag is already hidden.
            holder.flagView.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(fontItem.getTitle());

        // The font is set on every bind, because a recycled row may still carry the previous
        // item's font.
        CommonMethods.setTextViewFontFromAsset(getContext(), holder.titleView, fontItem.getFontType());


        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(convertView, position);
    }

    private class ViewHolder {

        TextView titleView;
        ImageView flagView;
    }

}
