package com.jaldeza.woocommercegenericapp.fragments;

/**
 * An address of a placed order: the shipping address view, whose menu the "Order History" source
 * screen hides.
 */
public class AddressFragment extends ShippingAddressFragment {
}
