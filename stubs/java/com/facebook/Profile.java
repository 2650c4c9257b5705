// Stand-in for the Facebook SDK's Profile: present while a user is logged in, null when logged out.
package com.facebook;

public final class Profile {
    private static Profile current;

    Profile() {
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
