/*
 * Reacts to fingerprint authentication outcomes for a SignUpFragment's fingerprint prompt. The
 * unavailable, not-enrolled and not-available outcomes each end the prompt. A success while the
 * fingerprint dialog is shown turns its icon green and hands off to LoadingDismissTask after a
 * short delay. Errors only raise toasts and do not call stopAuth.
 */
package com.jaldeza.woocommercegenericapp.fragments;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.vipspar.androidapp.R;
import com.jaldeza.woocommercegenericapp.classes.CommonMethods;

import lib.fingerprint.auth.FingerprintAuthHelper;

/**
 * Each closing outcome clears promptFingerprint and calls fingerprintManager.stopAuth(), and every such
 * call is guarded by the JELLY_BEAN level check.
 */
class FingerprintCallback implements lib.fingerprint.auth.FingerprintAuthCallback {
    /**
     * Fragment whose promptFingerprint flag, fingerprintManager, fingerprint dialog view and
     * activity the callbacks read or change.
     */
    final SignUpFragment lockFragment;

    FingerprintCallback(SignUpFragment signUpFragment) {
        this.lockFragment = signUpFragment;
    }

    @Override
    public void onUnavailable() {
        // The flag is cleared before stopAuth, so it reads false even on devices below the version
        // check, where stopAuth is skipped.
        lockFragment.promptFingerprint = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lockFragment.fingerprintManager.stopAuth();
        }
    }

    @Override
    public void onNotEnrolled() {
        // Same closing sequence as onUnavailable.
        lockFragment.promptFingerprint = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lockFragment.fingerprintManager.stopAuth();
        }
    }

    @Override
    public void onSucceeded(FingerprintManager.CryptoObject cryptoObject) {
        // Shows the green icon only when fingerprintShown is already set, then runs
        // LoadingDismissTask after 500 ms. Otherwise it calls stopAuth() but leaves promptFingerprint
        // unchanged.
        if (lockFragment.fingerprintShown) {
            ImageView imageView = (ImageView) lockFragment.fingerprintDialogView.findViewById(R.id.fingerprint_iv);
            imageView.setImageDrawable(ContextCompat.getDrawable(lockFragment.activity, R.drawable.fingerprint_green));
            // The Handler binds to the calling thread's Looper, and the 500 ms delay keeps the
            // green icon on screen before LoadingDismissTask, which receives this callback, runs.
            new Handler().postDelayed(new LoadingDismissTask(this), 500);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                lockFragment.fingerprintManager.stopAuth();
            }
        }
    }

    @Override
    public void onError(int i, String str) {
        // Not-recognised and recoverable errors show a short toast; any other code is ignored.
        switch (i) {
            case FingerprintAuthHelper.CANNOT_RECOGNIZE_ERROR: {
                Toast.makeText(lockFragment.activity, CommonMethods.getLocalizedString(lockFragment.activity, R.string.app_text_fingerprint_not_recognized), Toast.LENGTH_SHORT).show();
                break;
            }
            // Listed explicitly, but like an unknown code it shows nothing.
            case FingerprintAuthHelper.NON_RECOVERABLE_ERROR: {
                break;
            }
            case FingerprintAuthHelper.RECOVERABLE_ERROR: {
                Toast.makeText(lockFragment.activity, CommonMethods.getLocalizedString(lockFragment.activity, R.string.app_text_fingerprint_wipe_sensor_try_again), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    @Override
    public void onNotAvailable() {
        lockFragment.promptFingerprint = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lockFragment.fingerprintManager.stopAuth();
        }
    }
}
