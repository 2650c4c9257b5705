// Stand-in for Play services' GoogleSignInApi (no Google account service here). Not signed in by default:
// the sign-in screen (SignInHubActivity) answers "cancelled" unless a test has put an account in
// SignInHubActivity.testAccount. A successful sign-in is remembered for silentSignIn until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /** Status codes of the real API. */
    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount signedIn;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(SignInHubActivity.EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL), photo == null ? null : Uri.parse(photo));
        signedIn = account;
        return new GoogleSignInResult(account, new Status(0));
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        GoogleSignInAccount account = signedIn;
        return new OptionalPendingResult<>(account != null
                ? new GoogleSignInResult(account, new Status(0))
                : new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED)));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        signedIn = null;
        return new OptionalPendingResult<>(new Status(0));
    }
}
