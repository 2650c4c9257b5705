// Stand-in for the Facebook SDK's FacebookSdk (the real one contacts Facebook's servers on start-up):
// there is no server here, so setting up does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
    }

    public static void sdkInitialize(Context context) {
    }
}
