/*
 * Turns the Shipping_methods array from the "shippingMethods" argument into ShippingOption rows
 * for a radio list, checking the one whose code matches "defaultShipping". A non-empty default is
 * also written to the application's GlobalClass as the chosen shipping code, so checkout has a
 * choice before any tap. fitListHeight, which the per-product list also uses, sizes the list to
 * its rows. The "shippingMessage" is shown only when "shippingAvailable" is not "1".
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.classes.ShippingOption;
import com.jaldeza.woocommercegenericapp.classes.ShippingOptionAdapter;
import com.jaldeza.woocommercegenericapp.models.checkout.Shipping_methods;
import com.vipspar.androidapp.R;

import java.util.ArrayList;

/**
 * The shipping methods for the whole order on the review page, as a radio list with the store's
 * default checked; the store's message shows when no method is available.
 */
public class ShippingMethodsFragment extends Fragment {

    /**
     * Holds the raw "shippingAvailable" argument; "1" in any case means shipping is offered, and
     * any other value, empty included, counts as not offered.
     */
    public String shippingAvailable = "";
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shipping_methods, container, false);
        listView = (ListView) rootView.findViewById(R.id.listViewShippingMethods);
        TextView messageText = (TextView) rootView.findViewById(R.id.textViewShippingMessage);

        Shipping_methods[] methods = (Shipping_methods[]) getArguments().getSerializable("shippingMethods");
        String shippingMessage = getArguments().getString("shippingMessage", "");
        shippingAvailable = getArguments().getString("shippingAvailable", "");
        String defaultShipping = getArguments().getString("defaultShipping", "");

        ArrayList<ShippingOption> options = new ArrayList<ShippingOption>();
        for (Shipping_methods method : methods) {
            ShippingOption option = new ShippingOption();
            option.setName(method.getName());
            option.setCode(method.getCode());
            option.setValue(method.getPrice());
            option.setDelayTime(method.getDelay_text());
            // Codes are compared ignoring case, so a default of "flat_rate" checks a method coded
            // "FLAT_RATE". An empty default checks none, and two methods with the same code would
            // both be checked.
            option.setSelected(method.getCode() != null && method.getCode().equalsIgnoreCase(defaultShipping));
            options.add(option);
        }
        // The checked default is the chosen method until the user taps another one.
        if (defaultShipping != null && !defaultShipping.isEmpty()) {
            ((GlobalClass) getActivity().getApplicationContext()).setShippingMethodCode(defaultShipping);
        }
        listView.setAdapter(new ShippingOptionAdapter(getActivity(), R.layout.list_checkout_radiobutton_row, options));
        fitListHeight(listView);

        if (!shippingAvailable.equalsIgnoreCase("1") && !shippingMessage.isEmpty()) {
            messageText.setText(shippingMessage);
            messageText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /** The list sits in the page's scroll view, so it is given the full height of its rows. */
    static void fitListHeight(ListView list) {
        // Each row is built fresh by the adapter and measured without constraints. For example,
        // three rows of 48 px with a 2 px divider give 48*3 + 2*2 = 148 px.
        int height = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers sit only between rows, hence count minus one. The floor at zero gives an empty
        // list a height of 0 instead of minus one divider.
        params.height = height + list.getDividerHeight() * Math.max(0, list.getAdapter().getCount() - 1);
        list.setLayoutParams(params);
    }
}
