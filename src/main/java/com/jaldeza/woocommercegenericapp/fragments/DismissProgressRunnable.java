package com.jaldeza.woocommercegenericapp.fragments;

/**
 * Ends the fingerprint wait, starts the fingerprint login and closes the fingerprint dialog.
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
    owner.fragment.verificationPending = false;
    owner.fragment.loginWithFingerprint();
    owner.fragment.fingerprintDialog.dismiss();
  }
}
