/*
 * Reports whether an action succeeded or failed, carrying no result data.
 */
package com.jaldeza.woocommercegenericapp.interfaces;

public interface ActionCallback {
    void onSuccess();

    void onFailure();
}
