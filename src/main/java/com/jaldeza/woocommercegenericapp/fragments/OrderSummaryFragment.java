package com.jaldeza.woocommercegenericapp.fragments;

/**
 * One product of a placed order: the cart item view in its read-only mode, which the
 * "fragmentActivity" argument selects.
 */
public class OrderSummaryFragment extends CartItemFragment {
}
