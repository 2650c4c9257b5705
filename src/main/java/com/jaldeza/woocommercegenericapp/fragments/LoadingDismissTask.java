/*
 * Closes the lock fragment's fingerprint dialog, then calls its mapEmailWithDeviceId.
 */
package com.jaldeza.woocommercegenericapp.fragments;

class LoadingDismissTask implements Runnable {
    final FingerprintCallback holder;

    LoadingDismissTask(FingerprintCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.lockFragment.fingerprintDialog.dismiss();
        holder.lockFragment.mapEmailWithDeviceId();
    }
}
