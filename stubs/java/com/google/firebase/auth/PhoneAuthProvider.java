// Stand-in for Firebase Auth's PhoneAuthProvider (firebase-auth is not served). Instead of an SMS, the code
// is "sent" by writing it to the log (tag "FirebaseAuth"); FirebaseAuth.signInWithCredential accepts only
// that code for that verification id.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    static final String TAG = "FirebaseAuth";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    /** Codes sent so far, by verification id. */
    static final Map<String, String> sentCodes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        // Callbacks arrive later on the main thread, as from the real service.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{6,15}")) {
                    callbacks.onVerificationFailed(new FirebaseException("The phone number is not valid: " + phoneNumber));
                    return;
                }
                String verificationId = "verification-" + Integer.toHexString(random.nextInt());
                String code = String.format("%06d", random.nextInt(1000000));
                synchronized (sentCodes) {
                    sentCodes.put(verificationId, code);
                }
                Log.i(TAG, "Verification code for " + phoneNumber + ": " + code);
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    static boolean matches(PhoneAuthCredential credential) {
        synchronized (sentCodes) {
            String code = sentCodes.get(credential.verificationId);
            return code != null && code.equals(credential.smsCode);
        }
    }

    /** Lets a caller ask for the same number again; carries nothing here. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
