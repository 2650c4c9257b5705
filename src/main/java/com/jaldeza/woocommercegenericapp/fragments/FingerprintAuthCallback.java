package com.jaldeza.woocommercegenericapp.fragments;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

import lib.fingerprint.auth.FingerprintAuthHelper;

/**
 * Fingerprint results on the login screen: a match while the dialog is open logs in; a device that cannot read
 * fingerprints hides the fingerprint button.
 */
class FingerprintAuthCallback implements lib.fingerprint.auth.FingerprintAuthCallback {
    final LoginFragment fragment;

    FingerprintAuthCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onUnavailable() {
        disableFingerprint();
    }

    @Override
    public void onNotEnrolled() {
        disableFingerprint();
    }

    @Override
    public void onNotAvailable() {
        disableFingerprint();
    }

    @Override
    public void onSucceeded(FingerprintManager.CryptoObject cryptoObject) {
        // A match counts only while the dialog asks for it.
        if (fragment.verificationPending) {
            ImageView imageView = (ImageView) fragment.fingerprintView.findViewById(R.id.fingerprint_iv);
            imageView.setImageDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.fingerprint_green));
            // The green icon is shown briefly before the login starts.
            new Handler().postDelayed(new DismissProgressRunnable(this), 500);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (errorCode == FingerprintAuthHelper.CANNOT_RECOGNIZE_ERROR) {
            Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_fingerprint_not_recognized), Toast.LENGTH_SHORT).show();
        } else if (errorCode == FingerprintAuthHelper.RECOVERABLE_ERROR) {
            Toast.makeText(fragment.activity, CommonMethods.getLocalizedString(fragment.activity, R.string.app_text_fingerprint_wipe_sensor_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    private void disableFingerprint() {
        fragment.fingerprintEnabled = false;
        fragment.updateFingerprintButtonVisibility();
        fragment.fingerprintHelper.stopAuth();
    }
}
