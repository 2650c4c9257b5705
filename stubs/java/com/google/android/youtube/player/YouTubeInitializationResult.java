// Stand-in for the YouTube player API's YouTubeInitializationResult: why a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
