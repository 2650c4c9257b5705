/*
 * Runnable that closes the fingerprint dialog of its owner's activity, clears that activity's
 * showing flag, then calls mapEmailWithDeviceId, in that order.
 */
package com.jaldeza.woocommercegenericapp;

class OrderHistoryRefreshTask implements Runnable {
    final FingerprintCallback owner;

    OrderHistoryRefreshTask(FingerprintCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.fingerprintDialog.dismiss();
        owner.activity.fingerprintShowing = false;
        owner.activity.mapEmailWithDeviceId();
    }
}
