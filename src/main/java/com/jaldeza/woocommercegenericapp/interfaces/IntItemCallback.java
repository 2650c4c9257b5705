/*
 * Passes the position of a changed item to a listener.
 */
package com.jaldeza.woocommercegenericapp.interfaces;

public interface IntItemCallback {
    void onItemChanged(int selectedPosition);
}
