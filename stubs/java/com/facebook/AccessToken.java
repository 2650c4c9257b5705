// Stand-in for the Facebook SDK's AccessToken: proof of a login, here carrying the logged-in user's
// profile fields, which GraphRequest's "me" request answers with.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;
    final JSONObject user;

    AccessToken(JSONObject user) {
        this.user = user;
    }

    static void setCurrentAccessToken(AccessToken token) {
        current = token;
        Profile.setCurrentProfile(token == null ? null : new Profile());
    }
}
