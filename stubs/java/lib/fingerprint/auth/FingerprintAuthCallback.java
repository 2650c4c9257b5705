// Stand-in for the fingerprint-authentication library's callback (the library is not served): how a
// fingerprint check ends. Error codes passed to onError are those of FingerprintAuthHelper.
package lib.fingerprint.auth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintAuthCallback {
    /** The device has no fingerprint sensor. */
    void onUnavailable();

    /** The sensor exists but no finger is enrolled. */
    void onNotEnrolled();

    /** The Android release is older than the fingerprint API. */
    void onNotAvailable();

    void onSucceeded(FingerprintManager.CryptoObject cryptoObject);

    void onError(int errorCode, String errorMessage);
}
