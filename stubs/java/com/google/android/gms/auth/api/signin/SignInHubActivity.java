// Stand-in for Play services' Google account chooser screen. It shows nothing and answers at once:
// "cancelled" by default; only test code may set testAccount, and then the sign-in returns that account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    static final String EXTRA_DISPLAY_NAME = "signin.displayName";
    static final String EXTRA_EMAIL = "signin.email";
    static final String EXTRA_PHOTO_URL = "signin.photoUrl";

    /** Test hook: the account a test "picks"; null means the user cancels. */
    public static GoogleSignInAccount testAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = testAccount;
        if (account == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_DISPLAY_NAME, account.getDisplayName());
            data.putExtra(EXTRA_EMAIL, account.getEmail());
            if (account.getPhotoUrl() != null) {
                data.putExtra(EXTRA_PHOTO_URL, account.getPhotoUrl().toString());
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
