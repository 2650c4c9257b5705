// Stand-in for the fingerprint-authentication library's helper (the library is not served). The sensor is a
// device, so this asks Android's FingerprintManager; under Robolectric its shadow plays the device (hardware,
// enrolled fingers, a finger that matches or not).
package lib.fingerprint.auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class FingerprintAuthHelper {
    /** A finger was read but not recognised; the user may try again. */
    public static final int CANNOT_RECOGNIZE_ERROR = 456;
    /** The sensor gave up (for example after too many tries, or it was cancelled). */
    public static final int NON_RECOVERABLE_ERROR = 566;
    /** A passing problem the user can fix, such as a dirty sensor. */
    public static final int RECOVERABLE_ERROR = 843;

    private final Context context;
    private final FingerprintAuthCallback callback;
    private CancellationSignal cancellationSignal;

    private FingerprintAuthHelper(Context context, FingerprintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerprintAuthHelper getHelper(Context context, FingerprintAuthCallback callback) {
        return new FingerprintAuthHelper(context, callback);
    }

    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onNotAvailable();
            return;
        }
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onUnavailable();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNotEnrolled();
            return;
        }
        stopAuth();
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onError(NON_RECOVERABLE_ERROR, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onError(RECOVERABLE_ERROR, String.valueOf(helpString));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSucceeded(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onError(CANNOT_RECOGNIZE_ERROR, "Fingerprint not recognized");
            }
        }, null);
    }

    public void stopAuth() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
