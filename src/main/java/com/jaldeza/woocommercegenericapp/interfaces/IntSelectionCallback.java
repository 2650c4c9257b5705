/*
 * Passes the position of a selected item to a listener.
 */
package com.jaldeza.woocommercegenericapp.interfaces;

public interface IntSelectionCallback {
    void onItemSelected(int selectedPosition);
}
