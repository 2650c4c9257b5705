/*
 * Renders one shipping or billing address card and decides what its taps do from the
 * "fragmentActivity" argument. onCreateView reads that source name and up to two Shipping_address
 * objects, then binds the shipping one if present, otherwise the billing one. It hands this
 * fragment to AddShippingAddressClickListener for the menu icon and to ReviewCheckoutClickListener
 * for the card. Those listeners read sourceScreen, activity, shippingAddress and billingAddress
 * directly, so these must be set before any tap. On order-history sources the menu icon is hidden,
 * and the card does not fade in for review checkout or either order-history source.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.jaldeza.woocommercegenericapp.models.shipping_address.Shipping_address;
import com.vipspar.androidapp.R;

public class ShippingAddressFragment extends Fragment {

    /* Fragment Fields */
    String sourceScreen;

    public LinearLayout shippingLayout, iconMenuLayout, mobileLayout, companyLayout;
    public ImageView menuIcon;
    TextView nameText, mobileText, addressText, companyText;

    /**
     * Shipping takes precedence wherever both are checked; billingAddress is only read when
     * shippingAddress is null.
     */
    Shipping_address shippingAddress;
    Shipping_address billingAddress;


    /**
     * The name line is first and last name plus the trimmed alias in brackets when it is
     * non-blank, for example "First Last    (Home)"; company and mobile rows are hidden when null
     * or blank.
     */
    private void bindShippingAddress(Shipping_address shippingAddress) {
        nameText.setText(shippingAddress.getFirst_name() + " " + shippingAddress.getLast_name() + "    " +
                (shippingAddress.getAlias() != null && !shippingAddress.getAlias().trim().isEmpty() ? "(" + shippingAddress.getAlias().trim() + ")" : ""));
        if (shippingAddress.getCompany() != null && !shippingAddress.getCompany().trim().isEmpty()) {
            companyLayout.setVisibility(View.VISIBLE);
            companyText.setText(shippingAddress.getCompany().trim());
        } else {
            companyLayout.setVisibility(View.GONE);
        }
        if (shippingAddress.getMobile_no() != null && !shippingAddress.getMobile_no().trim().isEmpty()) {
            mobileLayout.setVisibility(View.VISIBLE);
            mobileText.setText(shippingAddress.getMobile_no().trim());
        } else {
            mobileLayout.setVisibility(View.GONE);
        }

        // Parts are trimmed and blank ones skipped, but both address lines always add a separating
        // space: line1 "A", blank line2, city "C", state "S", country "X" and pincode "P" give "A
        // C, S, X - P". Unlike alias, company and mobile, these fields get no null check, and the
        // country is neither trimmed nor checked.
        addressText.setText(
                (!shippingAddress.getAddress_line1().trim().isEmpty() ? shippingAddress.getAddress_line1().trim() : "") + " " +
                        (!shippingAddress.getAddress_line2().trim().isEmpty() ? shippingAddress.getAddress_line2().trim() : "") + " " +
                        (!shippingAddress.getCity().trim().isEmpty() ? shippingAddress.getCity().trim() + ", " : "") +
                        (!shippingAddress.getState().trim().isEmpty() ? shippingAddress.getState().trim() + ", " : "") +
                        shippingAddress.getCountry() +
                        (!shippingAddress.getPincode().trim().isEmpty() ? " - " + shippingAddress.getPincode().trim() : "")
        );
    }

    /**
     * Outside order history the menu area opens another screen through
     * AddShippingAddressClickListener; in order history the icon is hidden and no listener is set.
     */
    private void setAddressClickListener() {
        if (!sourceScreen.toLowerCase().equalsIgnoreCase("Order History"))
            iconMenuLayout.setOnClickListener(new AddShippingAddressClickListener(this));
        else
            menuIcon.setVisibility(View.GONE);

    }

    private void setShippingClickListener() {
        // Always attached; ReviewCheckoutClickListener itself ignores taps from review checkout
        // and the order-history sources.
        shippingLayout.setOnClickListener(new ReviewCheckoutClickListener(this));
    }

    /* Fragment Life Cycle Overridden Methods */

    FragmentActivity activity;

    @Override
    public void onAttach(Activity activity) {
        // Kept for the listeners, which build their intents with it, and for the text styling in
        // onCreateView.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * Here we try to create view (Inflate the xml view)
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_shipping_address, container, false);

        // A missing "fragmentActivity" leaves sourceScreen null, and the string comparisons below
        // would then throw.
        sourceScreen = getArguments().getString("fragmentActivity");
        // containsKey guards each address separately, so either may be absent, but
        // bindShippingAddress needs at least one of them.
        if (getArguments().containsKey("shippingAddress"))
            shippingAddress = (Shipping_address) getArguments().getSerializable("shippingAddress");
        if (getArguments().containsKey("billingAddress"))
            billingAddress = (Shipping_address) getArguments().getSerializable("billingAddress");

        menuIcon = (ImageView) rootView.findViewById(R.id.iconMenu);
        nameText = (TextView) rootView.findViewById(R.id.textViewName);
        mobileText = (TextView) rootView.findViewById(R.id.textViewMobile);
        addressText = (TextView) rootView.findViewById(R.id.textViewAddress);
        companyText = (TextView) rootView.findViewById(R.id.textViewCompany);

        shippingLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutShippingAddress);
        iconMenuLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutIconMenu);
        mobileLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutMobile);
        companyLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutCompany);

        if (!sourceScreen.toLowerCase().equalsIgnoreCase("review checkout") && !sourceScreen.toLowerCase().equalsIgnoreCase("Order History")
                && !sourceScreen.toLowerCase().equalsIgnoreCase("OrderHistoryShippingAddress"))
            CommonMethods.animateFadeIn(shippingLayout);

        /* Set Fonts & Colors for Text Views */
        CommonMethods.setTextViewStyle(activity, nameText);
        CommonMethods.setTextViewStyle(activity, mobileText);
        CommonMethods.setTextViewStyle(activity, addressText);
        CommonMethods.setTextViewStyle(activity, companyText);

        // Binding must come after the findViewById calls, because bindShippingAddress writes to
        // the views found there.
        bindShippingAddress(shippingAddress != null ? shippingAddress : billingAddress);

        setAddressClickListener();
        setShippingClickListener();

        return rootView;
    }
}
