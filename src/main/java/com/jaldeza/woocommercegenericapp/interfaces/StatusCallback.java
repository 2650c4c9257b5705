/*
 * Reports only whether an operation succeeded or failed.
 */
package com.jaldeza.woocommercegenericapp.interfaces;

public interface StatusCallback {
    void onSuccess();

    void onFailure();
}
