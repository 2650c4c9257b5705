/*
 * Lists each product's shipping choices from the "ppShippingMethods" argument and works out
 * allShippingAvailable before the rows are built. ShippingMethodAdapter receives this fragment
 * along with the rows. The list is sized to its rows by ShippingMethodsFragment.fitListHeight, and
 * a non-empty "shippingMessage" argument is shown below it.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.ShippingMethodAdapter;
import com.jaldeza.woocommercegenericapp.models.checkout.Per_product_shipping_methods;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The shipping method of each product on the review page; a row opens the product's choices.
 * allShippingAvailable is false when a product cannot be shipped at all.
 */
public class PerProductShippingMethodsFragment extends Fragment {

    /**
     * Starts true and is only lowered inside onCreateView, so its value means nothing until the
     * view has been created.
     */
    public boolean allShippingAvailable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shipping_methods, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.listViewShippingMethods);
        TextView messageText = (TextView) rootView.findViewById(R.id.textViewShippingMessage);

        Per_product_shipping_methods[] methods = (Per_product_shipping_methods[]) getArguments().getSerializable("ppShippingMethods");
        String shippingMessage = getArguments().getString("shippingMessage", "");
        for (Per_product_shipping_methods method : methods) {
            // A product counts as unshippable only when its flag is "0" and it has no available
            // shippings. For example, flag "0" with two available shippings keeps the field true.
            // A null flag would throw in equalsIgnoreCase.
            if (method.getShipping_available().equalsIgnoreCase("0")
                    && (method.getAvailable_shippings() == null || method.getAvailable_shippings().length == 0)) {
                allShippingAvailable = false;
            }
        }
        listView.setAdapter(new ShippingMethodAdapter(getActivity(), R.layout.list_pp_shipping_method_row,
                new ArrayList<Per_product_shipping_methods>(Arrays.asList(methods)), this));
        ShippingMethodsFragment.fitListHeight(listView);
        if (!shippingMessage.isEmpty()) {
            messageText.setText(shippingMessage);
            messageText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
