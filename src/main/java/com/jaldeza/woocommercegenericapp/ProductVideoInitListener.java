/*
 * Receives the YouTube player once it is ready and cues the stored video id on it. Failure to
 * initialise is ignored, so no message or fallback appears.
 */
package com.jaldeza.woocommercegenericapp;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

class ProductVideoInitListener implements YouTubePlayer.OnInitializedListener {
    final ProductActivity activity;
    final String videoId;

    ProductVideoInitListener(ProductActivity productActivity, String id) {
        activity = productActivity;
        videoId = id;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        // hand the video id to the player unless its state was restored
        if (!wasRestored) {
            // Cueing loads the video without starting playback; the user must press play.
            player.cueVideo(videoId);
        }
    }

    /**
     * Nothing is done on failure; the player view simply stays empty.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

}
