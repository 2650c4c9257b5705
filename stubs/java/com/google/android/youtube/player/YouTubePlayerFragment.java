// Stand-in for the YouTube player API's YouTubePlayerFragment (the real one needs the YouTube app): it always
// starts, its player cues the given video id, and it shows a plain placeholder naming that video.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vipspar.androidapp.R;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private final Player player = new Player();
    private TextView placeholder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        placeholder = new TextView(getActivity());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setMinHeight(200);
        player.showCued();
        return placeholder;
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    /** Keeps the cued video and names it in the placeholder once that exists. */
    final class Player implements YouTubePlayer {
        private String videoId;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            showCued();
        }

        void showCued() {
            if (placeholder != null && videoId != null) {
                placeholder.setText(placeholder.getResources().getString(R.string.youtube_video_placeholder, videoId));
            }
        }
    }
}
