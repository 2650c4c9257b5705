/*
 * Builds its rows once, in onCreateView, from two serialized arguments: a list of Total objects
 * and a Vouchers array. Each entry becomes a label and value row in its own LinearLayout. A
 * voucher row gets a working remove control only when the host is ShoppingBagActivity and there is
 * no "fragmentActivity" argument. removeVoucher shows the cart's progress dialog and posts the
 * voucher id with the session token; handleCartResponse hides that dialog and hands the reply to
 * the cart. Both assume the host is a ShoppingBagActivity.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.ShoppingBagActivity;
import com.jaldeza.woocommercegenericapp.classes.AppConstants;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.classes.GlobalClass;
import com.jaldeza.woocommercegenericapp.models.NetworkModel;
import com.jaldeza.woocommercegenericapp.models.cart.Total;
import com.jaldeza.woocommercegenericapp.models.cart.Vouchers;
import com.jaldeza.woocommercegenericapp.network.NetworkManager;
import com.vipspar.androidapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the rows of the totals (label and amount) and the applied vouchers. In the cart each
 * voucher row has a remove control; the review and order screens show them read-only.
 */
public class CartTotalAmountFragment extends Fragment {

    /**
     * Replaced by a copy of the passed list when one is given; otherwise it stays empty and no
     * total rows appear.
     */
    public ArrayList<Total> totals = new ArrayList<Total>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cart_total_amount, container, false);
        LinearLayout totalsLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutTotals);
        LinearLayout vouchersLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutVouchers);

        // Arguments are required; a fragment created without them fails at the first read.
        Bundle args = getArguments();
        // The key says HashMap, but the hosts put a list of totals under it.
        List<Total> totalsList = (List<Total>) args.getSerializable("attributesHashMap");
        if (totalsList != null) {
            totals = new ArrayList<Total>(totalsList);
        }
        // A missing voucher array leaves the voucher layout empty.
        Vouchers[] vouchers = (Vouchers[]) args.getSerializable("discountsHashMap");
        // Only the cart itself can remove a voucher; the review passes "fragmentActivity".
        boolean removable = getActivity() instanceof ShoppingBagActivity && !args.containsKey("fragmentActivity");

        for (Total total : totals) {
            addRow(inflater, totalsLayout, total.getName(), total.getValue(), null);
        }
        if (vouchers != null) {
            for (Vouchers voucher : vouchers) {
                // Passing null for a read-only host leaves the remove control unset.
                addRow(inflater, vouchersLayout, voucher.getName(), voucher.getValue(), removable ? voucher : null);
            }
        }
        return rootView;
    }

    private void addRow(LayoutInflater inflater, LinearLayout parent, String name, String value, Vouchers voucher) {
        View row = inflater.inflate(R.layout.list_cart_total_row, parent, false);
        TextView nameText = (TextView) row.findViewById(R.id.textViewName);
        TextView valueText = (TextView) row.findViewById(R.id.textViewValue);
        TextView removeText = (TextView) row.findViewById(R.id.textViewRemove);
        nameText.setText(name);
        valueText.setText(value);
        CommonMethods.setTextViewStyle(getActivity(), nameText);
        // Without a voucher, the remove view keeps its state from the layout and has no click
        // listener.
        if (voucher != null) {
            removeText.setText(CommonMethods.getLocalizedString(getActivity(), R.string.app_text_remove));
            removeText.setVisibility(View.VISIBLE);
            removeText.setOnClickListener(new VoucherDeleteClickListener(this, voucher));
        }
        parent.addView(row);
    }

    void removeVoucher(String voucherId) {
        // The cast fails if the fragment sits in any activity other than ShoppingBagActivity.
        ShoppingBagActivity cart = (ShoppingBagActivity) getActivity();
        cart.showProgressDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("voucher", voucherId);
        // The session token from the application object is sent with the voucher id.
        params.put("session_data", ((GlobalClass) cart.getApplicationContext()).getAuthToken());
        // VoucherDeleteResponseListener receives this fragment; the message string labels the
        // request.
        NetworkModel networkModel = new NetworkModel(cart.getApplicationContext()).setActivity(cart)
                .setContext(cart.getApplicationContext())
                .setURL(AppConstants.endpointRemoveVoucher)
                .setMessage("CartTotalAmountFragment.java - removeVoucher - Remove voucher")
                .setHeaderParams(null).setParams(params)
                .setVolleyCallback(new VoucherDeleteResponseListener(this));
        NetworkManager.getInstance(cart.getApplicationContext()).sendRequest(networkModel);
    }

    void handleCartResponse(String response) {
        ShoppingBagActivity cart = (ShoppingBagActivity) getActivity();
        // This hides the progress dialog that removeVoucher showed, before the cart processes the
        // reply.
        cart.hideProgressDialog();
        cart.handleCartDetailsResponse(response);
    }
}
