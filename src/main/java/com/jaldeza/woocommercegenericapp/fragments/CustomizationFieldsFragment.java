/*
 * Builds the customization form at runtime from the Customizable_items in the arguments. Each item
 * adds a title label, starred when required, and every non-file item also gets an EditText. That
 * input is tagged with the field id and the required flag and is prefilled with any stored text
 * value. The inputs are found later through those tags.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.product.Customizable_items;
import com.vipspar.androidapp.R;

/**
 * The product's customization fields. Each text field is an input tagged
 * "<id_customization_field>_<required>", which the product screen reads and checks when the
 * product goes to the cart; a file field has no input here (the product screen refuses it).
 */
public class CustomizationFieldsFragment extends Fragment {

    /**
     * Filled in onCreateView; it is null before the view is created.
     */
    public Customizable_items[] customizableItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customization_fields, container, false);
        TextView headingView = (TextView) rootView.findViewById(R.id.textViewHeadingCustomization);
        LinearLayout fieldsLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutCustomizationFields);
        headingView.setText(getArguments().getString("headingFragment"));
        CommonMethods.setTextViewStyle(getActivity(), headingView);
        customizableItems = (Customizable_items[]) getArguments().getSerializable("customizableItems");
        for (Customizable_items item : customizableItems) {
            TextView titleView = new TextView(getActivity());
            String title = item.getTitle();
            // Only the exact string "1" marks a field as required and adds the star.
            if ("1".equals(item.getRequired())) {
                title += " *";
            }
            titleView.setText(title);
            CommonMethods.setTextViewStyle(getActivity(), titleView);
            fieldsLayout.addView(titleView);
            // File-type fields, matched case-insensitively, get their label only.
            if ("file".equalsIgnoreCase(item.getType())) {
                continue;
            }
            EditText input = new EditText(getActivity());
            // Example: id "12" with required "1" gives tag "12_1", and with required "0" gives
            // "12_0". The tag is the only link from an input back to its field.
            input.setTag(item.getId_customization_field() + "_" + item.getRequired());
            input.setHint(item.getTitle());
            // A null value leaves the input empty so the hint shows.
            if (item.getText_value() != null) {
                input.setText(item.getText_value());
            }
            fieldsLayout.addView(input);
        }
        return rootView;
    }
}
