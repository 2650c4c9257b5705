// Stand-in for Google Analytics (play-services-analytics-impl is not served): hands out trackers that
// record nothing and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The tracker configuration resource is not read: there is nothing to configure. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
