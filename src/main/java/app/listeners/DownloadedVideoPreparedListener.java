/*
 * Registered as a MediaPlayer prepared callback for ViewDownloadedVideoActivity. It starts
 * playback through the activity's VideoView rather than through the MediaPlayer argument it
 * receives.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.dorraro.staw.activity.ViewDownloadedVideoActivity;

/**
 * Starts playback as soon as the video is ready, with no extra tap.
 */
public final class DownloadedVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ViewDownloadedVideoActivity activity;

    public DownloadedVideoPreparedListener(ViewDownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.getVideoView().start();
    }
}
