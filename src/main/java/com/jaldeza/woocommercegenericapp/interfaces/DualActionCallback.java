/*
 * Notifies a listener that something was shown or hidden.
 */
package com.jaldeza.woocommercegenericapp.interfaces;

public interface DualActionCallback {
    void onShow();

    void onHide();
}
