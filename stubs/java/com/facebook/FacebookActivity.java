// Stand-in for the Facebook SDK's login screen. It shows nothing and answers at once: "cancelled" by
// default; only test code may set testUser (profile fields such as id, email, first_name, last_name, name),
// and then the login succeeds as that user.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class FacebookActivity extends Activity {
    static final String EXTRA_USER = "facebook.user";

    /** Test hook: the user a test logs in as; null means the user cancels. */
    public static JSONObject testUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject user = testUser;
        if (user == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER, user.toString()));
        }
        finish();
    }

    /** Reads the login answer; used by LoginManager. */
    public static AccessToken tokenFromResult(Intent data) {
        try {
            String user = data == null ? null : data.getStringExtra(EXTRA_USER);
            return user == null ? null : new AccessToken(new JSONObject(user));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Makes a login the current one, or ends it with null; used by LoginManager. */
    public static void setCurrent(AccessToken token) {
        AccessToken.setCurrentAccessToken(token);
    }
}
