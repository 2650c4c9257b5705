package com.jaldeza.woocommercegenericapp.fragments;

/**
 * The totals of a placed order: the cart totals view, read-only because its host is not the cart.
 */
public class PaymentSummaryFragment extends CartTotalAmountFragment {
}
