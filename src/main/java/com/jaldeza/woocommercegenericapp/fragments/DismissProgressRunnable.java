package com.jaldeza.woocommercegenericapp.fragments;

/**
 * Resets login state and closes the loading dialog after fingerprint handling.
 */
class DismissProgressRunnable implements Runnable {
  final FingerprintAuthCallback owner;

  DismissProgressRunnable(FingerprintAuthCallback fingerprintauthcallback)
  {
    owner = fingerprintauthcallback;
  }

  @Override
  public void run()
  {
    // State is reset before the dialog closes.
    owner.fragment.resetLoginState();
    owner.fragment.loadingDialog.dismiss();
  }
}
