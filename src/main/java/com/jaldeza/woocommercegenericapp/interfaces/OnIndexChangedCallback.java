/*
 * Reports a new index position to a listener.
 */
package com.jaldeza.woocommercegenericapp.interfaces;

public interface OnIndexChangedCallback {
    void onIndexChanged(int pos);
}
