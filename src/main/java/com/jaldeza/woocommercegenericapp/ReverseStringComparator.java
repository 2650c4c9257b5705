package com.jaldeza.woocommercegenericapp;

import java.util.Comparator;

/**
 * Orders the option fragment tags from last to first, which fixes the order of the options sent
 * with the cart.
 */
class ReverseStringComparator implements Comparator<String> {
    final AddToCartClickListener listener;

    ReverseStringComparator(AddToCartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int compare(String first, String second) {
        return second.compareTo(first);
    }
}
