// Stand-in for Google Analytics' Tracker: hits are dropped; nothing is recorded or sent.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void send(Map<String, String> hit) {
    }
}
