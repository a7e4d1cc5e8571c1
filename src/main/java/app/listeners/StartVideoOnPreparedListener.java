package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaPlayer;

import com.dorraro.staw.activity.ViewDownloadedVideo11Activity;

/***
 * The StartVideoOnPreparedListener class is a listener implementation of the MediaPlayer.OnPreparedListener interface. It handles the event when the video is
 * ready to be played in the ViewDownloadedVideo11Activity. Specifically, it calls the start() method on the VideoView object to start playing the video when
 * it's prepared.
 */
public final class StartVideoOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ViewDownloadedVideo11Activity activity;

    public StartVideoOnPreparedListener(ViewDownloadedVideo11Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        ViewDownloadedVideo11Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Starts only after the media is prepared.
        activity.getVideoView().start();
    }
}
