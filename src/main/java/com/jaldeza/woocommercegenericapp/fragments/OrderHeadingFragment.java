/*
 * Inflates one order heading and fills it from the Order_history passed as the "orderDetails"
 * argument. The order is kept in a field that both click listeners read when tapped. The whole row
 * becomes a link to the details screen only when the "fragmentActivity" argument is absent. The
 * reorder button is wired and shown only when the order's reorder flag is exactly "1".
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.order_history.Order_history;
import com.vipspar.androidapp.R;

/**
 * The heading of one order: number, date, status in its colour and total. In the order list a tap
 * opens the order's details; "reorder" (when the store allows it) refills the cart from it.
 */
public class OrderHeadingFragment extends Fragment {

    Order_history order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_heading, container, false);
        // A missing bundle or a missing order makes the getters below fail, and a value of another
        // type fails this cast.
        order = (Order_history) getArguments().getSerializable("orderDetails");
        // The details screen passes "order history"; there the heading is not a link.
        boolean inDetails = getArguments().containsKey("fragmentActivity");

        TextView numberText = (TextView) rootView.findViewById(R.id.textViewOrderNumber);
        TextView dateText = (TextView) rootView.findViewById(R.id.textViewOrderDate);
        TextView statusText = (TextView) rootView.findViewById(R.id.textViewOrderStatus);
        TextView totalText = (TextView) rootView.findViewById(R.id.textViewOrderTotal);
        Button reorderButton = (Button) rootView.findViewById(R.id.buttonReorder);

        numberText.setText(CommonMethods.getLocalizedString(getActivity(), R.string.app_text_order_number) + " " + order.getOrder_number());
        dateText.setText(order.getDate_added());
        statusText.setText(order.getStatus());
        totalText.setText(order.getTotal());
        CommonMethods.setTextViewStyle(getActivity(), numberText);
        // Only null and empty colours are skipped; Color.parseColor throws on any other text it
        // cannot parse.
        if (order.getStatus_color() != null && !order.getStatus_color().isEmpty()) {
            statusText.setTextColor(Color.parseColor(order.getStatus_color()));
        }

        if (!inDetails) {
            rootView.setOnClickListener(new OrderHeadingClickListener(this));
        }
        // Comparing against the literal keeps a null flag from throwing; null, "0" or "true" all
        // leave the button as the layout defines it.
        if ("1".equals(order.getReorder_allowed())) {
            reorderButton.setText(CommonMethods.getLocalizedString(getActivity(), R.string.app_text_reorder));
            reorderButton.setVisibility(View.VISIBLE);
            reorderButton.setOnClickListener(new OrderHeadingReorderClickListener(this));
        }
        return rootView;
    }
}
