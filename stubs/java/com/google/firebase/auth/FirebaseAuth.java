// Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): phone sign-in succeeds only
// with the code PhoneAuthProvider wrote to the log for that verification id; any other code fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential && PhoneAuthProvider.matches((PhoneAuthCredential) credential)) {
            return Tasks.<AuthResult>forResult(new SignedIn());
        }
        return Tasks.forException(new FirebaseException("The verification code is invalid."));
    }

    private static final class SignedIn implements AuthResult {
    }
}
