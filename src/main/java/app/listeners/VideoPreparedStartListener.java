/*
 * Starts the ViewVideoActivity video as soon as the media player reports it is prepared, so
 * playback begins automatically once loading ends.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.dorraro.staw.activity.ViewVideoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedStartListener implements MediaPlayer.OnPreparedListener {
    public final ViewVideoActivity activity;

    public VideoPreparedStartListener(ViewVideoActivity viewVideoActivity) {
        this.activity = viewVideoActivity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ViewVideoActivity viewVideoActivity = this.activity;
        Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
        // Starting only here avoids calling start on a video that has not finished loading.
        viewVideoActivity.getVideoView().start();
    }
}
