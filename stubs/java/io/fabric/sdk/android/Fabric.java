// Stand-in for Fabric (not served): starting kits does nothing; nothing is recorded or sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
