/*
 * Reacts to fingerprint authentication events for the order history screen. Three failure events,
 * onUnavailable, onNotEnrolled and onNotAvailable, follow one pattern: a toast, visibleOnScreen
 * set to false, authentication stopped, and the fingerprint dialog dismissed if it is showing.
 * Errors during a scan only show a hint. Success turns the dialog icon green and schedules an
 * order history refresh.
 */
package com.jaldeza.woocommercegenericapp;

import android.app.AlertDialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldeza.woocommercegenericapp.classes.CommonMethods;
import com.vipspar.androidapp.R;

import lib.fingerprint.auth.FingerprintAuthCallback;
import lib.fingerprint.auth.FingerprintAuthHelper;

class FingerprintCallback implements FingerprintAuthCallback {

    final OrderHistoryActivity activity;

    FingerprintCallback(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnavailable() {
        Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_fingerprint_not_available), Toast.LENGTH_SHORT).show();
        // With visibleOnScreen false, MenuClickListener hides the register-for-fingerprint menu
        // entry.
        activity.visibleOnScreen = false;
        // The stopAuth call is skipped below Jelly Bean (API 16).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.fingerprintManager.stopAuth();
        }
        AlertDialog dialog = activity.fingerprintDialog;
        // The null and isShowing checks keep dismiss from running when the dialog was never
        // created or is already closed.
        if (dialog != null && dialog.isShowing()) {
            activity.fingerprintDialog.dismiss();
        }
    }

    @Override
    public void onError(int errMsgId, String errString) {
        // Only recoverable and not-recognised errors show a message; any other code is ignored.
        if (errMsgId == FingerprintAuthHelper.NON_RECOVERABLE_ERROR) {
            // Do nothing
        } else if (errMsgId == FingerprintAuthHelper.RECOVERABLE_ERROR) {
            Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_fingerprint_wipe_sensor_try_again), Toast.LENGTH_SHORT).show();
        } else if (errMsgId == FingerprintAuthHelper.CANNOT_RECOGNIZE_ERROR) {
            Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_fingerprint_not_recognized), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSucceeded(FingerprintManager.CryptoObject cryptoObject) {
        // A success that arrives after the dialog stopped showing is dropped, so no refresh is
        // scheduled.
        if (activity.fingerprintShowing) {
            ImageView iv = (ImageView) activity.fingerprintDialogView.findViewById(R.id.fingerprint_iv);
            iv.setImageDrawable(ContextCompat.getDrawable(activity.context, R.drawable.fingerprint_green));
            // The Handler is bound to the calling thread's looper. The 500 ms delay leaves the
            // green icon on screen before OrderHistoryRefreshTask runs with this callback.
            new Handler().postDelayed(new OrderHistoryRefreshTask(this), 500L);
        }
    }

    @Override
    public void onNotEnrolled() {
        Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_fingerprint_not_enrolled), Toast.LENGTH_SHORT).show();
        // Same steps as onUnavailable, with the not-enrolled message.
        activity.visibleOnScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.fingerprintManager.stopAuth();
        }

        AlertDialog dialog = activity.fingerprintDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.fingerprintDialog.dismiss();
        }
    }

    @Override
    public void onNotAvailable() {
        // Shows the same not-available text as onUnavailable.
        Toast.makeText(activity.context, CommonMethods.getLocalizedString(activity.context, R.string.app_text_fingerprint_not_available), Toast.LENGTH_SHORT).show();
        activity.visibleOnScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.fingerprintManager.stopAuth();
        }
        AlertDialog dialog = activity.fingerprintDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.fingerprintDialog.dismiss();
        }
    }
}
