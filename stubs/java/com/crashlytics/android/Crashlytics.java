// Stand-in for Crashlytics (not served): a Fabric kit that reports no crashes anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    // Nothing is reported from this stand-in.
    public static void logException(Throwable throwable) {
    }
}
